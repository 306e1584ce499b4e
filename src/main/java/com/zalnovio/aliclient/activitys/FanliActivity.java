/*
 * Shows three tabs: one for submitting an order number, and two paged order lists, each kept for
 * either of two order sources. init starts four paged POST fetches to the TaobaoOrder and
 * ShopOrder getOrderList endpoints, using status 1 for the ds lists and status 3 for the yf lists.
 * Each response is parsed on the OkHttp callback thread, and its rows are appended to a list on
 * the UI thread. A custom scroll view calls back when it reaches the bottom; that callback bumps a
 * page counter and fetches the next page, and a failed fetch steps the counter back. The source
 * buttons set falg and swap the visible scroll views; falg picks which apply endpoint the submit
 * button posts to.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.DsAdapter;
import com.zalnovio.aliclient.adapter.MoreDsAdapter;
import com.zalnovio.aliclient.adapter.MoreYfAdapter;
import com.zalnovio.aliclient.adapter.YfAdapter;
import com.zalnovio.aliclient.bean.OrderBean;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;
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

/**
 * Holds four independent list states: ds and yf for the "tb" source, and moreDs and moreYf for the
 * "more" source. Each state has its own page counter, appended list, total list, adapter, list
 * view and scroll view.
 */
public class FanliActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tianjia)
    LinearLayout tianjia;
    @BindView(R.id.daishen)
    LinearLayout daishen;
    @BindView(R.id.yifan)
    LinearLayout yifan;

    /**
     * Each tab header is a TextView paired with an underline View. onClick turns the chosen one
     * red and shows its underline, and turns the other two gray and hides theirs.
     */
    @BindView(R.id.tv_tianjia)
    TextView tvTianjia;
    @BindView(R.id.view_tianjia)
    View viewTianjia;

    @BindView(R.id.tv_daishen)
    TextView tvDaishen;
    @BindView(R.id.view_daishen)
    View viewDaishen;

    @BindView(R.id.tv_yifan)
    TextView tvYifan;
    @BindView(R.id.view_yifan)
    View viewYifan;
    /**
     * These are the content panels for the three tabs, in the same order as the headers; exactly
     * one is VISIBLE after any tab click.
     */
    @BindView(R.id.ll_tj)
    LinearLayout llTj;
    @BindView(R.id.ll_ds)
    LinearLayout llDs;
    @BindView(R.id.ll_yf)
    LinearLayout llYf;
    @BindView(R.id.et_orderNum)
    EditText etOrderNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lv_ds)
    ScrollInListView lvDs;
    @BindView(R.id.lv_yf)
    ScrollInListView lvYf;
    @BindView(R.id.tv_taobao)
    TextView tvTaobao;
    @BindView(R.id.tv_jingdong)
    TextView tvJingdong;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * scrollView1 drives paging for the ds list and scrollView2 for the yf list, and both are
     * shown for the "tb" source. scrollView3 and scrollView4 do the same for moreDs and moreYf
     * under "more".
     */
    @BindView(R.id.scrollView1)
    Scrollview scrollView1;
    @BindView(R.id.scrollView3)
    Scrollview scrollView3;
    @BindView(R.id.lv_moreds)
    ScrollInListView lvMoreds;
    @BindView(R.id.lv_moreyf)
    ScrollInListView lvMoreyf;
    @BindView(R.id.scrollView2)
    Scrollview scrollView2;
    @BindView(R.id.scrollView4)
    Scrollview scrollView4;
    /**
     * Page numbers start at 1. The scroll listeners increment them before each fetch.
     */
    int dsPage=1,yfPage=1;
    DsAdapter dsAdapter;
    YfAdapter yfAdapter;
    /**
     * Each source and status pair has two lists: one that each fetch's rows are appended to on the
     * UI thread, and one that backs the adapter; page 1 makes them the same list, so later pages
     * only notify.
     */
    List<OrderBean> dslists=new ArrayList<>();
    List<OrderBean> dstotalLists=new ArrayList<>();
    List<OrderBean> yflists=new ArrayList<>();
    List<OrderBean> yftotalLists=new ArrayList<>();
    /**
     * token is read once in onCreate and sent with every request. falg starts as "tb", so submit
     * posts to the TaobaoOrder endpoint until the jingdong button is tapped.
     */
    String strOrder,token,falg="tb";
    MoreDsAdapter moreDsAdapter;
    /**
     * These follow the same rules as dsPage and yfPage, but for the ShopOrder lists.
     */
    int moreDsPage=1,moreYfPage=1;
    MoreYfAdapter moreYFAdapter;
    List<OrderBean> moreyflists=new ArrayList<>();
    List<OrderBean> moreyftotalLists=new ArrayList<>();
    List<OrderBean> moredslists=new ArrayList<>();
    List<OrderBean> moredstotalLists=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is stored before super.onCreate is called. init comes last because it uses
        // the view fields.
        ContentViewId=R.layout.activity_fanli;
        super.onCreate(savedInstanceState);
        // The stored info is read as a map and its "token" entry is cast to String. Every request
        // below sends this value unchanged.
        token= (String) SPreference.getStoreInfo(mContext).get("token");
        init();

    }
    /**
     * Creates each adapter before its first fetch, because the response runnable dereferences the
     * adapter. Then it loads page 1 of every list and attaches the bottom-of-scroll listeners.
     */
    private void init() {
        dsAdapter=new DsAdapter(mContext);
        scrollView1.smoothScrollTo(0,20);
        // Page 1 is requested directly. The listener set next only handles later pages.
        getDS(dsPage);
        scrollView1.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // The counter is raised before the fetch. With dsPage at 1, the first bottom
                // scroll requests page 2; if that request fails, dsPage drops back to 1, so the
                // next scroll asks for page 2 again.
                dsPage++;
                getDS(dsPage);
            }
        });
        yfAdapter=new YfAdapter(mContext);
        scrollView2.smoothScrollTo(0,20);
        getYf(yfPage);
        scrollView2.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                yfPage++;
                getYf(yfPage);
            }
        });
        // The ShopOrder lists are set up here in the same order: adapters, first fetch, then
        // listener.
        getMoreList();

    }

    /**
     * The parameter shadows the yfPage field. Inside the callbacks, plain yfPage is the page this
     * call requested, while FanliActivity.this.yfPage is the shared counter.
     */
    private void getYf(int yfPage) {
        // Every call shows the dialog. Both callbacks dismiss it before doing anything else, so a
        // failed or unparsable response also closes it.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url=Constant.BaseUrl+"/app.php?c=TaobaoOrder&a=getOrderList";
        OkHttpClient okHttpClient=new OkHttpClient();
        // Posts token, status "3" and the page number as form fields. Only the "p" value changes
        // between pages.
        FormBody body=new FormBody.Builder()
                .add("token", token)
                .add("status", "3")
                .add("p", yfPage+"").build();
        Request request=new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is stepped back on the UI thread, the same thread whose
                        // scroll callback raised it. The following bottom scroll then retries the
                        // same page.
                        FanliActivity.this.yfPage--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // The HTTP status is not checked. A body that is not the expected JSON goes to the
                // catch below.
                final String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    String code=object.getString("code");
                    // "data" is read before code is checked. A reply without it throws into the
                    // catch even when code is not "0".
                    JSONObject data=object.getJSONObject("data");
                    // When code is anything but "0", nothing is shown, and the counter keeps its
                    // advanced value.
                    if (code.equals("0")){
                        JSONArray list=data.getJSONArray("list");
                        int length=list.length();
                        // An empty page tells the list view that loading is complete. The counter
                        // is not stepped back, so after an empty page 4, the next scroll asks for
                        // page 5.
                        if (length==0){
                            lvYf.loadingComplete();
                        }else {
                        // Rows are built off the UI thread. A row missing id, order_num,
                        // apply_time or money throws, which drops the whole page and steps the
                        // counter back.
                        final List<OrderBean> rows=new ArrayList<>();
                        for (int i=0;i<length;i++){
                            OrderBean bean=new OrderBean();
                            JSONObject dsObj= (JSONObject) list.get(i);
                            bean.id=dsObj.getString("id");
                            bean.order_num=dsObj.getString("order_num");
                            bean.apply_time=dsObj.getString("apply_time");
                            bean.money=dsObj.getString("money");
                            rows.add(bean);
                        }
                        // The shared lists and adapter are touched only inside this runnable on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                    yflists.addAll(rows);
                                    // yfPage here is the captured parameter. The branch therefore
                                    // depends on which page this response answers, not on where
                                    // the counter has since moved.
                                    if (yfPage==1){
                                        yftotalLists=yflists;
                                        yfAdapter.addLists(yftotalLists);
                                    }else {
                                        yfAdapter.notifyDataSetChanged();
                                    }
                                    // The adapter is set again on every non-empty response,
                                    // including after notifyDataSetChanged.
                                    lvYf.setAdapter(yfAdapter);
                                }
                        });
                    }}
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure gives the same generic toast. The counter is then stepped
                    // back so the page is retried.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FanliActivity.this.yfPage--;
                        }
                    });
                }
            }
        });


    }
    /**
     * Works like getYf, but requests status "1" and parses no money field. The parameter shadows
     * the dsPage field the same way.
     */
    private void getDS(int dsPage) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url=Constant.BaseUrl+"/app.php?c=TaobaoOrder&a=getOrderList";
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("token", token)
                .add("status", "1")
                .add("p", dsPage+"").build();
        Request request=new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is reached through FanliActivity.this because the plain name
                        // means the parameter. The next scroll retries this page.
                        FanliActivity.this.dsPage--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    String code=object.getString("code");
                    // A missing "data" object throws before code is compared, whatever the code
                    // value.
                    JSONObject data=object.getJSONObject("data");
                    if (code.equals("0")){
                        JSONArray list=data.getJSONArray("list");
                        int length=list.length();
                        if (length==0){
                            // An empty page marks loading as complete, and dsPage stays advanced.
                            lvDs.loadingComplete();
                        }else {
                        final List<OrderBean> rows=new ArrayList<>();
                        for (int i=0;i<length;i++){
                            OrderBean bean=new OrderBean();
                            JSONObject dsObj= (JSONObject) list.get(i);
                            bean.id=dsObj.getString("id");
                            bean.order_num=dsObj.getString("order_num");
                            bean.apply_time=dsObj.getString("apply_time");
                            // Rows that lack money still parse; only the three fields above are
                            // required here.
                            rows.add(bean);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                    dslists.addAll(rows);
                                    // dsPage is the captured page number of this request. Page 1
                                    // hands the list to the adapter, and later pages only notify.
                                    if (dsPage==1){
                                        dstotalLists=dslists;
                                        dsAdapter.addLists(dstotalLists);
                                    }else {
                                        dsAdapter.notifyDataSetChanged();
                                    }
                                    // The adapter is reattached after each non-empty page, as in
                                    // getYf.
                                    lvDs.setAdapter(dsAdapter);
                                }
                        });
                    }}
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FanliActivity.this.dsPage--;
                        }
                    });
                }
            }
        });


    }
    /**
     * ButterKnife routes clicks from all seven bound ids here. ll_back finishes the activity and
     * btn_submit submits with the current falg.
     */
    @OnClick({R.id.btn_submit,R.id.daishen, R.id.ll_back, R.id.yifan, R.id.tianjia,R.id.tv_jingdong,R.id.tv_taobao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // falg is read at click time, so the source chosen last decides the endpoint.
                doSubmit(falg);
                break;
            // Changing tabs only flips colours and visibility. It neither clears the lists nor
            // fetches again, so each list's page counter goes on from the pages it already holds.
            case R.id.tianjia:
                tvTianjia.setTextColor(getResources().getColor(R.color.colorRed));
                viewTianjia.setVisibility(View.VISIBLE);
                tvDaishen.setTextColor(getResources().getColor(R.color.colorGray));
                viewDaishen.setVisibility(View.GONE);
                tvYifan.setTextColor(getResources().getColor(R.color.colorGray));
                viewYifan.setVisibility(View.GONE);
                llTj.setVisibility(View.VISIBLE);
                llDs.setVisibility(View.GONE);
                llYf.setVisibility(View.GONE);
                break;
            case R.id.daishen:
                tvTianjia.setTextColor(getResources().getColor(R.color.colorGray));
                viewTianjia.setVisibility(View.GONE);
                tvDaishen.setTextColor(getResources().getColor(R.color.colorRed));
                viewDaishen.setVisibility(View.VISIBLE);
                tvYifan.setTextColor(getResources().getColor(R.color.colorGray));
                viewYifan.setVisibility(View.GONE);
                llTj.setVisibility(View.GONE);
                llDs.setVisibility(View.VISIBLE);
                llYf.setVisibility(View.GONE);
                break;
            case R.id.yifan:
                tvTianjia.setTextColor(getResources().getColor(R.color.colorGray));
                viewTianjia.setVisibility(View.GONE);
                tvDaishen.setTextColor(getResources().getColor(R.color.colorGray));
                viewDaishen.setVisibility(View.GONE);
                tvYifan.setTextColor(getResources().getColor(R.color.colorRed));
                viewYifan.setVisibility(View.VISIBLE);
                llTj.setVisibility(View.GONE);
                llDs.setVisibility(View.GONE);
                llYf.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_taobao:
                tvTaobao.setTextColor(getResources().getColor(R.color.colorWhite));
                // The taobao and jingdong buttons act as a two-way toggle. The chosen one gets
                // white text and the "has" background, and the other gets red text and the "no"
                // background.
                tvTaobao.setBackground(getResources().getDrawable(R.drawable.taobao_left_has));
                tvJingdong.setTextColor(getResources().getColor(R.color.colorRed));
                tvJingdong.setBackground(getResources().getDrawable(R.drawable.jingdong_right_no));
                // "tb" routes later submits to the TaobaoOrder apply endpoint.
                falg="tb";
                // Only the four total-list fields get fresh empty lists. The appended lists, page
                // counters and adapters are left as they are, and no fetch is started.
                dstotalLists=new ArrayList<>();
                yftotalLists=new ArrayList<>();
                moredstotalLists=new ArrayList<>();
                moreyftotalLists=new ArrayList<>();
                // The ds and yf scroll views (1 and 2) are shown, and the more pair (3 and 4) is
                // hidden.
                scrollView4.setVisibility(View.GONE);
                scrollView3.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
                scrollView2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_jingdong:
                tvJingdong.setTextColor(getResources().getColor(R.color.colorWhite));
                tvJingdong.setBackground(getResources().getDrawable(R.drawable.jingdong_right_has));
                tvTaobao.setTextColor(getResources().getColor(R.color.colorRed));
                tvTaobao.setBackground(getResources().getDrawable(R.drawable.taobao_left_no));
                // "more" routes later submits to the ShopOrder apply endpoint.
                falg="more";
                // This resets the same four total-list fields as the taobao branch, again without
                // refetching or touching the adapters.
                dstotalLists=new ArrayList<>();
                yftotalLists=new ArrayList<>();
                moredstotalLists=new ArrayList<>();
                moreyftotalLists=new ArrayList<>();
                // This branch shows the ShopOrder scroll views 3 and 4 and hides views 1 and 2.
                scrollView3.setVisibility(View.VISIBLE);
                scrollView4.setVisibility(View.VISIBLE);
                scrollView1.setVisibility(View.GONE);
                scrollView2.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Builds both ShopOrder adapters before either fetch, because the response runnables use them.
     * Each list then gets its page 1 fetch, followed by its bottom-scroll listener.
     */
    private void getMoreList() {
        moreDsAdapter=new MoreDsAdapter(mContext);
        moreYFAdapter=new MoreYfAdapter(mContext);
        getMoreDS(moreDsPage);
        scrollView3.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // The counter is raised before the fetch, and a failed fetch lowers it again. The
                // listener therefore always asks for one past the last page that did not fail.
                moreDsPage++;
                getMoreDS(moreDsPage);
            }
        });
        getMoreYF(moreYfPage);
        scrollView4.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                moreYfPage++;
                getMoreYF(moreYfPage);
            }
        });
    }

    /**
     * Same flow as getYf, but against the ShopOrder getOrderList endpoint with status "3". The
     * parameter shadows the moreYfPage field.
     */
    private void getMoreYF(int moreYfPage) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url=Constant.BaseUrl+"/app.php?c=ShopOrder&a=getOrderList";
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("token", token)
                .add("status", "3")
                .add("p", moreYfPage+"").build();
        Request request=new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is lowered through FanliActivity.this so that the next scroll
                        // on scrollView4 retries this page.
                        FanliActivity.this.moreYfPage--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    String code=object.getString("code");
                    // "data" must be present even when code is not "0"; otherwise the catch runs.
                    JSONObject data=object.getJSONObject("data");
                    if (code.equals("0")){
                        JSONArray list=data.getJSONArray("list");
                        int length=list.length();
                        if (length==0){
                            // An empty page marks lvMoreyf complete, and moreYfPage stays
                            // advanced.
                            lvMoreyf.loadingComplete();
                        }else {
                        // Each row needs id, order_num, apply_time and money. One missing key
                        // throws and drops the whole page.
                        final List<OrderBean> rows=new ArrayList<>();
                        for (int i=0;i<length;i++){
                            OrderBean bean=new OrderBean();
                            JSONObject dsObj= (JSONObject) list.get(i);
                            bean.id=dsObj.getString("id");
                            bean.order_num=dsObj.getString("order_num");
                            bean.apply_time=dsObj.getString("apply_time");
                            bean.money=dsObj.getString("money");
                            rows.add(bean);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    moreyflists.addAll(rows);
                                    // The page number checked here is the one this request sent,
                                    // captured from the parameter.
                                    if (moreYfPage==1){
                                        moreyftotalLists=moreyflists;
                                        moreYFAdapter.addLists(moreyftotalLists);
                                    }else {
                                        moreYFAdapter.notifyDataSetChanged();
                                    }
                                    // moreYFAdapter is set on lvMoreyf again after every non-empty
                                    // page.
                                    lvMoreyf.setAdapter(moreYFAdapter);
                                }
                        });
                    }}
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the generic toast and steps moreYfPage back for a
                    // retry.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FanliActivity.this.moreYfPage--;
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getDS, but against the ShopOrder endpoint with status "1", and no money field
     * is read. The parameter shadows the moreDsPage field.
     */
    private void getMoreDS(int moreDsPage) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url=Constant.BaseUrl+"/app.php?c=ShopOrder&a=getOrderList";
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("token", token)
                .add("status", "1")
                .add("p", moreDsPage+"").build();
        Request request=new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // moreDsPage is lowered on the UI thread so that the next scroll on
                        // scrollView3 repeats this page.
                        FanliActivity.this.moreDsPage--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String result=response.body().string();
                try {
                    JSONObject object=new JSONObject(result);
                    String code=object.getString("code");
                    // A reply without "data" goes to the catch before code is checked.
                    JSONObject data=object.getJSONObject("data");
                    if (code.equals("0")){
                        JSONArray list=data.getJSONArray("list");
                        int length=list.length();
                        if (length==0){
                            // An empty page marks lvMoreds complete without stepping moreDsPage
                            // back.
                            lvMoreds.loadingComplete();
                        }else {
                        final List<OrderBean> rows=new ArrayList<>();
                        for (int i=0;i<length;i++){
                            OrderBean bean=new OrderBean();
                            JSONObject dsObj= (JSONObject) list.get(i);
                            bean.id=dsObj.getString("id");
                            bean.order_num=dsObj.getString("order_num");
                            bean.apply_time=dsObj.getString("apply_time");
                            rows.add(bean);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    moredslists.addAll(rows);
                                    // Page 1 here means the page this request asked for, not the
                                    // counter's current value.
                                    if (moreDsPage==1){
                                        moredstotalLists=moredslists;
                                        moreDsAdapter.addLists(moredstotalLists);
                                    }else {
                                        moreDsAdapter.notifyDataSetChanged();
                                    }
                                    // moreDsAdapter is reattached after each non-empty page.
                                    lvMoreds.setAdapter(moreDsAdapter);
                                }
                        });
                    }}
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors show the generic toast and lower moreDsPage so the page can be
                    // fetched again.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FanliActivity.this.moreDsPage--;
                        }
                    });
                }
            }
        });

    }

    /**
     * Only "tb" and "more" are ever assigned to falg. Any other value would make submit do
     * nothing.
     */
    private void doSubmit(String falg) {
        if ("tb".equals(falg)){
            getTbSubmit();
        }else if ("more".equals(falg)){
            getMore();
        }
    }

    /**
     * Posts the typed order number with the token to the ShopOrder apply endpoint and shows the
     * server's msg. No loading dialog is used, the input is not cleared, and no list is reloaded
     * afterwards.
     */
    private void getMore() {
        // TextUtils.isEmpty rejects only an empty field. An order number made only of spaces is
        // sent as typed.
        if (!TextUtils.isEmpty(etOrderNum.getText())){
            strOrder=etOrderNum.getText().toString();
            String url= Constant.BaseUrl+"/app.php?c=ShopOrder&a=apply";
            OkHttpClient okHttpClient=new OkHttpClient();
            FormBody body=new FormBody.Builder()
                    .add("token",token)
                    .add("order_num",strOrder)
                    .build();
            Request request=new Request.Builder().url(url).post(body).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Network failures only print the stack trace and show this toast; nothing
                    // else changes.
                    ToastUtil.showToast("请检查您的网络是否连接");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result=response.body().string();
                    try {
                        JSONObject object=new JSONObject(result);
                        // code is read and discarded. A reply without code still throws, so no
                        // toast is shown, while any reply carrying msg is shown whatever its code.
                        object.getString("code");
                        final String msg=object.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The toast runs on the UI thread because onResponse runs on an
                                // OkHttp thread.
                                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {

            // This branch runs on the UI thread during the click, so the toast is shown directly.
            Toast.makeText(mContext,"订单号不能为空！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identical to getMore except that it posts to the TaobaoOrder apply endpoint. It is used
     * while falg is "tb".
     */
    private void getTbSubmit() {
        if (!TextUtils.isEmpty(etOrderNum.getText())){
            strOrder=etOrderNum.getText().toString();
            // Only the controller in the URL differs between the two submit paths; the form fields
            // are the same.
            String url= Constant.BaseUrl+"/app.php?c=TaobaoOrder&a=apply";
            OkHttpClient okHttpClient=new OkHttpClient();
            FormBody body=new FormBody.Builder()
                    .add("token",token)
                    .add("order_num",strOrder)
                    .build();
            Request request=new Request.Builder().url(url).post(body).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Network failures show this toast and leave the entered order number in
                    // place.
                    ToastUtil.showToast("请检查您的网络是否连接");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result=response.body().string();
                    try {
                        JSONObject object=new JSONObject(result);
                        // As in getMore, code is read only for the JSONException it throws when
                        // missing. msg is then shown whatever the code value is.
                        object.getString("code");
                        final String msg=object.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {

            // The empty case returns with this toast and sends no request.
            Toast.makeText(mContext,"订单号不能为空！",Toast.LENGTH_SHORT).show();
        }
    }
}
