/*
 * Public String fields only, no methods. The rem_ fields form a second set of avatar, nickname and
 * register time beside the plain ones.
 */
package com.zalnovio.aliclient.bean;

public class Huoban {
    public String avatar;
    public String balance;
    public String email;
    public String group_id;
    public String group_name;
    public String nickname;
    public String phone;
    public String point;
    public String register_time;
    public String rem_avatar;
    public String rem_nickname;
    public String rem_register_time;
    public String uid;
    public String username;
}
