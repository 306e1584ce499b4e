/*
 * Public String fields with no behaviour; point and all_point are both text.
 */
package com.zalnovio.aliclient.bean;

public class YunDou {
    public String action;
    public String action_symbol;
    public String action_zh;
    public String all_point;
    public String create_time;
    public String id;
    public String point;
    public String user_id;
}
