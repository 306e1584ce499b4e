package com.zalnovio.aliclient.bean;

import java.util.List;

/**
 * Merchant type. The reply's data.list holds the top-level types, and each of them holds its
 * second-level types in sublist, which may be null.
 */
public class NearByCortItem {
    public String merchant_type_id;
    public String name;
    public List<NearByCortItem> list;
    public List<NearByCortItem> sublist;

    public String getMerchant_type_id() {
        return merchant_type_id;
    }
}
