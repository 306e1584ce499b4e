/*
 * Shows a horizontal row of goods categories and, under it, a paged list of goods for the selected
 * category. init sets up adapters and listeners and calls getJDCarts, which loads the categories,
 * selects the first one and asks getGoods for page 1. A category tap resets the list and page, and
 * the scroll listener asks for the next page. getGoods posts to a remote service, gets its reply
 * on an OkHttp worker thread, and applies parsed goods on the UI thread through runOnUiThread. The
 * fields lists, totalLists and page are shared between the listeners and these callbacks, and
 * reassigning lists is what marks older replies as stale.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.MoreListJDAdapter;
import com.zalnovio.aliclient.adapter.OneMenuJDAdapter;
import com.zalnovio.aliclient.bean.JDItem;
import com.zalnovio.aliclient.bean.JdGoods;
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

public class WorthBuyJDSecondActivity extends BaseActivity{
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.hor_oneMenu)
    HorizontalListView horOneMenu;
    @BindView(R.id.loadMoreList)
    ScrollInListView loadMoreList;

    /**
     * Filled once by getJDCarts; the position of a tapped category indexes this list to pick the
     * category id.
     */
    List<JDItem> oneMenuLists = new ArrayList<>();

    /**
     * Category id sent as the first-level category in each goods request; it stays empty until the
     * categories load.
     */
    String yqf_id = "";

    /**
     * Goods of the current category. A category tap replaces it with a new list, and getGoods
     * compares against that new identity.
     */
    List<JdGoods> lists = new ArrayList<>();
    /**
     * List read by the goods row click; after a first page arrives it is the same object as lists.
     */
    List<JdGoods> totalLists = new ArrayList<>();
    /**
     * Last page asked for; scrolling moves it up and a failed request for that page moves it back
     * down.
     */
    int page = 1;
    OneMenuJDAdapter oneMenuAdapter;
    MoreListJDAdapter moreListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ContentViewId is assigned before super.onCreate runs; init comes after it and uses the
        // view fields and mContext.
        ContentViewId = R.layout.acticity_worthbuy_second_jd;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        // Only the back control is handled, and it closes this screen.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    private void init() {
        oneMenuAdapter = new OneMenuJDAdapter(mContext);
        moreListAdapter = new MoreListJDAdapter(mContext);
        // The category request is asynchronous, so the listeners below are in place before any
        // reply arrives.
        getJDCarts();

        horOneMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching category remembers its id, highlights it, then gives the adapter a
                // fresh empty list so the old goods disappear at once and late replies for the old
                // list are dropped.
                yqf_id = oneMenuLists.get(position).yqf_id;
                oneMenuAdapter.setPos(position);
                oneMenuAdapter.notifyDataSetChanged();
                lists = new ArrayList<>();
                moreListAdapter.addLists(lists);
                loadMoreList.setAdapter(moreListAdapter);
                // Page restarts at 1, so getGoods takes the branch that installs lists as
                // totalLists.
                page = 1;
                getGoods(page + "");
            }
        });

        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Load the next page
                page++;
                // Each call increments page before asking for it, so page holds the latest page
                // requested; a failed reply steps it back.
                getGoods(page + "");
            }
        });

        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into totalLists, so this relies on totalLists
                // holding the same items in the same order as the adapter; the chosen coupon link
                // is passed through Constant.ticketUrl rather than in the intent.
                Constant.ticketUrl = totalLists.get(position).couponUrl;
                Intent intent = new Intent(mContext, TicketWebJDActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getGoods(final String pageIndex){
        // The category's list when asked: a reply for a category left since is dropped.
        final List<JdGoods> pageLists = lists;
        // The loading dialog is shown for every page request and dismissed on either outcome.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        // Only the category id and the page index vary between requests; pages are 20 items long
        // and the remaining query values are fixed.
        String url = "http://o.yiqifa.com/servlet/interface?method=yiqifa.high.commission.product.list.get" +
                "&app_key=YOUR_APP_KEY" +
                "&app_secret=YOUR_APP_SECRET" +
                "&siteId=YOUR_SITE_ID" +
                "&mallId=647" +
                "&encoding=UTF-8" +
                "&eu_id=a" +
                "&productId=" +
                "&productName=" +
                "&mallName=" +
                "&selfSupport=1" +
                "&description=" +
                "&pcProductUrl=" +
                "&mobileProductUrl=" +
                "&pcPrice=" +
                "&mobilePrice=" +
                "&pcComission=" +
                "&mobileComission=" +
                "&startTime=" +
                "&endTime=" +
                "&isRelatedSales=" +
                "&pcPriceOri=" +
                "&mobilePriceOri=" +
                "&brand=" +
                "&storeName=" +
                "&isPostFree=" +
                "&1stCategoryId=" + yqf_id +
                "&2ndCategoryId=" +
                "&salesVolume=" +
                "&status=" +
                "&mallType=" +
                "&isCoupon=1" +
                "&order=asc" +
                "&orderField=commission" +
                "&pageIndex=" + pageIndex +
                "&pageSize=20";

        // A new client is made for each request; the empty form body only makes this a POST, and
        // all parameters travel in the URL.
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // enqueue runs these callbacks on an OkHttp background thread, so changes to list state or
        // views are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // Example: page 3 fails while page is still 3, so page drops to 2 and the next
                // scroll asks for 3 again; if a category tap has reset page to 1 in the meantime,
                // 3 does not match and page is left alone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The next scroll to the bottom asks for the failed page again.
                        if (page == Integer.parseInt(pageIndex)) {
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before parsing, and body().string() can be consumed
                // only once.
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jb = new JSONObject(responseText);
                    // A code other than "0" ends the reply with nothing changed, page included.
                    if(jb.getString("code").equals("0")) {
                        JSONArray jbArr = jb.getJSONObject("result").getJSONArray("data");
                        int totalCount = jbArr.length();
                        // An empty data array tells the scroll view that loading is complete, and
                        // page stays at the empty index.
                        if(totalCount == 0){
                            scrollView.loadingComplete();
                        }else{
                            for(int i = 0;i < totalCount;i++){
                                JSONObject json = (JSONObject) jbArr.get(i);
                                JdGoods goods = new JdGoods();
                                goods.productName = json.getString("productName");
                                goods.mobliePrice = json.getString("mobliePrice");
                                goods.imgUrl = json.getString("imgUrl");
                                goods.couponUrl = json.getString("couponUrl");
                                goods.mobileCommission = json.getString("mobileCommission");
                                // Items go into the list captured at request time, which a
                                // category tap may already have replaced.
                                pageLists.add(goods);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageLists != lists) {
                                        return;
                                    }
                                    // Page 1 hands lists to the adapter and makes totalLists the
                                    // same object; later pages have grown lists in place and only
                                    // notify the adapter.
                                    if(pageIndex.equals("1")){
                                        moreListAdapter.addLists(lists);
                                        totalLists = lists;
                                    }else{
                                        // lists is shared with totalLists, so new items are already included
                                        if (totalLists != lists) {
                                            totalLists.addAll(lists);
                                        }
                                        moreListAdapter.notifyDataSetChanged();
                                    }
                                    loadMoreList.setAdapter(moreListAdapter);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast and the page step-back also follow a reply whose JSON lacks an
                    // expected key, not only one with unparseable text.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page == Integer.parseInt(pageIndex)) {
                                page--;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the top-level categories from Constant.BaseUrl. It is called only from init, so
     * oneMenuLists starts empty and is appended to without being cleared.
     */
    private void getJDCarts(){
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        String url = Constant.BaseUrl + "/app.php?c=JingdongCat&a=getTopCatList";

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed category request only hides the dialog, and nothing retries it.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jb = new JSONObject(responseText);
                    if(jb.getString("code").equals("0")) {
                        JSONArray jbArr = jb.getJSONObject("data").getJSONArray("list");
                        int totalCount = jbArr.length();
                        for(int i = 0;i < totalCount;i++){
                            JSONObject json = (JSONObject) jbArr.get(i);
                            JDItem jdItem = new JDItem();
                            jdItem.name = json.getString("name");
                            jdItem.yqf_id = json.getString("yqf_id");
                            oneMenuLists.add(jdItem);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Selects the first category and requests its page 1; this needs
                                // at least one category because index 0 is read.
                                oneMenuAdapter.addLists(oneMenuLists);
                                oneMenuAdapter.setPos(0);
                                horOneMenu.setAdapter(oneMenuAdapter);
                                yqf_id = oneMenuLists.get(0).yqf_id;
                                page = 1;
                                getGoods(page + "");
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A parse error here only logs, so no categories are shown and no goods are
                    // requested.
                    e.printStackTrace();
                }
            }
        });
    }

}
