package com.zalnovio.aliclient.bean;

/**
 * JD category; yqf_id is the category id sent to the goods search.
 */
public class JDItem {
    public String icon;
    public String jingdong_cat_id;
    public String name;
    public String yqf_id;

    public String getName() {
        return name;
    }
}
