/*
 * Shows one offline merchant's page. On creation it reads the login token and the merchant id held
 * in Constant.merchant_id, then init sends three requests: store details, the first page of nearby
 * stores and the collect state. Their callbacks fill the bound views. Nearby stores load six at a
 * time each time the scroll view reports its end, and the field page is shared between the scroll
 * listener and the OkHttp callbacks. Taps go through onClick, where the collect toggle depends on
 * flag from the collect-state reply and on the counter flagC. Other screens are reached by writing
 * to Constant statics before starting them.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.NearByLvAdapter;
import com.zalnovio.aliclient.bean.OffLineItem;
import com.zalnovio.aliclient.bean.OffLineStore;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffLineStoreActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_storeIcon)
    ImageView ivStoreIcon;
    @BindView(R.id.iv_storeCollect)
    ImageView ivStoreCollect;
    @BindView(R.id.iv_storeShare)
    ImageView ivStoreShare;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tv_storeLocation)
    TextView tvStoreLocation;
    @BindView(R.id.iv_callPhone)
    ImageView ivCallPhone;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll_park)
    LinearLayout llPark;
    @BindView(R.id.ll_room)
    LinearLayout llRoom;
    @BindView(R.id.ll_water)
    LinearLayout llWater;
    @BindView(R.id.lv_nearbyStore)
    ScrollInListView lvNearbyStore;
    @BindView(R.id.tv_storeName)
    TextView tvStoreName;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate before init runs, and passed to the avatar load in the details callback.
     */
    private DisplayImageOptions options;
    /**
     * Filled from the details reply. The call button shows a toast while it is still empty.
     */
    String tel = "";
    /**
     * Service codes from the details reply. getService appends to this list, so a second details
     * reply would add to the codes already held.
     */
    List<String> servicesLists = new ArrayList<>();
    /**
     * Last nearby page requested, starting at 1. The scroll listener raises it, and the failure
     * paths lower it on the UI thread.
     */
    int page = 1;
    NearByLvAdapter lvAdapter;
    /**
     * Rows of the nearby list in display order. Item clicks index into it by position, so it has
     * to keep the adapter's order.
     */
    List<OffLineItem> loadrecords = new ArrayList<>();
    /**
     * Read once in onCreate and sent with every collect-state, collect and cancel request.
     */
    String token;
    /**
     * This screen's merchant. Constant.merchant_id changes when a nearby store is opened from here.
     */
    String merchantId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id goes into the inherited ContentViewId field before super.onCreate is
        // called, and the bound views are used right after, in init.
        ContentViewId=R.layout.activity_offline_store;
        super.onCreate(savedInstanceState);
        // Initialises the shared loader with the default configuration each time this screen is
        // created.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)  //设置图片在加载期间显示的图片
                .showImageOnFail(R.mipmap.ic_launcher)  //设置图片加载出问题是显示的图片
                .cacheInMemory(true)  //设置图片在内存中缓存
                .cacheOnDisk(true)    //设置图片在磁盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The stored info is a map, and its "token" entry is cast to String.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        merchantId = Constant.merchant_id;
        init();
    }

    /**
     * Sends the details request for Constant.merchant_id, the first nearby page and the
     * collect-state request, and sets the scroll and item listeners. The three replies can arrive
     * in any order, and each one touches only its own views and fields.
     */
    private void init() {

        lvAdapter = new NearByLvAdapter(mContext);
        scrollView.smoothScrollTo(0, 20);
        RequestApi.getOffLineStore(Constant.merchant_id, new ResponseCallBack<OffLineStore>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<OffLineStore> bean) {
                super.onObjectResponse(bean);
                // The avatar path from the reply is appended to Constant.BaseUrl. The launcher
                // icon from options shows while it loads and if it fails.
                imageLoader.displayImage(Constant.BaseUrl+bean.data.merchant_detail.merchant_avatar,ivStoreIcon,options);
                tvStoreName.setText(bean.data.merchant_msg.merchant_name);
                tel = bean.data.merchant_detail.service_tel;
                // The address is province, city, county and detail address joined with no
                // separators.
                tvStoreLocation.setText(bean.data.merchant_detail.province+bean.data.merchant_detail.city
                +bean.data.merchant_detail.county+bean.data.merchant_detail.detail_address);
                String business_day_begin = bean.data.merchant_detail.business_day_begin;
                String business_day_end = bean.data.merchant_detail.business_day_end;
                String business_hours_begin = bean.data.merchant_detail.business_hours_begin;
                String business_hours_end = bean.data.merchant_detail.business_hours_end;
                // Day codes "1" to "7" become Monday to Sunday. Any other value, including an
                // empty one, is shown as it came.
                if (business_day_begin.equals("1")) {
                    business_day_begin = "星期一";
                } else if (business_day_begin.equals("2")) {
                    business_day_begin = "星期二";
                } else if (business_day_begin.equals("3")) {
                    business_day_begin = "星期三";
                } else if (business_day_begin.equals("4")) {
                    business_day_begin = "星期四";
                } else if (business_day_begin.equals("5")) {
                    business_day_begin = "星期五";
                } else if (business_day_begin.equals("6")) {
                    business_day_begin = "星期六";
                } else if (business_day_begin.equals("7")) {
                    business_day_begin = "星期日";
                }
                if (business_day_end.equals("1")) {
                    business_day_end = "星期一";
                } else if (business_day_end.equals("2")) {
                    business_day_end = "星期二";
                } else if (business_day_end.equals("3")) {
                    business_day_end = "星期三";
                } else if (business_day_end.equals("4")) {
                    business_day_end = "星期四";
                } else if (business_day_end.equals("5")) {
                    business_day_end = "星期五";
                } else if (business_day_end.equals("6")) {
                    business_day_end = "星期六";
                } else if (business_day_end.equals("7")) {
                    business_day_end = "星期日";
                }
                // For example, begin "1", end "5" and hours "9" and "18" give 星期一至星期五  9时至18时.
                tvTime.setText(business_day_begin + "至" + business_day_end + "  " + business_hours_begin + "时至" + business_hours_end + "时");
                // A service value such as "1,3" splits into "1" and "3", and getService turns
                // these into the wifi and room rows.
                String[] services = bean.data.merchant_detail.service.split(",");
                int length = services.length;
                getService(services,length);
                // Store coordinates are written to shared statics in Constant and replace whatever
                // a store shown earlier left there.
                Constant.lng = bean.data.merchant_detail.lng;
                Constant.lat = bean.data.merchant_detail.lat;
            }
        });
        // Page 1 is requested right away, alongside the details request.
        getNearByList(""+page);
        scrollView.smoothScrollTo(0, 20);
        //scrollview滑动监听加载更多
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Bumped before the request. An empty page is not retried; the next scroll asks
                // for the page after it. A failed page sets it back.
                page = page+1;
                getNearByList(""+page);
                // Called as soon as the request is queued, not when its reply arrives.
                scrollView.loadingComplete();
            }
        });
        //附近商家item点击跳转
        lvNearbyStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the tapped row's id to the shared static, which the new instance of this
                // screen reads in onCreate. This screen is not finished, so it stays below the new
                // one with its own merchantId.
                Constant.merchant_id=loadrecords.get(position).merchant_id;
                Intent intent = new Intent(mContext, OffLineStoreActivity.class);
                startActivity(intent);
            }
        });
        //判断商家收藏的状态
        RequestApi.isCollect(token,Constant.merchant_id,new ResponseCallBack<String>(mContext)
        {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // The reply's is_collect value. onClick uses it as the starting state for the
                // collect toggle.
                flag = bean.is_collect;
                if(flag.equals("N")){
                    ivStoreCollect.setImageResource(R.drawable.stroe_collect_no);
                }else if(flag.equals("Y")){
                    ivStoreCollect.setImageResource(R.drawable.my_collect);
                }
            }
            @Override
            public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                super.onObjectLoginResponse(bean);
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts a request for nearby stores of merchant_type 2 in the two categories held by Constant,
     * six per page, and adds the parsed rows to the list. The page parameter is the string form of
     * the field and shadows it inside this method.
     */
    private void getNearByList(final String  page) {
        String url = Constant.BaseUrl + "/app.php?c=Merchant&a=getMerchantList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("merchant_type", "2")
                .add("merchant_type_id",Constant.merchant_type_id)
                .add("merchant_type_id2",Constant.merchant_type_id2)
                .add("page",page)
                .add("per","6")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // The list keeps what it had, and the next scroll asks for this page again.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OffLineStoreActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // The body is read in full once. Text that is not JSON, or that has no data.list,
                // ends in the JSONException branch.
                String str = response.body().string();
                try {
                    // Kept in this callback, so an overlapping page's reply cannot replace it
                    // before the UI thread reads it.
                    final List<OffLineItem> moreLists = new ArrayList<OffLineItem>();
                    JSONObject jsonObject1 = new JSONObject(str);
                    JSONObject object = jsonObject1.getJSONObject("data");
                    JSONArray jsonArray = object.getJSONArray("list");
                    int length = jsonArray.length();
                    // An empty list marks the end of the pages. The end toast is shown and nothing
                    // is added.
                    if (length == 0) {
                        ToastUtil.showToast("我是有底线的！");
                        scrollView.loadingComplete();
                        return;
                    } else {
                        for (int i = 0; i < length; i++) {
                            JSONObject o = (JSONObject) jsonArray.get(i);
                            OffLineItem item = new OffLineItem();
                            // Each row must have merchant_msg.merchant_name and merchant_id, plus
                            // merchant_detail.merchant_avatar and detail_address. One missing key
                            // throws and drops the whole page.
                            item.merchant_msg = o.getJSONObject("merchant_msg");
                            item.merchant_name = item.merchant_msg.getString("merchant_name");
                            item.merchant_id = item.merchant_msg.getString("merchant_id");
                            item.merchant_detail = o.getJSONObject("merchant_detail");
                            item.merchant_avatar = item.merchant_detail.getString("merchant_avatar");
                            item.detail_address = item.merchant_detail.getString("detail_address");
                            moreLists.add(item);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page "1" gives the new list to the adapter and makes it
                                // loadrecords. Later pages are appended to loadrecords and the
                                // adapter is told to redraw.
                                if(page.equals("1")) {
                                    lvAdapter.addList(moreLists);
                                    loadrecords = moreLists;
                                }else{
                                    loadrecords.addAll(moreLists);
                                    lvAdapter.notifyDataSetChanged();
                                }

                                // The adapter is set again after every page.
                                lvNearbyStore.setAdapter(lvAdapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A parse failure shows the generic error toast and lowers page, so the next
                    // scroll asks for the same page again.
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OffLineStoreActivity.this.page--;
                        }
                    });
                }
            }
        });
    }
    /**
     * Appends the codes to servicesLists. For each code held, "1" shows wifi, "2" park, "3" room
     * and "4" water. Other codes are ignored, and rows are only ever made visible, never hidden.
     */
    private void getService(String[] services, int length) {
            for (int i=0;i<length;i++) {
                servicesLists.add(services[i]);
            }
            int size = servicesLists.size();
            for (int i=0;i<size;i++){
                if(servicesLists.get(i).equals("1")){
                    llWifi.setVisibility(View.VISIBLE);
                }else if(servicesLists.get(i).equals("2")){
                    llPark.setVisibility(View.VISIBLE);
                }else if(servicesLists.get(i).equals("3")){
                    llRoom.setVisibility(View.VISIBLE);
                }else if(servicesLists.get(i).equals("4")){
                    llWater.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Handles the taps that the view binding forwards from the back, collect, share, pay, address
     * and call views.
     */
    @OnClick({R.id.ll_back, R.id.iv_storeCollect, R.id.iv_storeShare, R.id.btn_pay, R.id.tv_storeLocation, R.id.iv_callPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // RESULT_OK goes back to any screen that started this one for a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_storeCollect:
                // flag keeps the state loaded at start, and flagC alternates on each tap. So with
                // "N" loaded, the taps go collect, cancel, collect. While flag is still "", a tap
                // does nothing.
                if(TextUtils.isEmpty(flag)){
                    break;
                }
                if(flagC==0){
                    if(flag.equals("N")){
                        doCollect();
                    }else if(flag.equals("Y")){
                        cancelCollect();
                    }
                    flagC=1;
                }else{
                    if(flag.equals("N")){
                        cancelCollect();
                    }else if(flag.equals("Y")){
                        doCollect();
                    }
                    flagC=0;
                }
                break;
            case R.id.iv_storeShare:
                doShare();
                break;
            case R.id.btn_pay:
                // The pay and map screens replace this one rather than stacking on it. The pay
                // screen takes its merchant from Constant.merchant_id.
                Constant.merchant_id = merchantId;
                startActivity(new Intent(mContext,MaiDanActivity.class));
                finish();
                break;
            case R.id.tv_storeLocation:
                startActivity(new Intent(mContext,MapActivity.class));
                finish();
                break;
            case R.id.iv_callPhone:
                if(TextUtils.isEmpty(tel))
                {
                    ToastUtil.showToast("暂无客服电话");
                }
                else
                {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + tel)));
                }
                break;
        }
    }
    /**
     * Phase of the collect toggle: 0 before each odd-numbered tap, 1 before each even-numbered
     * one.
     */
    int flagC = 0;
    /**
     * "Y" or "N" from the collect-state reply, empty until that reply arrives.
     */
    String flag = "";
    /**
     * Collects this screen's merchantId, not the current Constant.merchant_id, and shows the
     * collected icon on success. A login reply shows its message and opens the login screen.
     */
    private void doCollect() {
        RequestApi.doCollect(token, merchantId, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                ivStoreCollect.setImageResource(R.drawable.my_collect);
            }
            @Override
            public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                super.onObjectLoginResponse(bean);
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext,LoginActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Cancels the collect for this screen's merchantId and shows the not-collected icon on
     * success. A login reply is handled the same way as in doCollect.
     */
    private void cancelCollect() {
        RequestApi.cancelCollect(token, merchantId, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                ivStoreCollect.setImageResource(R.drawable.stroe_collect_no);
            }
            @Override
            public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                super.onObjectLoginResponse(bean);
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    private void doShare() {

    }
}
