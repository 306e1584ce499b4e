/*
 * Two String fields, a category id and a name, with no behaviour.
 */
package com.zalnovio.aliclient.bean;

public class MallFirst {
    public String merchant_goods_cat_id;
    public String name;
}
