/*
 * Four public String fields, money among them, stored as text.
 */
package com.zalnovio.aliclient.bean;

public class OrderBean {
    public String apply_time;
    public String id;
    public String money;
    public String order_num;
}
