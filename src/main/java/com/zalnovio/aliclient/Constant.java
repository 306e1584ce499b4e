/*
 * Shared mutable static fields through which screens hand values to one another, plus the server
 * base URL and the affiliate parameters. Values live for the life of the process and stay until
 * some screen overwrites them.
 */
package com.zalnovio.aliclient;

import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

public class Constant {
    public static String key = "";
    public static String name = "";
    public static String chStatus = "";
    /**
     * Fields without an initializer, such as lat and lng, start as null rather than empty strings,
     * so readers must check before use.
     */
    public static String lat;
    public static String lng;
    public static String status = "";
    public static String orderId = "";
    public static String addressId = "";
    public static String addressPCA;//省市区
    public static String detailAddress;//详细地址
    public static String goodName = "";
    public static String goodPrice = "";
    public static int goodsNum = 1;
    public static String goodUrl = "";
    public static String goodsId = "";
    public static String articalID = "";
    public static String articalFlag = "";
    public static String orderNum;
    public static String expressNum = "";
    public static String payMoney;
    public static String editaddressId;
    public static String consignee;
    public static String consigneePhone;
    public static String fee = "";
    public static double money;
    public static String zfb;//支付宝帐号
    /**
     * Both rebate strings are overwritten by BaseActivity.showWindow each time a product dialog
     * appears.
     */
    public static String topRebate = "";//上级返的钱，自己*0.1
    public static String momentRebate = "";//本次返的钱
    /**
     * Set when the user chooses to go on from that dialog, just before TicketWebActivity opens.
     */
    public static String ticketUrl;//优惠券地址
    public static String shop_name="";
    public static String merchant_type_id="1";
    public static String merchant_id="";
    public static String group_id="";
    public static String item_id="";
    public static String item_url="";
    public static String seller_id="";
    public static String item_price="";
    public static String item_num="";
    public static String sku="";
    public static String item_title="";
    public static String taobao_cat_id="";
    public static String taobao_cat_id2="";
    public static String merchant_type_id2="";
    public static String searchKey ="";
    public static String confirm = "0";

    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Prefix for server requests; BaseActivity appends the app.php search path to it.
     */
    public static String BaseUrl = "http://www.shop-api.example";
    public static String codeUrl;//二维码地址
    public static String url = "";
    public static String pid = "1";
    public static String pageFlag = "aa";
    public static String downloadUrl = "";//下载地址

    public static class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }

    public static String strProvince;
    public static String strCity;
    public static String strArea;
    public static String postalCode;

    /**
     * Set by ApplicationApp only after the trade SDK initializes successfully.
     */
    public static AlibcTaokeParams taokeParams;
}
