/*
 * Shows shop categories in a horizontal menu and, under it, a pull-to-refresh grid of shops for
 * the selected category, loaded over HTTP with OkHttp. getHor fetches the categories first, and
 * once they are on screen it selects the first one and asks getGrids for its page 1. Tapping a
 * category, pulling down or pulling up all come back through getGrids, which also shares the page,
 * titleId and mallLists fields with these listeners. Replies are parsed on OkHttp's background
 * thread and applied to the views only inside runOnUiThread. Tapping a shop opens MallWebActivity
 * for it.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.MoreMallAdapter;
import com.zalnovio.aliclient.adapter.MoreMallTitleAdapter;
import com.zalnovio.aliclient.bean.MallMoreTitle;
import com.zalnovio.aliclient.bean.MoreMall;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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
 * 全部商家
 */
public class MoreMallActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.hor_menu)
    HorizontalListView horMenu;

    /**
     * Category menu adapter; it is created in init but set on horMenu only after the categories
     * arrive.
     */
    MoreMallTitleAdapter titleAdapter;
    /**
     * Grid adapter over mallLists; it is replaced whenever mallLists is replaced, so the two
     * always refer to the same list.
     */
    MoreMallAdapter moreMallAdapter;

    /**
     * The next page to request in the current category. It resets to 1 when the category changes
     * or the grid is pulled down, and steps back one when a request fails.
     */
    int page = 1;
    /**
     * Categories from getHor's reply, in reply order; menu taps read them by position, so position
     * i here is menu item i.
     */
    List<MallMoreTitle> titleLists = new ArrayList<>();
    /**
     * The category sent with page requests: the first title's once the titles arrive, then the
     * tapped one's.
     */
    String titleId = "";
    /**
     * The shops the grid shows, and the list that shop taps read by position. A category tap or a
     * page-1 reply swaps in a new list, and later pages are appended to it.
     */
    List<MoreMall> mallLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_moremall;
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Registers the three listeners; the category request starts first, and the grid has no
     * adapter until a category tap or the first page-1 reply.
     */
    private void init() {
        titleAdapter = new MoreMallTitleAdapter(mContext);
        getHor(); //获取标题列表
        horMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights the tapped title and makes it the current category before any
                // request, so replies still in flight for the old category fail the check in
                // getGrids and are dropped.
                titleAdapter.setPos(i);
                titleAdapter.notifyDataSetChanged();
                titleId = titleLists.get(i).shop_cat_id;
                page = 1;
                // An empty list and a fresh adapter clear the old category's shops at once, before
                // page 1 of the new one comes back.
                mallLists = new ArrayList<>();
                moreMallAdapter = new MoreMallAdapter(mContext, mallLists);
                pullRefreshGrid.setAdapter(moreMallAdapter);
                getGrids(page, titleId);
            }
        });
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page-1 branch in getGrids puts the reply's list and a new adapter in place, so
                // the old items stay on screen, and in mallLists, until the reply lands.
                page = 1;
                getGrids(page, titleId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request; a failure or error reply steps it back.
                // For example, at page 2 a pull-up asks for 3, and if that fails the field returns
                // to 2 and the next pull-up asks for 3 again.
                page = page + 1;
                getGrids(page, titleId);
            }
        });
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped shop's url and name are handed over by storing them in Constant's
                // static fields; the Intent carries no extras.
                Constant.url = mallLists.get(i).url;
                Constant.name = mallLists.get(i).shop_name;
                Intent intent = new Intent(mContext, MallWebActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取标题列表
     */
    private void getHor() {
        // The loading dialog is dismissed in both the failure and the response callback.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url = Constant.BaseUrl + "/app.php?c=ShopCat&a=getCatList";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog goes away; no menu is shown and no shops
                // are requested.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // The body can be read only once, so it is turned into one string and parsed from
                // that.
                String json = response.body().string();
                try {
                    JSONObject js = new JSONObject(json);
                    String code = js.getString("code");
                    String msg = js.getString("msg");
                    // A "0" code means success; any other code shows the server's msg in a toast.
                    if ("0".equals(code)) {
                        JSONObject jsObj = js.getJSONObject("data");
                        JSONArray jsArray = jsObj.getJSONArray("list");
                        int len = jsArray.length();
                        // Each entry needs both shop_cat_id and shop_cat_name; a missing key
                        // throws JSONException, which stops the loop and is only printed.
                        for (int i = 0; i < len; i++) {
                            JSONObject js_local = (JSONObject) jsArray.get(i);
                            MallMoreTitle title = new MallMoreTitle();
                            title.shop_cat_id = js_local.getString("shop_cat_id");
                            title.shop_cat_name = js_local.getString("shop_cat_name");
                            titleLists.add(title);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adapter and view work happens here because views may be touched
                                // only on the UI thread.
                                titleAdapter.addCartLists(titleLists);
                                titleAdapter.setPos(0);
                                horMenu.setAdapter(titleAdapter);
                                page = 1;
                                // titleId is set before the first page request so that its reply
                                // passes the category check in getGrids.
                                titleId = titleLists.get(0).shop_cat_id;
                                getGrids(page, titleLists.get(0).shop_cat_id);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
     * 获取商家列表
     */
    private void getGrids(final int page, String cat_id) {
        // Each call has its own dialog and request, and nothing cancels an earlier call that is
        // still running.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url = Constant.BaseUrl + "/app.php?c=Shop&a=getShopList";
        OkHttpClient client = new OkHttpClient();
        // Sent as form fields: the category id, the page number as a decimal string, and a fixed
        // page size of 20.
        FormBody body = new FormBody.Builder()
                .add("shop_cat_id", cat_id)
                .add("p", page + "")
                .add("per", 20 + "")
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pull ends, and the next one asks for the page that failed again.
                        MoreMallActivity.this.page = page - 1;
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                try {
                    JSONObject js = new JSONObject(json);
                    String code = js.getString("code");
                    String msg = js.getString("msg");
                    if ("0".equals(code)) {
                        final JSONObject jsObj = js.getJSONObject("data");
                        JSONArray jsArray = jsObj.getJSONArray("list");
                        int len = jsArray.length();
                        // An empty page only ends the pull. mallLists and the page field stay as
                        // they are, so if page 4 is empty the field stays 4 and the next pull-up
                        // asks for 5.
                        if (len == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pullRefreshGrid.onRefreshComplete();
                                }
                            });
                        } else {
                            final List<MoreMall> lists = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                // Each shop needs img, shop_name, commission and url; one missing
                                // key abandons the whole page through the JSONException handler.
                                JSONObject js_local = (JSONObject) jsArray.get(i);
                                MoreMall mall = new MoreMall();
                                mall.img = js_local.getString("img");
                                mall.shop_name = js_local.getString("shop_name");
                                mall.commission = js_local.getString("commission");
                                mall.url = js_local.getString("url");
                                // Items go to this reply's own list. mallLists, which the grid
                                // shows, changes only on the UI thread below.
                                lists.add(mall);
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply for a category the user has since left is dropped.
                                    if (!cat_id.equals(titleId)) return;
                                    // page is this request's captured parameter, not the field, so
                                    // each reply is handled by the page it asked for. Page 1 binds
                                    // a new adapter to its own list, while later pages append to
                                    // mallLists and notify the existing one.
                                    if (page == 1) {
                                        mallLists = lists;
                                        moreMallAdapter = new MoreMallAdapter(mContext, mallLists);
                                        pullRefreshGrid.setAdapter(moreMallAdapter);
                                    } else {
                                        mallLists.addAll(lists);
                                        moreMallAdapter.notifyDataSetChanged();
                                    }
                                    pullRefreshGrid.onRefreshComplete();
                                }
                            });
                        }
                    } else {
                        // For an error code the page is stepped back as on failure. On page 1 the
                        // field becomes 0, so the next pull-up asks for page 1 again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MoreMallActivity.this.page = page - 1;
                                pullRefreshGrid.onRefreshComplete();
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
     * Tapping the back area closes this screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
