package com.zalnovio.aliclient.network;

import com.zalnovio.aliclient.bean.Address;
import com.zalnovio.aliclient.bean.Banner;
import com.zalnovio.aliclient.bean.CollectShops;
import com.zalnovio.aliclient.bean.GoodsCortItem;
import com.zalnovio.aliclient.bean.JDItem;
import com.zalnovio.aliclient.bean.MaiDan;
import com.zalnovio.aliclient.bean.MallGoods;
import com.zalnovio.aliclient.bean.NearByCortItem;
import com.zalnovio.aliclient.bean.NewPerson;
import com.zalnovio.aliclient.bean.OffLineStore;
import com.zalnovio.aliclient.bean.Order;
import com.zalnovio.aliclient.bean.TbkItem;
import com.zalnovio.aliclient.bean.UserItem;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * network http interface
 */

public interface HttpInterfance {
    /**
     * 登录
     *
     * @param account 手机号
     * @param pwd     密码
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=login")
    Call<BaseResponseBean<String>> doLogin(@Field("account") String account, @Field("pwd") String pwd);

    /**
     * 注册
     *
     * @param phone         手机号
     * @param pwd1          6-16位密码
     * @param pwd2          确认密码
     * @param code          短信验证码
     * @param referrer_phone 邀请人手机号
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=register")
    Call<BaseResponseBean<String>> doRegister(@Field("phone") String phone, @Field("pwd1") String pwd1,
                                              @Field("pwd2") String pwd2, @Field("code") String code,
                                              @Field("referrer_phone") String referrer_phone);

    /**
     * 注册页面发验证码
     */
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendUserRegister")
    Call<BaseResponseBean<String>> getRegisterCode(@Field("phone") String phone);

    /**
     * 获取忘记密码验证码
     *
     * @param phone 手机号
     */
    @FormUrlEncoded
    @POST("/app.php?c=Sms&a=sendUserFindpwd")
    Call<BaseResponseBean<String>> getForgetPsdCode(@Field("phone") String phone);

    /**
     * 找回密码
     *
     * @param phone 手机号
     * @param code  验证码
     * @param pwd   密码
     */
    @FormUrlEncoded
    @POST("/app.php?c=UserAccount&a=findPwdByPhone")
    Call<BaseResponseBean<String>> findPsd(@Field("phone") String phone, @Field("code") String code,
                                           @Field("pwd") String pwd);

    /**
     * 修改密码
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=changePwd")
    Call<BaseResponseBean<String>> changePsd(@Field("token") String token, @Field("oldpwd") String oldpwd, @Field("pwd1") String pwd1,
                                             @Field("pwd2") String pwd2);

    /**
     * 退出登录
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=loginout")
    Call<BaseResponseBean<String>> outLogin(@Field("token") String token);

    /**
     * 获取个人中心信息
     *
     * @param token token
     * @return UserItem
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=getUserMsg")
    Call<BaseResponseBean<UserItem>> getPersonalInfo(@Field("token") String token);

    /**
     * 新增收货地址
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/app.php?c=ConsigneeAddress&a=addAddress")
    Call<BaseResponseBean<String>> addNewAddress(@Field("token") String token, @Field("province") String province, @Field("city") String city,
                                                 @Field("county") String county, @Field("detail_address") String detail_address, @Field("consignee") String consignee,
                                                 @Field("contact_number") String contact_number, @Field("postcode") String postcode, @Field("is_default") String is_default);

    /**
     * 获取收货人列表
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/app.php?c=ConsigneeAddress&a=getAddressList")
    Call<BaseResponseBean<Address>> getAddressLists(@Field("token") String token);

    /**
     * 修改个人信息
     *
     * @param token token
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=editUserMsg")
    Call<BaseResponseBean<String>> editPersonalInfo(@Field("alipay_account") String alipay_account, @Field("token") String token, @Field("nickname") String nickname, @Field("truename") String truename,
                                                    @Field("sex") String sex, @Field("height") String height, @Field("weight") String weight, @Field("blood") String blood,
                                                    @Field("birthday") String birthday, @Field("qq") String qq, @Field("weixin") String weixin,
                                                    @Field("province") String province, @Field("city") String city, @Field("county") String county,
                                                    @Field("detail_address") String detail_address, @Field("signature") String signature);

    /**
     * 获取淘宝商品分类
     */
    @GET("/app.php?c=TaobaoCat&a=getTopCatList")
    Call<BaseResponseBean<GoodsCortItem>> getTaoBaoCorts();

    /**
     * 获取京东商品分类
     */
    @GET("/app.php?c=JingdongCat&a=getTopCatList")
    Call<BaseResponseBean<JDItem>> getJDCorts();

    /**
     * 获取淘宝子分类
     *
     * @param pid 父ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=TaobaoCat&a=getSubListByParent")
    Call<BaseResponseBean<GoodsCortItem>> getTaoBaoSecondCorts(@Field("pid") String pid);

    /**
     * 获取京东子分类
     *
     * @param pid 父分类ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=JingdongCat&a=getSubListByParent")
    Call<BaseResponseBean<JDItem>> getJDSecondCorts(@Field("pid") String pid);

    /**
     * 获取文章列表
     *
     * @param cat_id 文章分类ID
     * @param p      页数
     * @param per    每页获取数（可选）
     */
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleList")
    Call<BaseResponseBean<NewPerson>> getMsgsList(@Field("cat_id") String cat_id, @Field("p") String p, @Field("per") String per);

