/*
 * Four String fields: icon, category id, name and pid; no methods.
 */
package com.zalnovio.aliclient.bean;

public class MallSecond {
    public String icon;
    public String merchant_goods_cat_id;
    public String name;
    public String pid;
}
