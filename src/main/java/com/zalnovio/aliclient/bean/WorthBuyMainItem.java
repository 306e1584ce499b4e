/*
 * String fields plus a nested list of itself and a list of GoodsWithTicket items.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class WorthBuyMainItem {
    public String name;
    public String pid;
    public String icon;
    public String is_show;
    public String sort;
    public String taobao_cat_id;
    public List<WorthBuyMainItem> list;
    public List<GoodsWithTicket> goodslist;
}
