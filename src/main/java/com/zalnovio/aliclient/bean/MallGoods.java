/*
 * Public fields with no methods. All are Strings except mob_img, and numeric-looking values such
 * as prices, counts and ids stay text that callers must parse.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class MallGoods {
    public String check_reason;
    public String check_result;
    public String check_time;
    public String clicknum;
    public String createtime;
    public String deductible_price;
    public String description;
    public String goods_cat_id;
    public String goods_cat_id2;
    public String goods_cat_id3;
    public String goods_cat_name;
    public String goods_cat_name2;
    public String goods_cat_name3;
    public String goods_id;
    public String goods_name;
    public String img;
    public String inventory;
    public String is_check;
    public String is_delete;
    public String is_sku;
    public String merchant_goods_id;
    public String merchant_id;
    /**
     * A raw List, so its element type is unchecked and each read needs a cast.
     */
    public List mob_img;
    public String mob_text;
    public String old_price;
    public String price;
    public String sales_volume;
}
