/*
 * Runs the app's home screen. onCreate configures image loading, then init() requests the banner,
 * the top-level categories and page 1 of the recommended goods, and wires scroll-to-load and item
 * clicks. autoUpdate() separately compares the installed version name with the server's. Data for
 * the next screen is passed through static fields on Constant, which are set just before each
 * startActivity. The page counter and loadmoreLists are shared between the scroll listener and the
 * network callbacks that append goods pages.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.MainGoodsAdapter;
import com.zalnovio.aliclient.adapter.OneMenuAdapter;
import com.zalnovio.aliclient.bean.GoodsCortItem;
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.iv_tm)
    ImageView ivTm;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_moreMall)
    ImageView ivMoreMall;
    @BindView(R.id.ll_chongzhi)
    LinearLayout llChongzhi;
    @BindView(R.id.ll_fuli)
    LinearLayout llFuli;
    @BindView(R.id.ll_fenxiang)
    LinearLayout llFenxiang;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    @BindView(R.id.iv_jd)
    ImageView ivJd;
    @BindView(R.id.ll_hongbao)
    LinearLayout llHongbao;
    @BindView(R.id.ll_sao)
    LinearLayout llSao;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.ll_search1)
    LinearLayout llSearch1;
    @BindView(R.id.ll_menu_main)
    LinearLayout llMenuMain;
    @BindView(R.id.ll_menu_buy)
    LinearLayout llMenuBuy;
    @BindView(R.id.ll_menu_personal)
    LinearLayout llMenuPersonal;
    @BindView(R.id.ll_menu_message)
    LinearLayout llMenuMessage;
    @BindView(R.id.ll_menu_addr)
    LinearLayout llMenuAddr;
    @BindView(R.id.iv_menu_main)
    ImageView ivMenuMain;
    @BindView(R.id.iv_menu_buy)
    ImageView ivMenuBuy;
    @BindView(R.id.iv_menu_personal)
    ImageView ivMenuPersonal;
    @BindView(R.id.iv_menu_message)
    ImageView ivMenuMessage;
    @BindView(R.id.iv_menu_addr)
    ImageView ivMenuAddr;
    @BindView(R.id.tv_menu_main)
    TextView tvMenuMain;
    @BindView(R.id.tv_menu_buy)
    TextView tvMenuBuy;
    @BindView(R.id.tv_menu_personal)
    TextView tvMenuPersonal;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMessage;
    @BindView(R.id.tv_menu_addr)
    TextView tvMenuAddr;
    @BindView(R.id.hor_oneMenu)
    HorizontalListView horOneMenu;
    @BindView(R.id.gv_secondaryMenu)
    GridView gvSecondaryMenu;
    @BindView(R.id.et_search1)
    EditText etSearch1;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.gv_sortRecommendGoods)
    GridView gvSortRecommendGoods;
    @BindView(R.id.ll_sortContent)
    LinearLayout llSortContent;
    @BindView(R.id.ll_mainContent)
    LinearLayout llMainContent;
    @BindView(R.id.gv_goods)
    ScrollInListView gvGoods;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;

    /**
     * Replaced wholesale by the server's category list, so a horOneMenu click position indexes the
     * same entry the adapter shows.
     */
    List<GoodsCortItem> oneMenuLists = new ArrayList<>();
    OneMenuAdapter oneMenuAdapter;

    /**
     * Backs the goods list clicks. Page 1 replaces it with that page's rows, and each later page
     * is appended, so index n matches row n of gvGoods.
     */
    List<GoodsWithTicket> loadmoreLists = new ArrayList<>();
    MainGoodsAdapter mainGoodsAdapter;
    /**
     * Number of the most recently requested goods page. It is raised before each scroll request
     * and lowered again when that request fails or its JSON cannot be read.
     */
    int page = 1;
    private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
    private ImageLoader imageLoader = ImageLoader.getInstance();

    List<com.zalnovio.aliclient.bean.Banner> bannerLists = new ArrayList<>();
    /**
     * Full image URLs for the banner, each built as Constant.BaseUrl plus the banner's img path.
     */
    List<String> imgs = new ArrayList<>();
    String keySearch = "";

    /**
     * localVersion and lastVersion are compared as plain strings, so any difference, not only a
     * newer server version, shows the update dialog.
     */
    String localVersion = "";
    String lastVersion = "";
    String downloadUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_main;
        super.onCreate(savedInstanceState);

        // The loader is configured once per activity creation. The options show the launcher icon
        // while loading and on failure, cache in memory and on disk, and use RGB_565, which takes
        // 2 bytes per pixel instead of ARGB_8888's 4.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // 显示图片的配置
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Both calls only start asynchronous requests, so the screen appears before any banner,
        // goods or version data arrives.
        init();
        autoUpdate();
    }

    private void init() {
        oneMenuAdapter = new OneMenuAdapter(mContext);
        mainGoodsAdapter = new MainGoodsAdapter(mContext);

        //获取banner
        RequestApi.getBanner("1", new ResponseCallBack<com.zalnovio.aliclient.bean.Banner>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<com.zalnovio.aliclient.bean.Banner> response) {
                super.onObjectResponse(response);
                // The received list replaces bannerLists, and each img path gets the base URL
                // prepended. For example, img "/up/a.jpg" becomes BaseUrl + "/up/a.jpg".
                bannerLists = response.data.list;
                for (int i = 0; i < bannerLists.size(); i++) {
                    imgs.add(Constant.BaseUrl + bannerLists.get(i).img);
                }
                // The carousel is a view, so it is filled and started from a runnable posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerShow();
                    }
                });
            }
        });
        //获取一级菜单
        RequestApi.getTaoBaoGoodsCort(new ResponseCallBack<GoodsCortItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<GoodsCortItem> response) {
                super.onObjectResponse(response);
                oneMenuLists = response.data.list;
                oneMenuAdapter.addLists(oneMenuLists);
                horOneMenu.setAdapter(oneMenuAdapter);
            }
        });
        //获取猜你喜欢
        getGoodsLists("毛衣打底衫", page + "");

        //实现上拉加载
        scrollView.smoothScrollTo(0, 20);
        // Each bottom-reached event advances page before the request; a page that fails or
        // cannot be read sets it back, so the next event asks for that page again.
        // Every page after 1 is appended to the list.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // getGoodsLists only enqueues the request, so loadingComplete below runs before
                // the new page has arrived.
                page++;
                getGoodsLists("女装", page + "");
                scrollView.loadingComplete();
            }
        });

        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each value for the ticket page is read from loadmoreLists at the tapped
                // position, so that list must stay aligned with the adapter's rows.
                Constant.ticketUrl = loadmoreLists.get(position).coupon_url;
                Constant.pageFlag = "main";
                Constant.momentRebate = loadmoreLists.get(position).fee;
                // topRebate is one tenth of fee, turned back into text. For example, fee "20"
                // gives 2.0 and so "2.0". A fee that is not numeric throws NumberFormatException
                // here.
                Constant.topRebate = (Double.parseDouble(loadmoreLists.get(position).fee) * 0.1) + "";
                Intent intent = new Intent(mContext, TicketWebActivity.class);
                startActivity(intent);
            }
        });

        horOneMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pid is the 1-based position, so the first category sends "1". The search key and
                // second-level category are cleared so the next screen starts from the whole
                // first-level category.
                Constant.pid = String.valueOf(position+1);
                Constant.key = "";
                Constant.taobao_cat_id = oneMenuLists.get(position).taobao_cat_id;
                Constant.taobao_cat_id2 = "";
                Intent intent = new Intent(mContext, WorthBuySecondActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the carousel from imgs. The loader has to be set before images are given and start()
     * is called, because GlideImageLoader is what draws each URL.
     */
    private void bannerShow() {
        //设置图片加载器  必须设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgs);
        //开始轮播
        banner.start();
    }


    /**
     * One handler serves every listed id. Most branches just open a screen, and a few first set
     * Constant.pageFlag or Constant.searchKey for it. ll_menu_main opens a new MainActivity on top
     * of this one, and ll_hongbao opens the same nearby screen as ll_menu_addr.
     */
    @OnClick({R.id.iv_tm, R.id.ll_hongbao,
            R.id.iv_moreMall, R.id.ll_chongzhi, R.id.ll_fuli,
            R.id.ll_youhui, R.id.iv_jd,
            R.id.ll_fenxiang, R.id.ll_menu_addr, R.id.ll_menu_personal,
            R.id.ll_menu_message, R.id.ll_menu_buy, R.id.ll_menu_main, R.id.ll_search1})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_tm:
                intent = new Intent(mContext, WorthBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_jd:
                //进入京东
                intent = new Intent(mContext, WorthBuyJDSecondActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_moreMall:
                //进入更多商城
                intent = new Intent(mContext, MoreMallActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_main:
                //主页
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_buy:
                //值得买
                intent = new Intent(mContext, WorthBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_personal:
                //我的
                intent = new Intent(mContext, MyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_message:
                //消息
                intent = new Intent(mContext, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_addr:
                //附近
                intent = new Intent(mContext, NearByActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_hongbao:
                //附近
                intent = new Intent(mContext, NearByActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_youhui:
                intent = new Intent(mContext, MallActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_chongzhi:
                intent = new Intent(mContext, RechangeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fuli:
                //领取福利
                Constant.pageFlag = "mainFuLi";
                intent = new Intent(mContext, FuliActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fenxiang:
                //分享
                Constant.pageFlag = "mainPage";
                intent = new Intent(mContext, ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search1:
                // An empty field shows a toast and opens nothing. Otherwise the text is stored in
                // Constant.searchKey before the search screen starts, and the field is cleared
                // afterwards.
                if (!TextUtils.isEmpty(etSearch1.getText())) {
                    keySearch = etSearch1.getText().toString();
                    Constant.searchKey = keySearch;
                    intent = new Intent(mContext, TbSearchActivity.class);
                    startActivity(intent);
                    etSearch1.setText("");
                } else {
                    Toast.makeText(mContext, "搜索关键字不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the stored "token" value to the personal-info endpoint. A normal response records
     * group_id and opens the VIP screen. A login response shows the server's msg and opens the
     * login screen.
     */
    private void getInfo() {
        RequestApi.getPersonalInfo((String) SPreference.getStoreInfo(mContext).get("token"), new ResponseCallBack<UserItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<UserItem> response) {
                super.onObjectResponse(response);
                Constant.group_id = response.user_msg.group_id;
                Intent intent = new Intent(mContext, OpenVIPActivity.class);
                startActivity(intent);
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<UserItem> response) {
                super.onObjectLoginResponse(response);
                Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a progress dialog, then POSTs a goods-list request of 10 items per page. The category
     * fields are fixed at 1 and 9 and the name is empty, so pageNo is the only input that changes
     * the request. Both OkHttp callbacks run on a background thread, so every list or counter
     * update is posted with runOnUiThread.
     */
    private void getGoodsLists(String caName, final String pageNo) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        String url = Constant.BaseUrl + "/app.php?c=TaobaoGoods&a=getGoodsList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("taobao_cat_id", "1")
                .add("taobao_cat_id2", "9")
                .add("goods_name", "")
                .add("page", pageNo)
                .add("per", "10")
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog is dismissed on failure as well as on a response, so a dropped
                // connection does not leave it showing.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is given back, so the next bottom-reached event requests
                        // the same page again.
                        MainActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so it can be called only once per
                // response.
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // This page's rows, kept in this callback so an overlapping page cannot mix into
                // them.
                final List<GoodsWithTicket> goodsLists = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonObject1.getJSONArray("list");
                    int length = jsonArray.length();
                    // An empty page means there are no more goods. page is not lowered here, so
                    // after an empty page 5 the next scroll asks for page 6.
                    if (length == 0) {
                        scrollView.loadingComplete();
                        ToastUtil.showToast("我也是有底线的，别拉了！");
                    } else {
                        for (int i = 0; i < length; i++) {
                            // A missing field or non-object entry throws JSONException. None of
                            // this page's rows are then shown, and page is lowered in the catch
                            // block.
                            JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                            GoodsWithTicket goodsWithTicket = new GoodsWithTicket();
                            goodsWithTicket.taobao_cat_id = jsonObject2.getString("taobao_cat_id");
                            goodsWithTicket.taobao_cat_id2 = jsonObject2.getString("taobao_cat_id2");
                            goodsWithTicket.goods_id = jsonObject2.getString("goods_id");
                            goodsWithTicket.img = jsonObject2.getString("img");
                            goodsWithTicket.goods_name = jsonObject2.getString("goods_name");
                            goodsWithTicket.price = jsonObject2.getString("price");
                            goodsWithTicket.fee = jsonObject2.getString("fee");
                            goodsWithTicket.coupon_amount = jsonObject2.getString("coupon_amount");
                            goodsWithTicket.coupon_url = jsonObject2.getString("coupon_url");
                            goodsLists.add(goodsWithTicket);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On page 1 the same list object goes to the adapter and into
                                // loadmoreLists. Later pages add their rows to that object and
                                // then call notifyDataSetChanged.
                                if (pageNo.equals("1")) {
                                    mainGoodsAdapter.addLists(goodsLists);
                                    loadmoreLists = goodsLists;
                                } else {
                                    loadmoreLists.addAll(goodsLists);
                                    mainGoodsAdapter.notifyDataSetChanged();
                                }
                                // The adapter is set again after every page, including appended
                                // ones.
                                gvGoods.setAdapter(mainGoodsAdapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.page--;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {
        //banner点击事件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Autoplay runs only between onStart and onStop, so the carousel stops rotating while the
     * screen is hidden.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Banner图片轮播
     */
    public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
        /**
         * path is one of the imgs URL strings, which Glide loads into the carousel's ImageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    //判断是否需要更新
    private void autoUpdate(){
        // localVersion is read synchronously before the request is sent, so it is already set when
        // the response is compared against it.
        getLocalVersionName(mContext);
        String url = Constant.BaseUrl + "/app.php?c=Article&a=version";
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    downloadUrl = jsonObject1.getString("down_url");
                    lastVersion = jsonObject1.getString("version");
                    // The download URL is stored on Constant before the dialog can offer to open
                    // the download screen.
                    Constant.downloadUrl = downloadUrl;

                    // This is a plain string inequality. For example, local "1.0.1" and server
                    // "1.0.2" shows the dialog, and so does any other mismatch.
                    if(!localVersion.equals(lastVersion)){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showVersionDialog();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * If the package lookup throws, localVersion stays "", and any version the server sends will
     * differ from it.
     */
    public String getLocalVersionName(Context context) {
        try {
            localVersion = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Offers to open the download screen. The negative button's listener is empty, so it only
     * closes the dialog, and the prompt appears again the next time this activity runs autoUpdate.
     */
    private void showVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置图标
        builder.setIcon(R.drawable.logo_icon);
        builder.setTitle("提示");
        String s = "  发现新版本  ";
        builder.setMessage(s);

        builder.setPositiveButton("前往下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(mContext, LoadVersionActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
