/*
 * Public String fields only, no methods. Numeric-looking values such as balance, point, height and
 * weight are text and must be parsed before arithmetic. uid and user_id are separate fields.
 */
package com.zalnovio.aliclient.bean;

public class UserItem {
    public String alipay_account;
    public String all_balance;
    public String avatar;
    public String balance;
    public String birthday;
    public String blood;
    public String city;
    public String county;
    public String detail_address;
    public String email;
    public String group_id;
    public String height;
    public String nickname;
    public String phone;
    public String point;
    public String profit;
    public String province;
    public String qq;
    public String sex;
    public String signature;
    public String truename;
    public String uid;
    public String user_id;
    public String username;
    public String weight;
    public String weixin;
}
