package com.zalnovio.aliclient.bean;

import java.util.List;

/**
 * Category entry, used for Taobao categories and merchant types alike. Replies carry the entries
 * in data.list, so list holds further GoodsCortItem entries.
 */
public class GoodsCortItem {
    public String icon;
    public String merchant_type_id;
    public String name;
    public String taobao_cat_id;
    public List<GoodsCortItem> list;

    public String getName() {
        return name;
    }

    public String getTaobao_cat_id() {
        return taobao_cat_id;
    }
}
