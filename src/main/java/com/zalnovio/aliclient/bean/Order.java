/*
 * Eight public String fields; prices, quantity and status are all kept as text.
 */
package com.zalnovio.aliclient.bean;

public class Order {
    public String allprice;
    public String goods_name;
    public String img;
    public String num;
    public String order_id;
    public String order_num;
    public String price;
    public String status;
}
