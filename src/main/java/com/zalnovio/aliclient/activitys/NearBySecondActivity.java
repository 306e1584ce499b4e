/*
 * Shows a paged list of merchants, filtered by two type ids held in Constant, with a two-column
 * category popup for choosing them. init fetches page 1 and the category menu, scrolling to the
 * end fetches the next page, and picking a category restarts at page 1. getNearByLists posts a
 * form with OkHttp and parses the rows on the callback thread. It then hands them to the UI
 * thread, where page 1 replaces loadrecords and later pages append to it. The scroll listener, the
 * popup handlers and the network callbacks share page, loadrecords and nearByLists, and every
 * write to them happens on the UI thread.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.NearByLvAdapter;
import com.zalnovio.aliclient.adapter.NearByMenuAdapter;
import com.zalnovio.aliclient.adapter.NearByRightMenuAdapter;
import com.zalnovio.aliclient.bean.NearByCortItem;
import com.zalnovio.aliclient.bean.OffLineItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.ScrollInListView;
import com.zalnovio.aliclient.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearBySecondActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_toClick)
    LinearLayout llToClick;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.ll_noopsyche)
    LinearLayout llNoopsyche;
    @BindView(R.id.lv_nearbyStore)
    ScrollInListView lvNearbyStore;
    @BindView(R.id.scrollView)
    Scrollview scrollView;


    /**
     * The empty list the adapter shows after a filter is picked, until that filter's first page
     * arrives; a page's reply is shown only while this is the list it was asked under. Each
     * response parses its rows into a list of its own.
     */
    List<OffLineItem> nearByLists = new ArrayList<>();

    /**
     * Rows behind the store list; a tapped item's position indexes this list, which page 1
     * replaces and later pages extend.
     */
    List<OffLineItem> loadrecords = new ArrayList<>();
    /**
     * Top-level categories from the menu request; a left-column tap reads its type id by position.
     */
    List<NearByCortItem> leftLists = new ArrayList<>();
    NearByMenuAdapter menuAdapter;
    NearByRightMenuAdapter rightAdapter;

    /**
     * Sublist read by the last right-column tap, also reassigned while init fills mapRight.
     */
    List<NearByCortItem> rightLists ;
    int postion = 0;

    /**
     * Each category's sublist, keyed by the category's position in leftLists; for example, the
     * third category's sublist sits under key 2.
     */
    Map<Integer, List<NearByCortItem>> mapRight = new HashMap<>();
    NearByLvAdapter lvAdapter;
    /**
     * Next page to fetch, starting at 1; a failed or unparsable reply steps it back by one.
     */
    int page = 1;
    /**
     * Once set to 1 it is never reset, so later popups keep using the last picked category.
     */
    int clickFlag = 0;// 0没有点击  1点击

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the layout id is already in place when
        // BaseActivity.onCreate runs.
        ContentViewId = R.layout.activity_secondery_listmenu;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        menuAdapter = new NearByMenuAdapter(mContext);

        rightAdapter = new NearByRightMenuAdapter(mContext);

        lvAdapter = new NearByLvAdapter(mContext);


        // Page 1 is requested with whatever type ids Constant holds when the screen opens.
        getNearByLists("" + page);

        // page is incremented before the request, so it always names the page last asked for.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                page++;
                getNearByLists("" + page);
                scrollView.loadingComplete();
            }
        });


        // Runs alongside the page 1 request; its reply fills the left adapter and mapRight.
        RequestApi.getNearByAllMenu(new ResponseCallBack<NearByCortItem>(mContext) {

            @Override
            public void onObjectResponse(BaseResponseBean<NearByCortItem> bean) {
                super.onObjectResponse(bean);
                leftLists = bean.data.list;
                menuAdapter.addList(leftLists);

                int len = leftLists.size();
                for (int i = 0; i < len; i++) {
                    rightLists = new ArrayList<>();
                    rightLists = leftLists.get(i).sublist;
                    mapRight.put(i, rightLists);
                }

                // The right column starts on the first category's sublist, which matches the id
                // "1" that a right-column tap assumes when no left item was picked.
                rightAdapter.addList(mapRight.get(0));
            }
        });

        lvNearbyStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped merchant's id is passed through Constant rather than the Intent.
                Constant.merchant_id = loadrecords.get(position).merchant_id;
                Intent intent = new Intent(mContext, OffLineStoreActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * pageNo is the page number as a string. "1" starts a new list, and any other value appends to
     * loadrecords.
     */
    private void getNearByLists(final String pageNo) {
        final String url = Constant.BaseUrl + "/app.php?c=Merchant&a=getMerchantList";

        OkHttpClient client = new OkHttpClient();

        // Filters by the two type ids in Constant and asks for six rows a page.
        FormBody body = new FormBody.Builder()
                .add("merchant_type", "2")
                .add("merchant_type_id", Constant.merchant_type_id)
                .add("merchant_type_id2", Constant.merchant_type_id2)
                .add("page", pageNo)
                .add("per", "6")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Call call = client.newCall(request);
        // Compared by identity later: each filter change stores a new empty list in nearByLists,
        // so a reply to a request made before the change fails the check even though both lists
        // are empty.
        final List<OffLineItem> askedUnder = nearByLists;

        call.enqueue(new Callback() {
            // Runs on OkHttp's background thread, so page is changed through runOnUiThread like
            // every other write to it.
            @Override
            public void onFailure(Call call, IOException e) {

                // The list stays as it was, and the next scroll asks for this page again.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NearBySecondActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The whole body is read into a string on the callback thread before any parsing.
                String responseData = response.body().string();
                try {
                    // Kept in this callback, so an overlapping page's reply cannot replace it
                    // before the UI thread reads it.
                    final List<OffLineItem> moreLists = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(responseData);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray listArry = dataObject.getJSONArray("list");
                    int len = listArry.length();
                    // An empty list means there are no more rows: a toast is shown and nothing is
                    // posted to the UI thread.
                    if (len == 0) {
                        ToastUtil.showToast("我是有底线的！");
                        scrollView.loadingComplete();
                    } else {
                        for (int index = 0; index < len; index++) {
                            JSONObject ob = (JSONObject) listArry.get(index);

                            OffLineItem item = new OffLineItem();
                            // getJSONObject and getString throw JSONException on a missing key, so
                            // one incomplete row sends the whole page to the catch below, which
                            // steps page back.
                            item.merchant_msg = ob.getJSONObject("merchant_msg");
                            item.merchant_name = item.merchant_msg.getString("merchant_name");// 店铺名
                            item.merchant_id = item.merchant_msg.getString("merchant_id");// 店铺id
                            item.merchant_detail = ob.getJSONObject("merchant_detail");
                            item.merchant_avatar = item.merchant_detail.getString("merchant_avatar");// 店铺头像
                            item.detail_address = item.merchant_detail.getString("detail_address");// 店铺地址
                            moreLists.add(item);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A page asked before another filter was picked is dropped.
                                if (askedUnder != NearBySecondActivity.this.nearByLists) {
                                    return;
                                }
                                if (pageNo.equals("1")) {
                                    lvAdapter.addList(moreLists);
                                    loadrecords = moreLists;
                                } else {
                                    loadrecords.addAll(moreLists);
                                    lvAdapter.notifyDataSetChanged();
                                }
                                lvNearbyStore.setAdapter(lvAdapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NearBySecondActivity.this.page--;
                        }
                    });
                }
            }
        });
    }

    /**
     * All five header views are wired to this one method, and the view id picks the action.
     */
    @OnClick({R.id.ll_back, R.id.ll_toClick, R.id.ll_all, R.id.ll_nearby, R.id.ll_noopsyche})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_toClick:
                // Opening search also closes this screen, so going back from search does not
                // return here.
                startActivity(new Intent(mContext, SearchActivity.class));
                finish();
                break;
            case R.id.ll_all:
                showAll();
                break;
            case R.id.ll_nearby:
                showNearBy();
                break;
            case R.id.ll_noopsyche:
                showSmart();
                break;
        }
    }

    /**
     * 智能菜单排序
     */
    private void showSmart() {
        //数据
        final String[] data = {"人气优先", "新店优惠", "智能排序", "返利榜"};

        // Each tap inflates a new popup that lists the fixed sort options.
        View view = getLayoutInflater().inflate(R.layout.item_popwindow_fujin, null);
        ListView listView = view.findViewById(R.id.lv_distance);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, data));

        //2、创建PopupWindow
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //3、设置进入退出动画
        window.setAnimationStyle(R.style.popup_window_anim);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        // Shown 20 pixels below the sort header.
        window.showAsDropDown(llNoopsyche, 0, 20);
    }

    /**
     * 附近选项
     */
    private void showNearBy() {
        // Uses the same popup layout and list id as the sort menu, with distance options, and is
        // anchored under the nearby header.
        final String[] data = {"1千米", "3千米", "5千米", "10千米"};


        View view = getLayoutInflater().inflate(R.layout.item_popwindow_fujin, null);
        ListView listView = view.findViewById(R.id.lv_distance);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, data));

