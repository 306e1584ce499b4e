/*
 * Public String fields plus list, a nested List of TbkItem. One instance can therefore carry
 * further items of the same shape; small_images is a single String.
 */
package com.zalnovio.aliclient.bean;

import java.util.List;

public class TbkItem {
    public String title;
    public String pict_url;
    public String volume;
    public String reserve_price;
    public String zk_final_price;
    public String provcity;
    public String item_url;
    public String user_type;
    public String num_iid;
    public List<TbkItem> list;
    public String seller_id;
    public String nick;
    public String small_images;
}
