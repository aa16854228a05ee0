/*
 * Read-only sub-category entry of id, name and image. A getter returns null for any field left
 * unfilled.
 */
package com.tordarel.project.base;

public class ClassifyListContentBase {
    private String cate_id;
    private String cate_name;
    private String image;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getImage() {
        return image;
    }
}
