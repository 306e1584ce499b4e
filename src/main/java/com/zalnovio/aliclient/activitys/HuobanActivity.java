/*
 * Shows the signed-in user's referrer (nickname and avatar) above a list of team members, all
 * fetched once from the server's team-list endpoint. onCreate sets the layout, prepares the shared
 * image loader and its display options, reads the stored token and calls getData. getData posts
 * the token with an empty search value through OkHttp; the callback runs off the main thread, so
 * it parses the JSON there and hands every view change to runOnUiThread. The parsed members
 * collect in the lists field, which the adapter receives at the end. A code of "0" fills the
 * screen, "104" shows the server message and opens LoginActivity, and any other code only closes
 * the loading dialog.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.TeamListAdapter;
import com.zalnovio.aliclient.bean.Huoban;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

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

public class HuobanActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_recommendIcon)
    ImageView ivRecommendIcon;
    @BindView(R.id.tv_recommendPeople)
    TextView tvRecommendPeople;
    @BindView(R.id.lv_myTeam)
    ListView lvMyTeam;
    TeamListAdapter adapter;
    List<Huoban> lists = new ArrayList<>();
    String token;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already in place while the base
        // class's onCreate runs.
        ContentViewId = R.layout.activity_huoban;
        super.onCreate(savedInstanceState);
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // Until an avatar arrives, and whenever it fails, the launcher icon is shown; RGB_565
        // stores 2 bytes per pixel instead of 4 and has no alpha, so a 100x100 avatar takes 20,000
        // bytes rather than 40,000.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The token comes from the stored-info map and is sent with every team-list request.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        getData();
    }

    private void getData() {
        // The adapter is built before the request starts so that the callback's final runnable
        // always has one to fill and attach.
        adapter = new TeamListAdapter(mContext);
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String url = Constant.BaseUrl + "/app.php?c=User&a=getTeamList";
        OkHttpClient client = new OkHttpClient();
        final FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("search", "")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog closes, the header and list stay empty, and the
                // user is told.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("请检查您的网络是否连接");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // string() reads the whole body into memory and closes it, so it can be read only
                // once.
                String res = response.body().string();
                JSONObject object = null;
                try {
                    object = new JSONObject(res);
                    // getString turns a numeric field into text, so both {"code":0} and
                    // {"code":"0"} take the success branch below.
                    String code = object.getString("code");
                    final String msg = object.getString("msg");

                    if (code.equals("0")) {

                        final JSONObject data = object.getJSONObject("data");
                        //推荐人
                        JSONObject referrerMsg = data.getJSONObject("referrerMsg");
                        JSONArray teamlist = data.getJSONArray("teamlist");
                        int length = teamlist.length();
                        // With no members only the header is filled; the final runnable still
                        // attaches the adapter, with an empty list.
                        if (length == 0) {
                            final Huoban item = new Huoban();
                            item.rem_nickname = referrerMsg.getString("nickname");
                            item.rem_avatar = referrerMsg.getString("avatar");
                            item.rem_register_time = referrerMsg.getString("register_time");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvRecommendPeople.setText(item.rem_nickname);
                                    imageLoader.displayImage(Constant.BaseUrl + item.rem_avatar, ivRecommendIcon, options);
                                }
                            });
                        } else {
                            // Each member item also carries a copy of the referrer's fields, and
                            // each pass posts the same header values, so the header ends up the
                            // same however many members there are.
                            for (int i = 0; i < length; i++) {
                                final Huoban item = new Huoban();
                                item.rem_nickname = referrerMsg.getString("nickname");
                                item.rem_avatar = referrerMsg.getString("avatar");
                                item.rem_register_time = referrerMsg.getString("register_time");
                                JSONObject jsonObject = (JSONObject) teamlist.get(i);
                                item.avatar = jsonObject.getString("avatar");
                                item.register_time = jsonObject.getString("register_time");
                                item.nickname = jsonObject.getString("nickname");
                                item.group_name = jsonObject.getString("group_name");
                                // A nickname that is empty, or that is the text "null" (what
                                // getString returns for a JSON null), is replaced by the member's
                                // phone field.
                                if (TextUtils.isEmpty(item.nickname) || item.nickname == null || item.nickname.equals("null")) {
                                    item.nickname = jsonObject.getString("phone");
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvRecommendPeople.setText(item.rem_nickname);
                                        imageLoader.displayImage(Constant.BaseUrl + item.rem_avatar, ivRecommendIcon, options);
                                    }
                                });
                                // The list is filled on the worker thread and reaches the adapter
                                // only in the runnable posted after the loop.
                                lists.add(item);
                            }
                        }

                        // Runnables run in the order they were posted, so the header updates above
                        // are applied before the list is attached.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addLists(lists);
                                lvMyTeam.setAdapter(adapter);
                            }
                        });
                    } else if(code.equals("104")){
                        // Toast needs a Looper thread, so the server's message is shown from the
                        // UI thread; startActivity is called directly from the worker thread and
                        // does not finish this screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        Intent intent=new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A malformed or incomplete reply is logged and the user told; views already
                    // posted keep their values.
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                }

            }
        });

    }

    /**
     * Tapping the back row closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
