/*
 * String fields plus orderMsg, a nested MaiDan of the same shape.
 */
package com.zalnovio.aliclient.bean;

public class MaiDan {
    public String code_url;
    public String is_pay;
    public String money;
    public MaiDan orderMsg;
    public String order_num;
}
