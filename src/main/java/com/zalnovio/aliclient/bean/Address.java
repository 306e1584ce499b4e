/*
 * Plain holder of public String fields with no behaviour; ids and flags are kept as text too.
 */
package com.zalnovio.aliclient.bean;

public class Address {
    public String city;
    public String company;
    public String consignee;
    public String contact_number;
    public String county;
    public String detail_address;
    public String id;
    public String is_default;
    public String postcode;
    public String province;
    public String user_id;
}
