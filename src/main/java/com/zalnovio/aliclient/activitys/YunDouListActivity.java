/*
 * Shows a paged list of point records for the stored user, ten per request, and appends the next
 * page when the scroll view reports it reached its end. onCreate reads the token, then init
 * requests page 1 and installs the scroll listener. Replies arrive on an OkHttp worker thread, and
 * the parsed records are posted to the UI thread. The page field holds the last page asked for,
 * and a failed or unparsable reply steps it back by one.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.YunDouAdapter;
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

public class YunDouListActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_yun)
    ScrollInListView lvYun;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    /**
     * Starts empty; the first successful page-1 reply replaces it.
     */
    List<YunDou> loadrecords=new ArrayList<>();
    YunDouAdapter adapter;
    /**
     * Last page requested; it starts at 1, so the first scroll asks for page 2.
     */
    int page=1;
    String token;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId=R.layout.activity_yundoulist;
        super.onCreate(savedInstanceState);
        token= (String) SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        adapter=new YunDouAdapter(mContext);
        getData(""+page);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // The page number goes up before the request is sent. onFailure sets it back, so
                // the next scroll asks for the same page again.
                page++;
                getData(""+page);
                // Runs as soon as the request is queued, before its reply arrives.
                scrollView.loadingComplete();
            }
        });
    }

    /**
     * The page parameter is the text sent to the server and shadows the int field, so code below
     * reaches the field through YunDouListActivity.this.page.
     */
    private void getData(final String page) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url= Constant.BaseUrl+"/app.php?c=UserPointRecord&a=getPointRecord";
        OkHttpClient client = new OkHttpClient();
        // per sets the page size to ten records; token and page pick whose records and which
        // slice.
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("page",page)
                .add("per","10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and both callbacks run off the UI thread, which is why the
        // list, adapter and page changes are posted back to it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the scroll listener's increment; for example, a failed request
                        // for page 3 leaves page at 2, so the next scroll asks for 3 again.
                        YunDouListActivity.this.page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // Reads the whole body as text; a body that is not JSON makes the JSONObject
                // constructor throw into the catch.
                String responseText = response.body().string();
                try {
                    // A new list for every response, kept to this reply. On page 1 this list
                    // becomes loadrecords, and later pages append into that same object.
                    final List<YunDou> moreLists=new ArrayList<>();
                    JSONObject json = new JSONObject(responseText);
                    // A missing "data" or "list" throws JSONException. The catch below tells the
                    // user and sets the page back; the list stays as it was.
                    JSONArray array = json.getJSONObject("data").getJSONArray("list");
                    int length=array.length();
                    // An empty list marks the end and leaves the list unchanged, but page keeps
                    // the number just asked for. For example, an empty page 4 leaves page at 4, so
                    // the next scroll asks for 5.
                    if (length==0){
                        ToastUtil.showToast("我也是有底线的！");
                        scrollView.loadingComplete();
                    }else {
                        for (int i = 0; i < length; i++) {
                            // Every field is read as a string; a record missing any one of them
                            // throws JSONException, and the records parsed before it are dropped
                            // along with moreLists.
                            JSONObject object = (JSONObject) array.get(i);
                            YunDou record = new YunDou();
                            record.action_zh = object.getString("action_zh");
                            record.action=object.getString("action");
                            record.point = object.getString("point");
                            record.action_symbol = object.getString("action_symbol");
                            record.all_point = object.getString("all_point");
                            record.create_time = object.getString("create_time");
                            moreLists.add(record);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Tests the page text this request was made with, not the current
                                // field, so a reply is placed by the page it was for.
                                if (page.equals("1")) {
                                adapter.addLists(moreLists);
                                loadrecords = moreLists;
                            } else {
                                loadrecords.addAll(moreLists);
                                adapter.notifyDataSetChanged();
                            }

                            // The adapter is set again after every update, not only after the
                            // first.
                            lvYun.setAdapter(adapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YunDouListActivity.this.page--;
                        }
                    });
                }
            }
        });
    }


    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
