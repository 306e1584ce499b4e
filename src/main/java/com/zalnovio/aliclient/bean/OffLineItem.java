package com.zalnovio.aliclient.bean;

import org.json.JSONObject;

/**
 * Merchant row filled by hand from a merchant list reply: the raw merchant_msg and
 * merchant_detail objects, plus the values copied out of them.
 */
public class OffLineItem {
    public String detail_address;
    public String merchant_avatar;
    public JSONObject merchant_detail;
    public String merchant_id;
    public JSONObject merchant_msg;
    public String merchant_name;
}
