/*
 * Static entry points that start each server request asynchronously and report back through the
 * caller's ResponseCallBack. Every method follows the same two steps. It shows the circular
 * loading dialog over the activity that ActivityManager reports as current. It then builds an
 * HttpInterfance instance through ServiceGenerator, enqueues the matching call and returns at
 * once. Nothing here dismisses the dialog; the shown ResponseCallBack closes it on each path of
 * onResponse and onFailure, so each call needs such a callback for the spinner to go away.
 * Arguments pass through unchanged, in the order the interface method declares its form fields.
 */
package com.zalnovio.aliclient.network;

import com.zalnovio.aliclient.ActivityManager;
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
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;

/**
 * Holds no fields and every method is static and independent, so several requests may be in flight
 * at once, each answered through its own callback.
 */
public class RequestApi {

    /**
     * 获取注册验证码
     */
    public static void getRegisterCode(String phone, ResponseCallBack<String> responseCallBack) {
        // phone is the single form field sent; the reply is typed BaseResponseBean<String>, so any
        // payload arrives as a String in data.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getRegisterCode(phone).enqueue(responseCallBack);
    }

    /**
     * 注册
     *
     * @param pwd1             密码
     * @param pwd2             确认密码
     * @param code             获取验证码
     * @param referrer_phone   邀请人手机号
     */
    public static void doRegister(String phone, String pwd1, String pwd2, String code, String referrer_phone, ResponseCallBack<String> responseCallBack) {
        // pwd1 and pwd2 are both sent as given; nothing here compares them, so any mismatch check
        // is left to the caller or the server.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "注册中...");
        ServiceGenerator.createService(HttpInterfance.class).doRegister(phone, pwd1, pwd2, code, referrer_phone).enqueue(responseCallBack);
    }

    /**
     * 登录
     *
     * @param account          账号
     * @param pwd              密码
     */
    public static void doLogin(String account, String pwd, ResponseCallBack<String> responseCallBack) {
        // account and pwd travel as form fields in the request body, not in the query string,
        // because the interface method is a form-encoded POST.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "登录中...");
        ServiceGenerator.createService(HttpInterfance.class).doLogin(account, pwd).enqueue(responseCallBack);
    }

    /**
     * 获取忘记密码验证码
     */
    public static void getForgetPsdCode(String phone, ResponseCallBack<String> responseCallBack) {
        // Same shape as getRegisterCode but aimed at the sendUserFindpwd action, so the two kinds
        // of code come from different server actions.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getForgetPsdCode(phone).enqueue(responseCallBack);
    }

    /**
     * 找回密码
     *
     * @param phone            手机号
     * @param code             验证码
     * @param pwd              密码
     */
    public static void findPsd(String phone, String code, String pwd, ResponseCallBack<String> responseCallBack) {
        // Unlike doRegister, a single pwd is sent with no confirmation field, so any two-entry
        // check must happen before this call.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).findPsd(phone, code, pwd).enqueue(responseCallBack);
    }

    /**
     * 修改密码
     *
     * @param oldpwd           用户原密码
     * @param pwd1             新密码
     * @param pwd2             确定新密码
     * @param token            token
     */
    public static void changePsd(String token, String oldpwd, String pwd1, String pwd2, ResponseCallBack<String> responseCallBack) {
        // token goes first here and in the interface; swapping it with oldpwd would still compile,
        // since all four are Strings, but would fill the wrong fields.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "修改中...");
        ServiceGenerator.createService(HttpInterfance.class).changePsd(token, oldpwd, pwd1, pwd2).enqueue(responseCallBack);
    }

    /**
     * 退出
     *
     * @param token            token
     */
    public static void outLogin(String token, ResponseCallBack<String> responseCallBack) {
        // Only the server call is made; nothing here clears a locally kept token, so any local
        // sign-out belongs in the caller's callback.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "退出中...");
        ServiceGenerator.createService(HttpInterfance.class).outLogin(token).enqueue(responseCallBack);
    }

    /**
     * 获取个人中心信息
     */
    public static void getPersonalInfo(String token, ResponseCallBack<UserItem> responseCallBack) {
        // The user record arrives typed UserItem in body.data and reaches onObjectEntityResponse
        // when code is 0.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getPersonalInfo(token).enqueue(responseCallBack);
    }

    /**
     * 编辑个人信息
     *
     * @param token            token
     * @param nickname         用户名
     * @param truename         真实姓名
     * @param sex              性别
     * @param height           身高
     * @param weight           体重
     * @param blood            血型
     * @param birthday         生日
     * @param qq               QQ号
     * @param weixin           微信号
     */
    public static void editPersonalIfo(String alipay_account, String token, String nickname, String truename,
                                       String sex, String height, String weight, String blood,
                                       String birthday, String qq, String weixin, String province, String city, String county,
                                       String detail_address, String signature, ResponseCallBack<String> responseCallBack) {
        // Sixteen strings pass positionally, with alipay_account before token exactly as
        // editPersonalInfo declares them, so reordering parameters here must be mirrored there. A
        // null argument leaves that field out of the body, since Retrofit skips null @Field
        // values.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "提交中...");
        ServiceGenerator.createService(HttpInterfance.class).editPersonalInfo(alipay_account, token, nickname, truename, sex, height, weight, blood, birthday, qq, weixin, province, city, county, detail_address, signature).enqueue(responseCallBack);
    }

