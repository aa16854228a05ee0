package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * One comment on a goods detail: mobile, text, time, the commented spec values and an image list.
 * getComment_images returns the stored list itself, or null if it was never filled.
 */
public class SnapUpDetailComment {
    private String mobile;
    private String comment;
    private String comment_time;
    private String spec_1;
    private String spec_2;
    private ArrayList<String> comment_images;

    public String getMobile() {
        return mobile;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_time() {
        return comment_time;
    }

    public String getSpec_1() {
        return spec_1;
    }

    public String getSpec_2() {
        return spec_2;
    }

    public ArrayList<String> getComment_images() {
        return comment_images;
    }
}
