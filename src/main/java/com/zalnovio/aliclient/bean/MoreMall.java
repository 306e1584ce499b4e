/*
 * Six public String fields, commission and url included, with no behaviour.
 */
package com.zalnovio.aliclient.bean;

public class MoreMall {
    public String commission;
    public String img;
    public String shop_cat_id;
    public String shop_id;
    public String shop_name;
    public String url;
}