    /**
     * 获取文章内容
     *
     * @param article_id 文章ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=Article&a=getArticleMsg")
    Call<BaseResponseBean<NewPerson>> getMsgContent(@Field("article_id") String article_id);

    /**
     * 获取线下行业分类
     */
    @GET("/app.php?c=MerchantType&a=getParentList")
    Call<BaseResponseBean<GoodsCortItem>> getOffLineMenu();

    /**
     * 获取全部分类和子分类
     */
    @GET("/app.php?c=MerchantType&a=getTypeList")
    Call<BaseResponseBean<NearByCortItem>> getOffLineAllMenu();

    /**
     * 获取门店详情（线下）
     *
     * @param merchant_id 商户ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=Merchant&a=getMerchantMsg")
    Call<BaseResponseBean<OffLineStore>> getOffLineStoreInfo(@Field("merchant_id") String merchant_id);

    /**
     * 获取淘客商品列表
     *
     * @param search  搜索关键词
     * @param sort    排序
     * @param page_no 页数
     */
    @FormUrlEncoded
    @POST("/app.php?c=Tbk&a=getTbkList")
    Call<BaseResponseBean<TbkItem>> getTbkGoods(@Field("search") String search, @Field("sort") String sort, @Field("page_no") String page_no);

    /**
     * 判断是否收藏过
     * @param token token
     * @param merchant_id 门店ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantCollect&a=is_collect")
    Call<BaseResponseBean<String>> isCollect(@Field("token") String token, @Field("merchant_id") String merchant_id);
    /**
     * 添加商户收藏(收藏商户)
     * @param token token
     * @param merchant_id 门店ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantCollect&a=collect")
    Call<BaseResponseBean<String>> doCollect(@Field("token") String token, @Field("merchant_id") String merchant_id);

    /**
     * 取消商户收藏
     * @param token token
     * @param merchant_id 门店ID
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantCollect&a=cancelCollect")
    Call<BaseResponseBean<String>> cancelCollect(@Field("token") String token, @Field("merchant_id") String merchant_id);

    /**
     * 商户收藏列表
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantCollect&a=getCollectList")
    Call<BaseResponseBean<CollectShops>> shopCollects(@Field("token") String token, @Field("page") String page, @Field("per") String per);

    /**
     * 商品收藏列表
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantGoodsCollect&a=getCollectList")
    Call<BaseResponseBean<MallGoods>> goodsCollects(@Field("token") String token, @Field("page") String page, @Field("per") String per);

    /**
     * 收货地址详情
     */
    @FormUrlEncoded
    @POST("/app.php?c=ConsigneeAddress&a=getAddressMsg")
    Call<BaseResponseBean<Address>> getAddressMsg(@Field("address_id") String address_id);

    /**
     * 商城下单，订单待付款
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantGoodsOrder&a=order")
    Call<BaseResponseBean<Order>> placeMallOrder(@Field("token") String token, @Field("goods_id") String goods_id, @Field("sku") String sku,
                                                 @Field("num") String num, @Field("address_id") String address_id);

    /**
     * 商城订单列表，status为空时全部
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantGoodsOrder&a=getOrderList")
    Call<BaseResponseBean<Order>> getMallOrders(@Field("token") String token, @Field("status") String status);

    /**
     * 取消待付款订单
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantGoodsOrder&a=cancelOrder")
    Call<BaseResponseBean<String>> cancelMallOrder(@Field("token") String token, @Field("order_id") String order_id);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantGoodsOrder&a=confirmOrder")
    Call<BaseResponseBean<String>> confirmMallOrder(@Field("token") String token, @Field("order_id") String order_id);

    /**
     * 支付订单
     */
    @FormUrlEncoded
    @POST("/app.php?c=Pay&a=pay")
    Call<BaseResponseBean<String>> pay(@Field("token") String token, @Field("order_num") String order_num);

    /**
     * 开通下一等级VIP，返回待支付的订单号
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=openVip")
    Call<BaseResponseBean<MaiDan>> openVip(@Field("token") String token);

    /**
     * 余额充值，返回待支付的订单号
     */
    @FormUrlEncoded
    @POST("/app.php?c=User&a=recharge")
    Call<BaseResponseBean<MaiDan>> recharge(@Field("token") String token, @Field("money") String money);

    /**
     * 生成订单接口
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantOrder&a=order")
    Call<BaseResponseBean<MaiDan>> maiDan(@Field("token") String token, @Field("merchant_id") String merchant_id, @Field("money") String money, @Field("pay_method") String pay_method);

    /**
     * 轮询订单是否支付成功
     */
    @FormUrlEncoded
    @POST("/app.php?c=MerchantOrder&a=getOrderMsg")
    Call<BaseResponseBean<MaiDan>> orderStatus(@Field("order_num") String order_num);

    /**
     * 获取轮播及广告列表
     * @param cat_id 返回信息类型
     */
    @FormUrlEncoded
    @POST("/app.php?c=Banner&a=getBannerList")
    Call<BaseResponseBean<Banner>> getBanner(@Field("cat_id") String cat_id);
}
