/*
 * Shows the user's balance records with page-by-page loading. onCreate reads the token, and init
 * requests page 1. After that, each trigger from the custom scroll view asks for the next page.
 * Each reply is parsed off the UI thread into YunDou items, which are handed over on the UI
 * thread. Page 1 is given to the adapter and kept as loadrecords, and later pages are appended to
 * loadrecords before notifyDataSetChanged. The page field is the only paging state and is stepped
 * back when a request fails. The header text opens TxActivity.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.YueAdapter;
import com.zalnovio.aliclient.bean.YunDou;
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

public class TxListActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_tiX)
    TextView tvTiX;
    @BindView(R.id.lv_yue)
    ScrollInListView lvYue;
    @BindView(R.id.scrollView)
    Scrollview scrollView;

    String token;
    YueAdapter adapter;
    /**
     * Starts empty and is replaced by page 1's list; later pages are added to it.
     */
    List<YunDou> loadrecords = new ArrayList<>();
    /**
     * 1-based page number; getData is given its string form.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_yuelist;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    @OnClick({R.id.tv_tiX, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tiX:
                startActivity(new Intent(mContext, TxActivity.class));
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        adapter = new YueAdapter(mContext);
        // The first request. Further pages come only from the scroll listener.
        getData("" + page);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // The page advances on every trigger, whether or not the previous page was empty;
                // a request that fails sets it back.
                page++;
                getData("" + page);
                // loadingComplete is called right after the request is enqueued, before its reply
                // arrives.
                scrollView.loadingComplete();
            }
        });
    }

    /**
     * The parameter page shadows the field, so inside the callbacks the field is reached as
     * TxListActivity.this.page.
     */
    private void getData(final String page) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url = Constant.BaseUrl + "/app.php?c=UserBalanceRecord&a=getBalanceRecord";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("page", page)
                .add("per", "10")
                .build();
        Request requst = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(requst);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the page is stepped back on the UI thread. For example, a failed page
                // 3 leaves page at 2, so the next trigger asks for page 3 again.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TxListActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String res = response.body().string();
                try {
                    // Each reply fills a list of its own, so the list loadrecords already refers to
                    // is not emptied, and a reply that comes in meanwhile cannot swap it.
                    final List<YunDou> moreLists = new ArrayList<YunDou>();
                    JSONObject jsonObject = new JSONObject(res);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray list = data.getJSONArray("list");
                    int len = list.length();
                    // An empty page means everything is loaded. The toast and loadingComplete run
                    // on the UI thread.
                    if (len == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "已经全部加载完成", Toast.LENGTH_SHORT).show();
                                scrollView.loadingComplete();
                            }
                        });

                    } else {
                        for (int i = 0; i < len; i++) {
                            // Each record is read with getString, so a record missing any of the
                            // four keys throws JSONException and drops the whole page. The reply's
                            // money goes into point, and pay_time goes into create_time.
                            JSONObject json = (JSONObject) list.get(i);
                            YunDou y = new YunDou();
                            y.action_zh = json.getString("action_zh");
                            y.point = json.getString("money");
                            y.action_symbol = json.getString("action_symbol");
                            y.create_time = json.getString("pay_time");
                            moreLists.add(y);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The string argument, not the field, decides the branch. A reply
                                // for "1" goes to addLists, and any other page is appended.
                                if (page.equals("1")) {
                                    adapter.addLists(moreLists);
                                    loadrecords = moreLists;
                                } else {
                                    loadrecords.addAll(moreLists);
                                    adapter.notifyDataSetChanged();
                                }
                                // The adapter is set on the list again after every page.
                                lvYue.setAdapter(adapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows an error toast and also rewinds page, just as a
                    // network failure does.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TxListActivity.this.page--;
                        }
                    });
                }
            }
        });
    }
}
