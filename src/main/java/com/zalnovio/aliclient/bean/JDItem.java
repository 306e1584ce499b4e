package com.zalnovio.aliclient.bean;

import java.util.List;

/**
 * JD category; yqf_id is the category id sent to the goods search. Replies carry the entries in
 * data.list.
 */
public class JDItem {
    public String icon;
    public String jingdong_cat_id;
    public String name;
    public String yqf_id;
    public List<JDItem> list;

    public String getName() {
        return name;
    }
}
