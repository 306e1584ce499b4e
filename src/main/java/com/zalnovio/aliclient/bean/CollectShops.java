/*
 * Four public String fields with no behaviour; ids stay text.
 */
package com.zalnovio.aliclient.bean;

public class CollectShops {
    public String id;
    public String merchant_avatar;
    public String merchant_id;
    public String merchant_name;
}
