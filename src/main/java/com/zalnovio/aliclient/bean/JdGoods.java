/*
 * Five public String fields; price and commission are also kept as text.
 */
package com.zalnovio.aliclient.bean;

public class JdGoods {
    public String couponUrl;//领劵链接
    public String imgUrl;
    public String mobileCommission;//佣金
    public String mobliePrice;//价格
    public String productName;//商品名
}
