/*
 * Flat holder of public String fields with no methods. Every value, including amounts, counts,
 * times and ids, is stored as text, so callers must parse numbers before doing arithmetic or
 * comparisons.
 */
package com.zalnovio.aliclient.bean;

public class GoodsWithTicket {
    public String content;
    public String coupon_amount;
    public String coupon_begin_time;
    public String coupon_end_time;
    public String coupon_num;
    public String coupon_short_url;
    public String coupon_surplus_num;
    public String coupon_taokouling;
    public String coupon_url;
    public String fee;
    public String goods_id;
    public String goods_name;
    public String img;
    public String income_ratio;
    public String is_sell;
    public String merchant_name;
    public String merchant_wangwang;
    public String price;
    public String sales_num;
    /**
     * Two separate category id fields; nothing here links them.
     */
    public String taobao_cat_id;
    public String taobao_cat_id2;
    public String taobao_goods_id;
    public String taokouling;
    public String tbk_short_url;
    public String tbk_url;
}