    /**
     * 获取淘宝商品分类
     */
    public static void getTaoBaoGoodsCort(ResponseCallBack<GoodsCortItem> responseCallBack) {
        // Issues a parameterless GET; the categories come back typed GoodsCortItem, the same type
        // used by getTaoBaoSecondGoodsCort and getOffLineMenu.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getTaoBaoCorts().enqueue(responseCallBack);
    }

    /**
     * 获取京东商品分类
     */
    public static void getJDGoodsCort(ResponseCallBack<JDItem> responseCallBack) {
        // Mirrors the Taobao version but types its results as JDItem, so the two category sets
        // cannot share one callback type.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getJDCorts().enqueue(responseCallBack);
    }

    /**
     * 获取淘宝二级分类
     *
     * @param pid              父分类ID
     */
    public static void getTaoBaoSecondGoodsCort(String pid, ResponseCallBack<GoodsCortItem> responseCallBack) {
        // The children of the category whose id is pid come back as GoodsCortItem too, matching
        // the top-level call.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getTaoBaoSecondCorts(pid).enqueue(responseCallBack);
    }

    /**
     * 获取京东二级分类
     *
     * @param pid              父分类ID
     */
    public static void getJDSecondGoodsCort(String pid, ResponseCallBack<JDItem> responseCallBack) {
        // Same as the Taobao second level, with pid sent as the only field and results typed
        // JDItem.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getJDSecondCorts(pid).enqueue(responseCallBack);
    }

    /**
     * 获取各种文章
     */
    public static void getMsgs(String catid, String page, String per, ResponseCallBack<NewPerson> responseCallBack) {
        // catid, page and per fill the cat_id, p and per fields; passing null for per leaves that
        // field out, because Retrofit skips null @Field values.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getMsgsList(catid, page, per).enqueue(responseCallBack);
    }

    /**
     * 获取文章内容
     */
    public static void getMsgContent(String article_id, ResponseCallBack<NewPerson> responseCallBack) {
        // The single article also arrives typed NewPerson, the same type as the entries returned
        // by getMsgs.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getMsgContent(article_id).enqueue(responseCallBack);
    }

    /**
     * 获取线下分类
     */
    public static void getOffLineMenu(ResponseCallBack<GoodsCortItem> responseCallBack) {
        // These parent types reuse GoodsCortItem, shared with the Taobao categories, whereas
        // getNearByAllMenu types its results as NearByCortItem.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getOffLineMenu().enqueue(responseCallBack);
    }

    /**
     * 获取全部类别
     */
    public static void getNearByAllMenu(ResponseCallBack<NearByCortItem> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getOffLineAllMenu().enqueue(responseCallBack);
    }

    /**
     * 获取门店详情
     */
    public static void getOffLineStore(String merchant_id, ResponseCallBack<OffLineStore> responseCallBack) {
        // Store details arrive typed OffLineStore in body.data; merchant_id is the only field
        // sent.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getOffLineStoreInfo(merchant_id).enqueue(responseCallBack);
    }

