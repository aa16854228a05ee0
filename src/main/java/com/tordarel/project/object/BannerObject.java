/*
 * Holds one banner image path string, exposed only through a getter.
 */
package com.tordarel.project.object;

public class BannerObject {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }
}