//2、创建PopupWindow
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
//3、设置进入退出动画
        window.setAnimationStyle(R.style.popup_window_anim);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        window.showAsDropDown(llNearby, 0, 20);
    }

    /**
     * 全部选项
     */
    private void showAll() {
        // The left column shows top-level categories and the right column one sublist, both
        // through the adapters created in init.
        View inflate = getLayoutInflater().inflate(R.layout.item_popwindow_left, null);
        ListView lvLeft = inflate.findViewById(R.id.lv_popwindow_left);
        lvLeft.setAdapter(menuAdapter);
        final ListView lvRight = inflate.findViewById(R.id.lv_popwindow_right);
        final TextView tvAll = inflate.findViewById(R.id.tv_all);
        lvRight.setAdapter(rightAdapter);

        //2、创建PopupWindow
        final PopupWindow window = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //3、设置进入退出动画
        window.setAnimationStyle(R.style.popup_window_anim);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();

        window.showAsDropDown(llAll, 0, 20);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left tap only records the category and swaps the right column; nothing is
                // fetched until a right item or tvAll is tapped.
                postion = position;
                clickFlag = 1;
                // The category id comes from the tapped item, and the right column comes from
                // mapRight at the same position.
                Constant.merchant_type_id = leftLists.get(position).getMerchant_type_id();
                menuAdapter.doClick(postion);
                rightAdapter.addList(mapRight.get(position));
                menuAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }
        });

        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView rightTv = view.findViewById(R.id.tv_menu);
                // With no left tap yet, id "1" is assumed, which the lines below turn into
                // mapRight key 0, the sublist init showed first.
                if (clickFlag == 0) {
                    Constant.merchant_type_id = "1";
                }
                // The category id becomes a map key by subtracting one; for example, id "3" reads
                // mapRight key 2, so ids must equal position plus one to match the shown column.
                int s = Integer.parseInt(Constant.merchant_type_id);
                rightLists = mapRight.get(s - 1);
                Constant.merchant_type_id2 = rightLists.get(position).getMerchant_type_id();

                // Marks the picked row red in place before the popup is dismissed.
                rightTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));

                window.dismiss();

                // Restarts paging for the new filter: page 1, new loadrecords and nearByLists, the
                // adapter emptied, and then page 1 fetched.
                page = 1;
                loadrecords = new ArrayList<>();
                nearByLists = new ArrayList<>();
                lvAdapter.addList(nearByLists);
                lvAdapter.notifyDataSetChanged();
                getNearByLists("" + page);
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty merchant_type_id2 and keeps merchant_type_id as last set; the
                // reset below matches the right-column handler.
                Constant.merchant_type_id2 = "";
                tvAll.setTextColor(mContext.getResources().getColor(R.color.colorRed));

                window.dismiss();
                page = 1;
                loadrecords = new ArrayList<>();
                nearByLists = new ArrayList<>();
                lvAdapter.addList(nearByLists);
                lvAdapter.notifyDataSetChanged();
                getNearByLists("" + page);
            }
        });


    }
}
