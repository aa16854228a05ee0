/*
 * One goods evaluation entry: goods id and name, an int level, text content and a list of image
 * strings. goods_id can be set but has no getter here, and level is 0 until setLevel is called.
 */
package com.tordarel.project.object;

import java.util.ArrayList;

public class EstimateModel {
    private String goods_id;
    private String goods_name;
    private int level;
    private String content;
    private ArrayList<String> images;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getImages.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