    /**
     * 获取淘客商品列表
     */
    public static void getTaoBaoKeLists(String search, String sort, String page_no, ResponseCallBack<TbkItem> responseCallBack) {
        // page_no is a String, so the caller converts a numeric page itself, for example page 2
        // sent as "2".
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).getTbkGoods(search, sort, page_no).enqueue(responseCallBack);
    }

    /**
     * 新增收货地址
     */
    public static void addNewAddress(String token, String province, String city,
                                     String county, String detail_address, String consignee,
                                     String contact_number, String postcode, String is_default,
                                     ResponseCallBack<String> responseCallBack) {
        // Nine form fields go out in declaration order, token first and is_default last; none is
        // checked here.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).addNewAddress(token, province, city, county, detail_address, consignee, contact_number, postcode, is_default).enqueue(responseCallBack);
    }

    /**
     * 判断是否收藏过
     */
    public static void isCollect(String token, String merchant_id, ResponseCallBack<String> responseCallBack) {
        // The result type is String; the envelope also declares is_collect, which only
        // onObjectResponse can read, since onObjectEntityResponse is given data alone.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中");
        ServiceGenerator.createService(HttpInterfance.class).isCollect(token, merchant_id).enqueue(responseCallBack);
    }

    /**
     * 收藏
     */
    public static void doCollect(String token, String merchant_id, ResponseCallBack<String> responseCallBack) {
        // doCollect and cancelCollect take identical arguments and differ only in the server
        // action they call.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "收藏中...");
        ServiceGenerator.createService(HttpInterfance.class).doCollect(token, merchant_id).enqueue(responseCallBack);
    }

    /**
     * 取消收藏
     */
    public static void cancelCollect(String token, String merchant_id, ResponseCallBack<String> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "取消中");
        ServiceGenerator.createService(HttpInterfance.class).cancelCollect(token, merchant_id).enqueue(responseCallBack);
    }

    /**
     * 收藏的店铺和商品
     */
    public static void shopCollects(String token, String page, String per, ResponseCallBack<CollectShops> responseCallBack) {
        // Pages through saved merchants with fields named page and per, unlike getMsgs, which
        // sends its page number as p.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中");
        ServiceGenerator.createService(HttpInterfance.class).shopCollects(token, page, per).enqueue(responseCallBack);
    }

    /**
     * Same paging fields as shopCollects but against the goods collection action, with items typed
     * MallGoods.
     */
    public static void goodsCollects(String token, String page, String per, ResponseCallBack<MallGoods> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中");
        ServiceGenerator.createService(HttpInterfance.class).goodsCollects(token, page, per).enqueue(responseCallBack);
    }

    /**
     * No token is sent; the address is looked up by address_id alone.
     */
    public static void getAddressMsg(String address_id, ResponseCallBack<Address> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getAddressMsg(address_id).enqueue(responseCallBack);
    }

    /**
     * 商城订单：下单、列表、取消、确认收货，以及支付
     */
    public static void placeMallOrder(String token, String goods_id, String sku, String num, String address_id, ResponseCallBack<Order> responseCallBack) {
        // The created order comes back typed Order in body.data; pay then takes an order_num,
        // while cancelMallOrder and confirmMallOrder take an order_id.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "提交中...");
        ServiceGenerator.createService(HttpInterfance.class).placeMallOrder(token, goods_id, sku, num, address_id).enqueue(responseCallBack);
    }

    /**
     * If the server fills the envelope's list, only onObjectResponse receives it, because
     * onObjectEntityResponse is given data alone.
     */
    public static void getMallOrders(String token, String status, ResponseCallBack<Order> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getMallOrders(token, status).enqueue(responseCallBack);
    }

    /**
     * order_id, not order_num, identifies the order here, as in confirmMallOrder.
     */
    public static void cancelMallOrder(String token, String order_id, ResponseCallBack<String> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "取消中");
        ServiceGenerator.createService(HttpInterfance.class).cancelMallOrder(token, order_id).enqueue(responseCallBack);
    }

    public static void confirmMallOrder(String token, String order_id, ResponseCallBack<String> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "提交中...");
        ServiceGenerator.createService(HttpInterfance.class).confirmMallOrder(token, order_id).enqueue(responseCallBack);
    }

    /**
     * Keyed by order_num; the payload is typed String, so whatever the server returns for payment
     * arrives as one string in data.
     */
    public static void pay(String token, String order_num, ResponseCallBack<String> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "支付中...");
        ServiceGenerator.createService(HttpInterfance.class).pay(token, order_num).enqueue(responseCallBack);
    }

    /**
     * 开通VIP、余额充值：下单后用data里的order_num去支付
     */
    public static void openVip(String token, ResponseCallBack<MaiDan> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).openVip(token).enqueue(responseCallBack);
    }

    /**
     * money is passed exactly as the caller formats it, as a String; no format or range check
     * happens here.
     */
    public static void recharge(String token, String money, ResponseCallBack<MaiDan> responseCallBack) {
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).recharge(token, money).enqueue(responseCallBack);
    }

    /**
     * 买单
     */
    public static void maiDan(String token, String merchant_id,
                              String money, String pay_method,
                              ResponseCallBack<MaiDan> responseCallBack) {
        // pay_method is passed through as given; the resulting order can then be polled with
        // getMaidanOrderStatus.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "加载中...");
        ServiceGenerator.createService(HttpInterfance.class).maiDan(token, merchant_id, money, pay_method).enqueue(responseCallBack);
    }

    /**
     * 轮询订单是否支付成功
     */
    public static void getMaidanOrderStatus(String order_num,
                                            ResponseCallBack<MaiDan> responseCallBack) {
        // Each poll raises the loading dialog again, so a caller polling repeatedly shows and
        // dismisses it once per round; no token is sent.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(), "获取中...");
        ServiceGenerator.createService(HttpInterfance.class).orderStatus(order_num).enqueue(responseCallBack);
    }
    /**
     * 获取轮播及广告列表
     * @param cat_id 返回信息类型
     */
    public static void getBanner(String cat_id, ResponseCallBack<Banner> responseCallBack) {
        // Unlike most calls in this class, no token is sent with the request.
        CircleLoadingDialogUtil.showCircleProgressDialog(ActivityManager.getInstance().currentActivity(),"获取中...");
        ServiceGenerator.createService(HttpInterfance.class).getBanner(cat_id).enqueue(responseCallBack);
    }
}
