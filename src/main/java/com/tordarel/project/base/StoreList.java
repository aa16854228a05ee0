package com.tordarel.project.base;

import java.util.ArrayList;

/**
 * A store entry: id, name, logo, two flag strings and a list of new goods. isauth and isguarantee
 * are strings, so callers compare them as text rather than as booleans.
 */
public class StoreList {
    private String store_id;
    private String store_name;
    private String store_logo;
    private String isauth;
    private String isguarantee;
    private ArrayList<NewGoods> newgoods;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getIsauth() {
        return isauth;
    }

    public String getIsguarantee() {
        return isguarantee;
    }

    public ArrayList<NewGoods> getNewgoods() {
        return newgoods;
    }

    /** 店铺新品（只取图片） */
    public static class NewGoods {
        private String default_image;

        public String getDefault_image() {
            return default_image;
        }
    }
}
