/*
 * Lists Taobao goods for the home screen's keyword, ten per page. goodsLists is created once,
 * handed to the adapter in onCreate and never replaced. Each loaded page is appended to it on the
 * UI thread, followed by notifyDataSetChanged. onCreate requests page 1. Each scroll-to-end event
 * increments page and requests the next one, while a network or parse failure decrements page
 * again so a later scroll retries it. A tapped row fills the Constant fields that
 * TicketWebActivity reads, then opens it.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.TbGoodsAdapter;
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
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
 * The Taobao goods whose names hold Constant.searchKey (typed on the home screen), ten a page;
 * the next page loads when the list is scrolled to its end.
 */
public class TbSearchActivity extends BaseActivity {
    Scrollview scrollView;
    ScrollInListView loadMoreList;
    TbGoodsAdapter tbGoodsAdapter;
    /**
     * Only ever appended to, on the UI thread, so row positions stay stable for the item click.
     */
    List<GoodsWithTicket> goodsLists = new ArrayList<>();
    /**
     * Counts the last page requested. It moves up on scroll and back down when a request fails.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_tb_search;
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(Constant.searchKey);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView = (Scrollview) findViewById(R.id.scrollView);
        loadMoreList = (ScrollInListView) findViewById(R.id.loadMoreList);
        tbGoodsAdapter = new TbGoodsAdapter(mContext);
        // The adapter gets the list before the first load, so it can be attached right away and
        // shows nothing until page 1 arrives.
        tbGoodsAdapter.addLists(goodsLists);
        loadMoreList.setAdapter(tbGoodsAdapter);
        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Constant.ticketUrl = goodsLists.get(position).coupon_url;
                // TicketWebActivity reopens nothing for this flag. Since this screen is not
                // finished, back from the coupon page returns here.
                Constant.pageFlag = "tbSearch";
                Constant.momentRebate = goodsLists.get(position).fee;
                // Sets the top rebate to a tenth of fee, as a string: fee "10" gives 1.0, stored
                // as "1.0". A fee that is not numeric makes parseDouble throw
                // NumberFormatException.
                Constant.topRebate = Double.parseDouble(goodsLists.get(position).fee) * 0.1 + "";
                startActivity(new Intent(mContext, TicketWebActivity.class));
            }
        });
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Counts up before requesting. If the request fails, the callbacks undo this step.
                page++;
                getGoods(page + "");
            }
        });
        getGoods(page + "");
    }

    private void getGoods(String pageNo) {
        // A loading dialog is shown for every request and dismissed in both callbacks.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        FormBody body = new FormBody.Builder()
                .add("goods_name", Constant.searchKey)
                .add("page", pageNo)
                .add("per", "10")
                .build();
        Request request = new Request.Builder().url(Constant.BaseUrl + "/app.php?c=TaobaoGoods&a=getGoodsList").post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolled back on the UI thread, where the increment also happens. If page
                        // 3 fails, page returns to 2 and the next scroll asks for 3 again.
                        TbSearchActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // The dialog is dismissed only after the whole body has been read.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONObject("data").getJSONArray("list");
                    // An empty page ends loading on the scroll view and shows the end-of-list
                    // toast. page is not rolled back here, so it stays at the empty page's number.
                    if (jsonArray.length() == 0) {
                        scrollView.loadingComplete();
                        ToastUtil.showToast("我也是有底线的，别拉了！");
                        return;
                    }
                    // The page is built on the worker thread and added to goodsLists in one step
                    // on the UI thread. The adapter therefore never sees a half-filled page.
                    final List<GoodsWithTicket> pageLists = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject oo = jsonArray.getJSONObject(i);
                        GoodsWithTicket goods = new GoodsWithTicket();
                        // All seven keys are required. If any is missing, a JSONException drops
                        // the whole page and sends control to the catch below.
                        goods.goods_name = oo.getString("goods_name");
                        goods.goods_id = oo.getString("goods_id");
                        goods.img = oo.getString("img");
                        goods.price = oo.getString("price");
                        goods.fee = oo.getString("fee");
                        goods.coupon_amount = oo.getString("coupon_amount");
                        goods.coupon_url = oo.getString("coupon_url");
                        pageLists.add(goods);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appending and notifying together on the main thread keep the
                            // adapter's count and its rows in step.
                            goodsLists.addAll(pageLists);
                            tbGoodsAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error shows a generic toast and rolls page back, just like a network
                    // failure.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TbSearchActivity.this.page--;
                        }
                    });
                }
            }
        });
    }
}
