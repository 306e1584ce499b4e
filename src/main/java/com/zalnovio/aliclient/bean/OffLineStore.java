/*
 * Public String fields plus two nested OffLineStore references, so one instance can wrap others of
 * the same shape. Coordinates and hours stay text.
 */
package com.zalnovio.aliclient.bean;

public class OffLineStore {
    public String balance;
    public String business_day_begin;
    public String business_day_end;
    public String business_hours_begin;
    public String business_hours_end;
    public String city;
    public String county;
    public String detail_address;
    public String email;
    /**
     * lat, lng and lng_lat are independent fields, and nothing here keeps them consistent.
     */
    public String lat;
    public String lng;
    public String lng_lat;
    public String merchant_avatar;
    /**
     * merchant_detail and merchant_msg both reuse this same class.
     */
    public OffLineStore merchant_detail;
    public String merchant_group_id;
    public String merchant_id;
    public OffLineStore merchant_msg;
    public String merchant_name;
    public String merchant_type;
    public String merchant_type_id;
    public String merchant_type_id2;
    public String merchant_type_name;
    public String merchant_type_name2;
    public String phone;
    public String point;
    public String province;
    public String service;
    public String service_tel;
}
