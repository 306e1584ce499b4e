/*
 * Two String fields, a shop category id and a name, without behaviour.
 */
package com.zalnovio.aliclient.bean;

public class MallMoreTitle {
    public String shop_cat_id;
    public String shop_cat_name;
}
