/*
 * Builds the personal-centre screen. After the layout is bound, it reads the stored token and
 * phone, requests the user's profile, and fills the balance, points, membership tier, name and
 * avatar views from the reply. A grid of twelve shortcut tiles and a set of clickable areas open
 * other screens, several of them after writing a value into the shared static Constant fields.
 * When the reply goes to the login branch, LoginActivity is started for a result, and a RESULT_OK
 * return runs initData again so the header reloads from the newly stored login. The request is
 * asynchronous, so the grid is wired before any profile data arrives.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.MineAdapter;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.view.MyGridView;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.Map;

public class MyActivity extends BaseActivity {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_yd)
    LinearLayout llYd;
    @BindView(R.id.ll_ktx)
    LinearLayout llKtx;
    @BindView(R.id.tv_lj)
    TextView tvLj;
    @BindView(R.id.ll_lj)
    LinearLayout llLj;
    @BindView(R.id.tv_yd)
    TextView tvYd;
    @BindView(R.id.el_myOrder)
    RelativeLayout elMyOrder;
    @BindView(R.id.tv_dsy)
    TextView tvDsy;
    @BindView(R.id.ll_dsy)
    LinearLayout llDsy;
    @BindView(R.id.tv_ktx)
    TextView tvKtx;
    @BindView(R.id.ll_toPay)
    LinearLayout llToPay;
    @BindView(R.id.ll_toSend)
    LinearLayout llToSend;
    @BindView(R.id.ll_toReceive)
    LinearLayout llToReceive;
    @BindView(R.id.ll_toEvaluate)
    LinearLayout llToEvaluate;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_dredgeVIP)
    LinearLayout llDredgeVIP;
    @BindView(R.id.gv_personal)
    MyGridView gvPersonal;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_menu_main)
    LinearLayout llMenuMain;
    @BindView(R.id.ll_menu_buy)
    LinearLayout llMenuBuy;
    @BindView(R.id.ll_menu_message)
    LinearLayout llMenuMessage;
    @BindView(R.id.ll_menu_addr)
    LinearLayout llMenuAddr;
    @BindView(R.id.ll_menu_personal)
    LinearLayout llMenuPersonal;
    @BindView(R.id.iv_menu_main)
    ImageView ivMenuMain;
    @BindView(R.id.tv_menu_main)
    TextView tvMenuMain;
    @BindView(R.id.iv_menu_buy)
    ImageView ivMenuBuy;
    @BindView(R.id.tv_menu_buy)
    TextView tvMenuBuy;
    @BindView(R.id.iv_menu_message)
    ImageView ivMenuMessage;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMessage;
    @BindView(R.id.iv_menu_addr)
    ImageView ivMenuAddr;
    @BindView(R.id.tv_menu_addr)
    TextView tvMenuAddr;
    @BindView(R.id.iv_menu_personal)
    ImageView ivMenuPersonal;
    @BindView(R.id.tv_menu_personal)
    TextView tvMenuPersonal;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.iv_personalIcon)
    ImageView ivPersonalIcon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    MineAdapter mineAdapter;
    /**
     * These are filled from the stored login and the profile reply. phone is shown as the name
     * when the nickname is empty, and balance is also parsed into Constant.money.
     */
    String balance, all_balance, phone, token, point, nickName;

    /**
     * These are the tile icons, paired by index with names; both arrays hold twelve entries and
     * are passed together to MineAdapter.
     */
    int[] imgs = new int[]{R.drawable.my_paihang, R.drawable.my_fuli, R.drawable.my_fanli, R.drawable.my_collect
            , R.drawable.my_friend, R.drawable.my_recommendshop, R.drawable.my_money, R.drawable.my_peixun
            , R.drawable.my_classes, R.drawable.my_services, R.drawable.my_address, R.drawable.my_newperson};
    String[] names = new String[]{"排行榜", "免费福利", "返利", "我的收藏", "伙伴", "推荐店铺"
            , "分享赚钱", "培训中心", "新人课堂", "客服中心", "收货地址", "新人专享"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ContentViewId is assigned before calling super.onCreate, and the bound view fields are
        // first used only after that call.
        ContentViewId = R.layout.activity_personal;
        super.onCreate(savedInstanceState);

        // The shared ImageLoader instance is set up with default settings before options are built
        // and before initData can reach displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The avatar shows default_icon while loading, is cached in memory and on disk, and is
        // decoded as RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        initData();

        // This runs after initData so the scroll view starts at its top once the grid has its
        // adapter.
        scrollView.smoothScrollTo(0, 0);
    }


    private void initData() {
        // getStoreInfo returns the saved login values as a map. token and phone are read again on
        // every call, so values stored by a new login are picked up when onActivityResult reruns
        // this method.
        Map<String, String> map = SPreference.getStoreInfo(mContext);
        token = map.get("token");
        phone = map.get("phone");
        // The callback runs when the reply arrives: onObjectResponse fills the header, and
        // onObjectLoginResponse handles the reply that sends the user to log in. Both call super
        // first.
        RequestApi.getPersonalInfo(token, new ResponseCallBack<UserItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<UserItem> result) {
                super.onObjectResponse(result);
                balance = result.user_msg.balance;
                tvKtx.setText(balance);
                all_balance = result.user_msg.all_balance;
                tvLj.setText(all_balance + "");
                tvDsy.setText(result.user_msg.profit + "");
                // Constant.money keeps the balance as a double; for example, a balance of "12.50"
                // becomes 12.5. parseDouble throws NumberFormatException for text that is not a
                // number.
                Constant.money = Double.parseDouble(balance);
                Constant.group_id = result.user_msg.group_id;
                // Each known tier puts its own label in tvGroup and the next tier's offer in
                // tvVip. For example, group "2" labels the user at tier 2 and offers tier 3, while
                // "4" gets the top-level message instead of an offer. Any other value leaves both
                // texts as they were.
                if (Constant.group_id.equals("1")) {
                    tvVip.setText("开通店主");
                    tvGroup.setText("普通会员");
                } else if (Constant.group_id.equals("2")) {
                    tvVip.setText("开通皇冠店主");
                    tvGroup.setText("店主");
                } else if (Constant.group_id.equals("3")) {
                    tvVip.setText("开通大咖店主");
                    tvGroup.setText("皇冠店主");
                } else if (Constant.group_id.equals("4")) {
                    tvVip.setText("您已经是顶级VIP");
                    tvGroup.setText("大咖店主");
                }
                point = result.user_msg.point;
                tvYd.setText(point + "");

                // A nickname that is null or empty falls back to the stored phone, because
                // TextUtils.isEmpty is true for both.
                nickName = result.user_detail.nickname;
                if (TextUtils.isEmpty(nickName)) {
                    tvUsername.setText(phone);
                } else {
                    tvUsername.setText(nickName);
                }
                // The avatar field is a path joined onto Constant.BaseUrl, and it is loaded with
                // the options built in onCreate.
                imageLoader.displayImage(Constant.BaseUrl + result.user_detail.avatar, ivPersonalIcon, options);
            }

            // This branch opens LoginActivity and does not finish this screen; a login made there
            // comes back through onActivityResult.
            @Override
            public void onObjectLoginResponse(BaseResponseBean<UserItem> result) {
                super.onObjectLoginResponse(result);
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        // This runs right after the request is sent, not inside its callback, so the grid is
        // usable before the profile reply. A second initData call replaces both the adapter and
        // the listener.
        mineAdapter = new MineAdapter(mContext, imgs, names);
        gvPersonal.setAdapter(mineAdapter);
        gvPersonal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0, 5 and 11 have no case, so tapping those tiles does nothing here.
                switch (position) {
                    case 1:
                        // pageFlag is written before startActivity so it is already set when
                        // FuliActivity is created; case 6 does the same with another value before
                        // ShareActivity.
                        Constant.pageFlag = "myFuLi";
                        Intent intent = new Intent(mContext, FuliActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, FanliActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(mContext, CollectActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(mContext, HuobanNewActivity.class);
                        startActivity(intent4);
                        break;
                    case 6:
                        Constant.pageFlag = "myShare";
                        Intent intent6 = new Intent(mContext, ShareActivity.class);
                        startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(mContext, ClassesActivity.class);
                        startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8 = new Intent(mContext, NewPersonActivity.class);
                        startActivity(intent8);
                        break;
                    case 9:
                        // Both static fields are set together before ActicalActivity starts, and
                        // they keep these values until other code overwrites them.
                        Constant.articalFlag = "my";
                        Constant.articalID = "8";
                        Intent intent9 = new Intent(mContext, ActicalActivity.class);
                        startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(mContext, AddressListActivity.class);
                        startActivity(intent10);
                        break;
                }

            }
        });
    }

    /** Back from LoginActivity: a login loads the user it stored; backing out leaves this screen as it is. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested. The one startActivityForResult call in this class passes
        // request code 0.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick({R.id.el_myOrder, R.id.imageView, R.id.imageView2
            , R.id.ll_dredgeVIP, R.id.iv_personalIcon
            , R.id.ll_ktx, R.id.ll_lj, R.id.ll_dsy, R.id.ll_toPay, R.id.ll_toSend, R.id.ll_toReceive, R.id.ll_toEvaluate, R.id.ll_yd
            , R.id.ll_menu_main, R.id.ll_menu_buy, R.id.ll_menu_message, R.id.ll_menu_addr, R.id.ll_menu_personal})
    public void onClick(View view) {
        // ll_lj and ll_dsy are bound to this handler but have no case, so taps on them do nothing.
        // imageView2 and ll_menu_message both open MessageActivity.
        switch (view.getId()) {
            case R.id.el_myOrder:
                // OrderActivity is started without extras, and the static Constant.status carries
                // the filter. It is empty for the plain order entry, and "1", "2", "3" and "5" for
                // the four shortcut rows below.
                Constant.status = "";
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.iv_personalIcon:
                Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ktx:
                Intent intent2 = new Intent(mContext, TxListActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_dredgeVIP:
                startActivity(new Intent(mContext, OpenVIPActivity.class));
                break;
            case R.id.imageView:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.imageView2:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ll_toPay:
                Constant.status = "1";
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.ll_toSend:
                Constant.status = "2";
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.ll_toReceive:
                Constant.status = "3";
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.ll_toEvaluate:
                Constant.status = "5";
                startActivity(new Intent(mContext, OrderActivity.class));
                break;
            case R.id.ll_yd:
                startActivity(new Intent(mContext, YunDouListActivity.class));
                break;
            // The other bottom-menu tabs start their screens with plain intents and no flags,
            // unlike the personal tab at the end.
            case R.id.ll_menu_main:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.ll_menu_buy:
                startActivity(new Intent(mContext, WorthBuyActivity.class));
                break;
            case R.id.ll_menu_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ll_menu_addr:
                startActivity(new Intent(mContext, NearByActivity.class));
                break;
            case R.id.ll_menu_personal:
                // This is the current screen's own tab: single top keeps it from starting a copy.
                startActivity(new Intent(mContext, MyActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
        }
    }
}
