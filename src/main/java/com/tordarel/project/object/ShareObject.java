/*
 * Share content with title, content, images and urls, each a single String even where the name is
 * plural.
 */
package com.tordarel.project.object;

public class ShareObject {
    private String title;
    private String content;
    private String images;
    private String urls;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getUrls() {
        return urls;
    }
}
