/*
 * Runs a merchant search and pages through its results as the user scrolls. Tapping search stores
 * the keyword in key, resets page to 1 and requests page "1"; each scroll-to-end event bumps page
 * and requests the next one. OkHttp parses each response off the main thread into OffLineItem
 * rows, then hands them to the UI thread. Page 1 gives the adapter a fresh list, and later pages
 * are appended to that same list. A tapped row is looked up in loadrecords, so its merchant_id is
 * written to Constant.merchant_id before OffLineStoreActivity starts.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.NearByLvAdapter;
import com.zalnovio.aliclient.bean.OffLineItem;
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
 * Searches merchants by name: the keyword goes to the merchant list as the field "search", six
 * per page, and a row opens that store.
 */
public class SearchActivity extends BaseActivity {
    EditText etSearch;
    Scrollview scrollView;
    ScrollInListView lvSearch;
    NearByLvAdapter lvAdapter;
    /**
     * Once page 1 has loaded, this is the very list object the adapter holds. Appending here
     * therefore grows the visible rows, and a row position indexes it directly.
     */
    List<OffLineItem> loadrecords = new ArrayList<>();
    /**
     * Holds the last submitted keyword. Scroll-triggered pages reuse it even if the text box has
     * been edited since.
     */
    String key = "";
    /**
     * Holds the last page number requested. A failed or unparsable response leaves it advanced.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because the lookups right after that call expect this
        // layout's views to be in place.
        ContentViewId = R.layout.activity_search;
        super.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        scrollView = findViewById(R.id.scrollView);
        lvSearch = findViewById(R.id.lv_search);
        // Created without a list: it gets one only from the page-1 response, which is also the
        // first time it is attached to the ListView.
        lvAdapter = new NearByLvAdapter(mContext);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty catches both null and zero-length text. A keyword of only
                // spaces passes and is sent as typed.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ToastUtil.showToast("请输入商家名称");
                    return;
                }
                key = etSearch.getText().toString();
                // Resets the counter so that the first scroll after a new search asks for page 2,
                // not the old count plus one.
                page = 1;
                getSearchList("1");
            }
        });
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // Increments before the request, so after a search the first end-of-scroll asks
                // for "2" and the next for "3".
                page++;
                getSearchList("" + page);
            }
        });
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because loadrecords and the adapter share one list after page 1, the position of
                // the tapped row picks the same merchant that was drawn there.
                Constant.merchant_id = loadrecords.get(position).merchant_id;
                startActivity(new Intent(mContext, OffLineStoreActivity.class));
            }
        });
    }

    /**
     * Page "1" replaces the rows (an empty first page clears them); later pages are appended.
     */
    private void getSearchList(final String page) {
        // The server always receives merchant_type "2", the current key, the page as a string, and
        // a page size of "6".
        FormBody body = new FormBody.Builder()
                .add("merchant_type", "2")
                .add("search", key)
                .add("page", page)
                .add("per", "6")
                .build();
        Request request = new Request.Builder()
                .url(Constant.BaseUrl + "/app.php?c=Merchant&a=getMerchantList")
                .post(body)
                .build();
        // A new client is made for every call. enqueue runs the callbacks on an OkHttp worker
        // thread, which is why the list changes below are posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged: the rows stay as they were, and page keeps its
                // incremented value.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    // Expects data.list to be an array of objects, each with merchant_msg
                    // (merchant_name, merchant_id) and merchant_detail (merchant_avatar,
                    // detail_address). A missing key throws JSONException, and the whole page is
                    // dropped.
                    JSONArray list = new JSONObject(str).getJSONObject("data").getJSONArray("list");
                    final List<OffLineItem> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        OffLineItem item = new OffLineItem();
                        item.merchant_msg = o.getJSONObject("merchant_msg");
                        item.merchant_name = item.merchant_msg.getString("merchant_name");
                        item.merchant_id = item.merchant_msg.getString("merchant_id");
                        item.merchant_detail = o.getJSONObject("merchant_detail");
                        item.merchant_avatar = item.merchant_detail.getString("merchant_avatar");
                        item.detail_address = item.merchant_detail.getString("detail_address");
                        items.add(item);
                    }
                    // An empty page 1 means nothing matched, while an empty later page means the
                    // end of the results. The two cases get different toasts.
                    if (items.isEmpty()) {
                        ToastUtil.showToast(page.equals("1") ? "没有找到相关商家" : "我是有底线的！");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the page parameter, not the field. For "1", the adapter and
                            // loadrecords are pointed at the new list, so an empty first page
                            // clears the rows.
                            if (page.equals("1")) {
                                lvAdapter.addList(items);
                                loadrecords = items;
                            } else {
                                loadrecords.addAll(items);
                            }
                            // Re-attaching the adapter makes the ListView re-read the list, so
                            // rows appended to loadrecords appear without a separate notify.
                            lvSearch.setAdapter(lvAdapter);
                        }
                    });
                } catch (JSONException e) {
                    // A malformed body is only logged, and the list is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
