/*
 * Shows a shop browser with three levels: a horizontal row of top categories, a grid of
 * subcategories, and a list of goods that loads further pages when the scroll view reaches its
 * end. The requests chain. init asks for the top categories, and that reply selects the first one
 * and asks for its subcategories. That reply then makes the first subcategory current and asks for
 * its goods at the current page. A tap on either menu resets the goods and restarts the chain from
 * that level. Each request posts a form with OkHttp, parses the reply on the callback thread, and
 * applies the result to the views through runOnUiThread.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.MallFirstAdapter;
import com.zalnovio.aliclient.adapter.MallGoodsAdapter;
import com.zalnovio.aliclient.adapter.MallSecondAdapter;
import com.zalnovio.aliclient.bean.MallFirst;
import com.zalnovio.aliclient.bean.MallGoods;
import com.zalnovio.aliclient.bean.MallSecond;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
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

public class MallActivity extends BaseActivity{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.hor_oneMenu)
    HorizontalListView horOneMenu;
    @BindView(R.id.gv_secondaryMenu)
    GridView gvSecondaryMenu;
    @BindView(R.id.loadMoreList)
    ScrollInListView loadMoreList;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    /**
     * Top categories. The getFirstMenu reply appends to this list on the callback thread, and
     * positions in the horizontal row index into it.
     */
    List<MallFirst> firstLists = new ArrayList<>();
    /**
     * Subcategories behind the grid. The code here replaces this list and does not edit it, so
     * grid tap positions index into whichever list the last reply or tap installed.
     */
    List<MallSecond> secondLists = new ArrayList<>();
    /**
     * Used here only to give the goods adapter an empty list when a menu tap resets the goods.
     */
    List<MallGoods> goodsLists = new ArrayList<>();
    /**
     * Every goods item loaded for the current subcategory, across pages, and the list that goods
     * item taps index into. A page "1" reply replaces it and later pages append to it.
     */
    List<MallGoods> totalLists = new ArrayList<>();
    MallFirstAdapter firstAdapter;
    MallSecondAdapter secondAdapter;
    MallGoodsAdapter goodsAdapter;
    String firstId;
    /**
     * The subcategory whose goods are shown and paged. It stays null until the first subcategory
     * reply or grid tap, and the scroll listener checks for that.
     */
    String secondId;
    /**
     * Current goods page, 1-based. It goes back to 1 whenever the top category or subcategory
     * changes, and one step back when a goods request fails, so that page is asked for again.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        ContentViewId = R.layout.activity_mall;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    /**
     * The adapters are created before getFirstMenu because its reply, which arrives later,
     * attaches firstAdapter. The listeners registered afterwards fire only on user taps or
     * scrolls.
     */
    private void init() {
        firstAdapter = new MallFirstAdapter(mContext);
        secondAdapter = new MallSecondAdapter(mContext);
        goodsAdapter = new MallGoodsAdapter(mContext);

        getFirstMenu();

        horOneMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both lists are emptied and page reset before the new fetch, so the grid and the
                // goods show empty until the replies and the first goods request asks for page 1.
                firstId = firstLists.get(position).merchant_goods_cat_id;
                firstAdapter.setPos(position);
                firstAdapter.notifyDataSetChanged();
                // A fresh list, not a clear(). The getSecondMenu reply then puts its own list in
                // its place.
                secondLists = new ArrayList<>();
                secondAdapter.addLists(secondLists);
                secondAdapter.notifyDataSetChanged();
                goodsLists = new ArrayList<>();
                page = 1;
                goodsAdapter.addLists(goodsLists);
                goodsAdapter.notifyDataSetChanged();
                getSecondMenu(firstId);
            }
        });
        gvSecondaryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike a top-category tap, this keeps the grid as it is and fetches goods for
                // the tapped subcategory straight away, starting from page 1.
                page = 1;
                secondId = secondLists.get(position).merchant_goods_cat_id;
                goodsLists = new ArrayList<MallGoods>();
                goodsAdapter.addLists(goodsLists);
                goodsAdapter.notifyDataSetChanged();
                getGoods(secondId, page + "");
            }
        });
        scrollView.smoothScrollTo(0, 20);
        // Load the next page of goods when the scroll view reports reaching the end
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Incremented before the request. Each end-of-scroll event asks for the next page
                // of the current secondId; before a subcategory is known there is nothing to page.
                if (secondId == null) return;
                page = page + 1;
                getGoods(secondId, page + "");
            }
        });
        loadMoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Constant.goodsId passes the chosen goods id to MallDetailActivity, because the
                // intent has no extras. The index goes into totalLists because that list holds
                // every loaded page in row order.
                Constant.goodsId = totalLists.get(position).merchant_goods_id;
                Intent mallIntent = new Intent(mContext,MallDetailActivity.class);
                startActivity(mallIntent);
            }
        });
    }

    /**
     * Posts pid=id to get the subcategories of one top category. An empty list, a code other than
     * "0", a parse error or a network failure leaves the grid as it was and fetches no goods.
     */
    private void getSecondMenu(String id) {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoodsCat&a=getSubListByParent";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("pid", id)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body here on the callback thread, which is why no view
                // is touched until runOnUiThread.
                String responseString = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Only code "0" counts as success. Any other reply is dropped without notice
                    // once the dialog has been dismissed.
                    if (jsonObject.getString("code").equals("0")) {
                        JSONArray listArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        int listArrayCount = listArray.length();
                        if (listArrayCount > 0) {
                            // This reply's own list: secondLists, which the grid shows, changes
                            // only on the UI thread.
                            final List<MallSecond> lists = new ArrayList<>();
                            for (int i = 0; i < listArrayCount; i++) {
                                JSONObject object = (JSONObject) listArray.get(i);
                                MallSecond mallSecond = new MallSecond();
                                mallSecond.icon = object.getString("icon");
                                mallSecond.name = object.getString("name");
                                mallSecond.merchant_goods_cat_id = object.getString("merchant_goods_cat_id");
                                mallSecond.pid = object.getString("pid");
                                lists.add(mallSecond);
                            }
                            MallActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    secondLists = lists;
                                    secondAdapter.addLists(secondLists);
                                    gvSecondaryMenu.setAdapter(secondAdapter);
                                    // The first subcategory becomes current, and its goods are
                                    // asked for at the page field. A top-category tap has reset
                                    // that field to 1, and on first load it still holds its
                                    // initial 1.
                                    secondId = secondLists.get(0).merchant_goods_cat_id;
                                    getGoods(secondLists.get(0).merchant_goods_cat_id,page+"");
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts goods_cat_id and p to get one page. For example, with page 1 shown, reaching the end
     * makes page 2 and asks for "2". If that fails, page drops back to 1, so the next end of
     * scroll asks for "2" again. An empty reply only calls loadingComplete and leaves page as it
     * was incremented, so after an empty page 3 the next scroll asks for 4.
     */
    private void getGoods(String id, final String page) {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoods&a=getGoodsListByCat";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("goods_cat_id", id)
                .add("p", page)
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                MallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The next end of the scroll asks for the page that failed again.
                        MallActivity.this.page = Integer.parseInt(page) - 1;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONArray listArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        int listArrayCount = listArray.length();
                        if (listArrayCount == 0){
                            MallActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreList.loadingComplete();
                                }
                            });
                        }else {
                            // A new list per response, kept to this reply, so each batch is
                            // separate from what is already shown and from other replies.
                            final List<MallGoods> lists = new ArrayList<>();
                            for (int i = 0; i < listArrayCount; i++) {
                                JSONObject object = (JSONObject) listArray.get(i);
                                MallGoods mallGoods = new MallGoods();
                                mallGoods.goods_name = object.getString("goods_name");
                                mallGoods.img = object.getString("img");
                                mallGoods.merchant_goods_id = object.getString("merchant_goods_id");
                                mallGoods.goods_cat_id = object.getString("goods_cat_id");
                                mallGoods.deductible_price = object.getString("deductible_price");
                                mallGoods.price = object.getString("price");
                                lists.add(mallGoods);
                            }
                            MallActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The page string sent with this request decides the branch,
                                    // not the field, which may have moved on by the time this
                                    // reply runs. Page "1" starts a fresh totalLists that is the
                                    // same list handed to the adapter; later pages append to it
                                    // and notify.
                                    if ("1".equals(page)) {
                                        goodsAdapter.addLists(lists);
                                        totalLists = lists;
                                    } else {
                                        totalLists.addAll(lists);
                                        goodsAdapter.notifyDataSetChanged();
                                    }
                                    // Called again on every non-empty reply, including replies for
                                    // appended pages.
                                    loadMoreList.setAdapter(goodsAdapter);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts an empty form to get the top categories. The first entry is selected and its
     * subcategories are fetched only when the list is non-empty.
     */
    private void getFirstMenu() {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoodsCat&a=getTopCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.getString("code").equals("0")) {
                        JSONArray listArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        int listArrayCount = listArray.length();
                        for (int i = 0; i < listArrayCount; i++) {
                            JSONObject object = (JSONObject) listArray.get(i);
                            MallFirst mallFirst = new MallFirst();
                            mallFirst.merchant_goods_cat_id = object.getString("merchant_goods_cat_id");
                            mallFirst.name = object.getString("name");
                            firstLists.add(mallFirst);
                        }
                        MallActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is attached before it is filled. setPos(0) matches
                                // the setPos call that a tap on the first category would make.
                                horOneMenu.setAdapter(firstAdapter);
                                firstAdapter.addLists(firstLists);
                                firstAdapter.setPos(0);
                                if (!firstLists.isEmpty()) {
                                    getSecondMenu(firstLists.get(0).merchant_goods_cat_id);
                                }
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
