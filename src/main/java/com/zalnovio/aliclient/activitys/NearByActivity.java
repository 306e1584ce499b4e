/*
 * Shows a nearby-shops screen with a grid of shop categories, a paged list of merchants and a
 * five-tab bottom menu. init() starts both loads: categories come through RequestApi and merchants
 * through a direct OkHttp POST. Each scroll event from the custom Scrollview raises page and
 * requests the next batch. Merchant replies are parsed on OkHttp's worker thread, while page
 * rollbacks and all list updates go through runOnUiThread. Taps on a category or a store pass the
 * chosen id to the next screen through static Constant fields instead of Intent extras.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.NearByGvAdapter;
import com.zalnovio.aliclient.adapter.NearByLvAdapter;
import com.zalnovio.aliclient.bean.GoodsCortItem;
import com.zalnovio.aliclient.bean.OffLineItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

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

public class NearByActivity extends BaseActivity {

    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.gv_sort)
    GridView gvSort;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.lv_nearbyStore)
    ScrollInListView lvNearbyStore;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_menu_main)
    ImageView ivMenuMain;
    @BindView(R.id.tv_menu_main)
    TextView tvMenuMain;
    @BindView(R.id.ll_menu_main)
    LinearLayout llMenuMain;
    @BindView(R.id.iv_menu_addr)
    ImageView ivMenuAddr;
    @BindView(R.id.tv_menu_addr)
    TextView tvMenuAddr;
    @BindView(R.id.ll_menu_addr)
    LinearLayout llMenuAddr;
    @BindView(R.id.iv_menu_buy)
    ImageView ivMenuBuy;
    @BindView(R.id.tv_menu_buy)
    TextView tvMenuBuy;
    @BindView(R.id.ll_menu_buy)
    LinearLayout llMenuBuy;
    @BindView(R.id.iv_menu_message)
    ImageView ivMenuMessage;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMessage;
    @BindView(R.id.ll_menu_message)
    LinearLayout llMenuMessage;
    @BindView(R.id.iv_menu_personal)
    ImageView ivMenuPersonal;
    @BindView(R.id.tv_menu_personal)
    TextView tvMenuPersonal;
    @BindView(R.id.ll_menu_personal)
    LinearLayout llMenuPersonal;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.scrollView)
    Scrollview scrollView;

    NearByGvAdapter gvAdapter;
    NearByLvAdapter lvAdapter;
    /**
     * Category rows, replaced by the server list on response and read by the grid click handler,
     * so a grid position indexes this list directly.
     */
    List<GoodsCortItem> lists = new ArrayList<>();
    /**
     * Merchants loaded so far across all pages, in list order; the store click handler indexes it
     * by ListView position.
     */
    List<OffLineItem> loadrecords = new ArrayList<>();

    /**
     * Last page requested, starting at 1; raised before each scroll request and lowered again when
     * that request fails.
     */
    int page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is stored before super.onCreate, and init() runs only after it returns,
        // because init() uses bound view fields such as scrollView and gvSort.
        ContentViewId = R.layout.activity_nearby;
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        scrollView.smoothScrollTo(0,0);
        gvAdapter = new NearByGvAdapter(mContext);
        lvAdapter = new NearByLvAdapter(mContext);


        //分类
        RequestApi.getOffLineMenu(new ResponseCallBack<GoodsCortItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<GoodsCortItem> response) {
                super.onObjectResponse(response);
                lists = response.data.list;
                // The grid gets its adapter only once the data arrives, so no category can be
                // tapped while lists is still the empty initial list.
                gvAdapter.addLists(lists);
                gvSort.setAdapter(gvAdapter);

            }
        });

        //底部商品列表
        getNearByList(page + "");

        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // The counter moves before the request, so an empty page is not retried and the
                // next event asks for the following page; a failed page sets it back.
                page++;
                getNearByList(page + "");
                // loadingComplete runs right after the request is queued rather than from its
                // callback, so it does not wait for the page to arrive.
                scrollView.loadingComplete();
            }
        });

        //分类跳转
        gvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category choice is handed over through static Constant fields;
                // merchant_type_id2 is cleared so no earlier second-level value stays set when
                // NearBySecondActivity opens.
                Constant.merchant_type_id = lists.get(position).merchant_type_id;
                Constant.merchant_type_id2 = "";
                Intent intent = new Intent(mContext, NearBySecondActivity.class);
                startActivity(intent);
            }
        });

        //跳具体店铺
        lvNearbyStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes loadrecords, which holds every merchant loaded so far; e.g.
                // with two full pages of six loaded, position 8 is the third shop of page 2.
                Constant.merchant_id = loadrecords.get(position).merchant_id;
                Intent intent = new Intent(mContext, OffLineStoreActivity.class);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.ll_menu_main, R.id.ll_menu_addr, R.id.ll_menu_buy, R.id.ll_menu_message, R.id.ll_menu_personal})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Each bottom tab starts its screen with a fresh Intent; the addr tab starts
        // NearByActivity again from inside itself.
        switch (view.getId()) {
            case R.id.ll_menu_main:
                intent.setClass(mContext, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_addr:
                intent.setClass(mContext, NearByActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_buy:
                intent.setClass(mContext, WorthBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_message:
                intent.setClass(mContext, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_personal:
                intent.setClass(mContext, MyActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取底部列表
     *
     * @param page
     */
    private void getNearByList(final String page) {
        String url = Constant.BaseUrl + "/app.php?c=Merchant&a=getMerchantList";
        // A new OkHttpClient is built for every call, and enqueue runs both callbacks on OkHttp's
        // worker thread, not the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("merchant_type", "2")
                .add("page", page)
                .add("per", "6")
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The list stays as it was, and the next scroll asks for this page again.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The rollback is posted through runOnUiThread so page is not written from
                        // OkHttp's worker thread.
                        NearByActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into a string first; an IOException here leaves
                // onResponse without reaching the page rollback, since the catch below handles
                // only JSONException.
                String responseStr = response.body().string();
                try {
                    // A fresh list per response, kept in this callback, so the batch handed to the
                    // UI thread holds only this page even when another page's reply comes first.
                    final List<OffLineItem> moreLists = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONArray data = jsonObject.getJSONObject("data").getJSONArray("list");
                    // A zero-length list is treated as the end of the data and leaves loadrecords
                    // and the adapter untouched.
                    int size = data.length();
                    if (size == 0){
                        ToastUtil.showToast("我也是有底线的！");
                        scrollView.loadingComplete();
                    }else {
                        for (int i = 0; i < size; i++) {
                            // Each entry must hold merchant_msg with merchant_name and
                            // merchant_id, and merchant_detail with merchant_avatar and
                            // detail_address; any missing key throws JSONException and the whole
                            // page is dropped through the catch below.
                            JSONObject item = (JSONObject) data.get(i);

                            OffLineItem offLineItem = new OffLineItem();
                            offLineItem.merchant_msg = item.getJSONObject("merchant_msg");
                            offLineItem.merchant_name = offLineItem.merchant_msg.getString("merchant_name");
                            offLineItem.merchant_id = offLineItem.merchant_msg.getString("merchant_id");

                            offLineItem.merchant_detail = item.getJSONObject("merchant_detail");
                            offLineItem.merchant_avatar = offLineItem.merchant_detail.getString("merchant_avatar");
                            offLineItem.detail_address = offLineItem.merchant_detail.getString("detail_address");

                            moreLists.add(offLineItem);
                        }
                        NearByActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page here is the String parameter, which shadows the int field,
                                // so "1" selects the first load; the field itself is reached as
                                // NearByActivity.this.page.
                                if (page.equals("1")) {
                                    // Page 1 makes moreLists the shared list; later pages append
                                    // to that same object and only notify, so they show only if
                                    // lvAdapter keeps the list reference it got from addList.
                                    lvAdapter.addList(moreLists);
                                    loadrecords = moreLists;
                                } else {
                                    loadrecords.addAll(moreLists);
                                    lvAdapter.notifyDataSetChanged();
                                }
                                // setAdapter is called after every batch, including appends.
                                lvNearbyStore.setAdapter(lvAdapter);
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Also reached when the body is not JSON at all or lacks data.list; the page
                    // is then rolled back so the next scroll retries it.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NearByActivity.this.page--;
                        }
                    });
                }
            }
        });

    }
}
