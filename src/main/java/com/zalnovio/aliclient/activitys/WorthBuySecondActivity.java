/*
 * Shows a two-level category browser and a paged list of discounted goods. init loads the top
 * categories. Each response or tap puts category ids into shared fields on Constant, which
 * getSecondMenu and getGoodsLists read when they build their requests, so those fields must be set
 * before the calls. getGoodsLists posts a form with OkHttp and parses the JSON into
 * GoodsWithTicket items. On the main thread it then replaces the shown list for page 1 or appends
 * to it for later pages. Scrolling to the bottom advances page, and tapping a product stores its
 * coupon and rebate values in Constant before opening TicketWebActivity.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.GridViewAdapter;
import com.zalnovio.aliclient.adapter.MoreListAdapter;
import com.zalnovio.aliclient.adapter.OneMenuAdapter;
import com.zalnovio.aliclient.bean.GoodsCortItem;
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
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

public class WorthBuySecondActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.hor_oneMenu)
    HorizontalListView horOneMenu;
    @BindView(R.id.gv_secondaryMenu)
    GridView gvSecondaryMenu;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_sellNum)
    TextView tvSellNum;
    @BindView(R.id.tv_rebate)
    TextView tvRebate;
    @BindView(R.id.loadMoreList)
    ScrollInListView loadMoreList;
    @BindView(R.id.scrollView)
    Scrollview scrollView;

    OneMenuAdapter oneMenuAdapter;
    GridViewAdapter gridViewAdapter;
    MoreListAdapter moreListAdapter;
    /**
     * Hold the latest server results for each menu. The menu click listeners index into them by
     * position, so each list is replaced together with its adapter's data.
     */
    List<GoodsCortItem> oneMenuLists = new ArrayList<>();
    List<GoodsCortItem> secondMenuLists = new ArrayList<>();
    /**
     * Items parsed by the most recent getGoodsLists call; each call assigns a new list here first.
     */
    List<GoodsWithTicket> goodsLists = new ArrayList<>();

    /**
     * The goods shown in loadMoreList, in display order, which item taps read by position. Page 1
     * replaces it and later pages append to it.
     */
    List<GoodsWithTicket> loadmoreLists = new ArrayList<>();

    /**
     * 1-based page number. It goes back to 1 when a second-level category is picked, goes up by
     * one on each scroll to the bottom and back down by one when that page's request fails.
     */
    int page = 1;


    String sortFlag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class has the layout id when its onCreate runs.
        ContentViewId = R.layout.acticity_worthbuy_second;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * The top-category request and the first goods request both start here without waiting for
     * each other. So the first goods page uses whatever Constant.key and the category ids hold at
     * that moment.
     */
    private void init() {
        oneMenuAdapter = new OneMenuAdapter(mContext);
        gridViewAdapter = new GridViewAdapter(mContext);
        moreListAdapter = new MoreListAdapter(mContext);
        RequestApi.getTaoBaoGoodsCort(new ResponseCallBack<GoodsCortItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<GoodsCortItem> bean) {
                super.onObjectResponse(bean);
                // getSecondMenu is called only after this list arrives, and it uses Constant.pid
                // as it stands then.
                oneMenuLists = bean.data.list;
                oneMenuAdapter.addLists(oneMenuLists);
                horOneMenu.setAdapter(oneMenuAdapter);
                getSecondMenu();
            }
        });
        horOneMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both pid and taobao_cat_id take the tapped top category's taobao_cat_id. pid
                // drives the second-level request and taobao_cat_id goes into later goods
                // requests; the goods list itself is not reloaded here.
                Constant.pid = oneMenuLists.get(position).getTaobao_cat_id();
                Constant.taobao_cat_id = oneMenuLists.get(position).getTaobao_cat_id();
                getSecondMenu();
            }
        });
        gvSecondaryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a second-level category clears the keyword and starts again at page 1,
                // so the response replaces the list instead of adding to it.
                Constant.key = "";
                Constant.taobao_cat_id2 = secondMenuLists.get(position).getTaobao_cat_id();
                page = 1;
                getGoodsLists(Constant.key, "" + page);
            }
        });
        getGoodsLists(Constant.key, "" + page);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Loads the next page with the same keyword.
                page++;
                getGoodsLists(Constant.key, "" + page);
                // loadingComplete is called right after the request is queued, not when it
                // finishes.
                scrollView.loadingComplete();
            }
        });
        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Values for TicketWebActivity pass through Constant, so all of them are set
                // before the start call; this screen then finishes.
                Constant.ticketUrl = loadmoreLists.get(position).coupon_url;
                Constant.pageFlag = "secondBuy";
                Constant.momentRebate = loadmoreLists.get(position).fee;
                // fee must parse as a double, or parseDouble throws NumberFormatException. For
                // example, fee "20" gives 20 × 0.1 = 2.0, stored as "2.0", and "12.5" gives
                // "1.25".
                Constant.topRebate = "" + Double.parseDouble(loadmoreLists.get(position).fee) * 0.1;
                Intent intent = new Intent(mContext, TicketWebActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Replaces the grid contents with the sub-categories of Constant.pid, so callers set pid
     * first.
     */
    public void getSecondMenu() {
        RequestApi.getTaoBaoSecondGoodsCort(Constant.pid, new ResponseCallBack<GoodsCortItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<GoodsCortItem> bean) {
                super.onObjectResponse(bean);
                secondMenuLists = bean.data.list;
                gridViewAdapter.addLists(secondMenuLists);
                gvSecondaryMenu.setAdapter(gridViewAdapter);
            }
        });
    }

    /**
     * page is later compared as a string with "1", so callers pass it as a plain decimal built
     * with "" + page.
     */
    private void getGoodsLists(String goods_name, final String page) {
        goodsLists = new ArrayList<>();
        // Both callbacks dismiss this dialog, including the case where the JSON later fails to
        // parse.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        String url = Constant.BaseUrl + "/app.php?c=TaobaoGoods&a=getGoodsList";
        OkHttpClient client = new OkHttpClient();
        // per sets the page size to 10, so page n asks for the n-th block of ten goods.
        FormBody body = new FormBody.Builder()
                .add("goods_name", goods_name)
                .add("taobao_cat_id", Constant.taobao_cat_id)
                .add("taobao_cat_id2", Constant.taobao_cat_id2)
                .add("page", page)
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue runs the call on OkHttp's worker threads and calls back there, which is why the
        // changes to page, the lists and the adapter are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                scrollView.loadingComplete();
                e.printStackTrace();
                // The check and the decrement run on the main thread, where the listeners also
                // change page.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The next scroll to the bottom asks for the failed page again.
                        if (WorthBuySecondActivity.this.page == Integer.parseInt(page)) {
                            // Undone only if no other page has been asked for since. Example: a
                            // request for "3" fails while page is 3, so page goes back to 2; if a
                            // category tap has already reset page to 1, it stays 1.
                            WorthBuySecondActivity.this.page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory, and it can be read only once.
                String responseData = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(responseData);
                    // A body without data.list throws JSONException, which is caught below, so
                    // nothing is shown or changed.
                    JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                    int lenght = jsonArray.length();
                    // An empty page is treated as the end of the data: the scroll loading state is
                    // reset and a toast is shown. An empty page 1 still replaces the shown goods.
                    if (lenght == 0) {
                        scrollView.loadingComplete();
                        ToastUtil.showToast("我也是有底线的，别拉了！");
                    }
                    if (lenght > 0 || page.equals("1")) {
                        for (int i = 0; i < lenght; i++) {
                            // getString throws if any of these keys is missing, which drops the
                            // whole page before anything reaches the UI.
                            JSONObject oo = (JSONObject) jsonArray.get(i);
                            GoodsWithTicket goodsWithTicket = new GoodsWithTicket();
                            goodsWithTicket.goods_name = oo.getString("goods_name");
                            goodsWithTicket.goods_id = oo.getString("goods_id");
                            goodsWithTicket.img = oo.getString("img");
                            goodsWithTicket.price = oo.getString("price");
                            goodsWithTicket.fee = oo.getString("fee");
                            goodsWithTicket.coupon_amount = oo.getString("coupon_amount");
                            goodsWithTicket.coupon_url = oo.getString("coupon_url");
                            goodsLists.add(goodsWithTicket);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // page here is the request's own value, not the field, so each
                                // response is placed by the page it asked for even if the field
                                // has moved on.
                                if (page.equals("1")) {
                                    moreListAdapter.addLists(goodsLists);
                                    // loadmoreLists now points at this page's list, so later pages
                                    // append to it and item taps index the rows just loaded.
                                    loadmoreLists = goodsLists;
                                } else {
                                    loadmoreLists.addAll(goodsLists);
                                    moreListAdapter.notifyDataSetChanged();
                                }

                                loadMoreList.setAdapter(moreListAdapter);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
