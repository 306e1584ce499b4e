/*
 * Public fields with no behaviour: mostly Strings, plus an image list.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class MallDetail {
    public String deductible_price;
    public String description;
    public String goods_name;
    public String img;
    public List<String> imgs;
    public String inventory;
    public String merchant_goods_id;
    public String mob_img_html;
    public String mob_text;
    public String old_price;
    public String postage;
    public String price;
    public String sales_volume;
    /**
     * Each AttrBean entry here can nest further lists of its own.
     */
    public List<AttrBean> sku_arr;
}
