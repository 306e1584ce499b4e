/*
 * Shows the user's referrer (name or phone, registration time, avatar) with member counts for four
 * shop-owner tiers, plus a grid of team members that changes with the tier tab tapped. onCreate
 * sets the layout, prepares image options, reads the token and calls init, which posts it to the
 * same team-list endpoint. The OkHttp callback parses the reply on a worker thread: it posts the
 * header texts to the UI thread, fills the four tier lists from the teamlist keys "1" to "4",
 * gives the first list to the adapter and then attaches the adapter to the grid. onClick colours
 * the tapped tab red and the others grey, then passes that tab's list to the adapter and refreshes
 * it.
 */
package com.zalnovio.aliclient.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.zalnovio.aliclient.view.MyGridView;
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

public class HuobanNewActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_recommendIcon)
    ImageView ivRecommendIcon;
    @BindView(R.id.tv_recommendPeople)
    TextView tvRecommendPeople;
    @BindView(R.id.tv_dz1)
    TextView tvDz1;
    @BindView(R.id.tv_dz2)
    TextView tvDz2;
    @BindView(R.id.tv_pt)
    TextView tvPt;
    @BindView(R.id.tv_dz)
    LinearLayout tvDz;
    @BindView(R.id.tv_hg)
    TextView tvHg;
    @BindView(R.id.tv_dk)
    TextView tvDk;
    @BindView(R.id.listView)
    MyGridView listView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * The single adapter, created in init, that every tab passes its list to.
     */
    TeamListAdapter adapter;
    /**
     * Filled from teamlist key "1" and shown for the tv_pt tab, and on first load.
     */
    List<Huoban> ptLists = new ArrayList<>();
    /**
     * Filled from teamlist key "2" and shown for the tv_dz tab.
     */
    List<Huoban> dzLists = new ArrayList<>();
    /**
     * Filled from teamlist key "3" and shown for the tv_hg tab.
     */
    List<Huoban> hgLists = new ArrayList<>();
    /**
     * Filled from teamlist key "4" and shown for the tv_dk tab.
     */
    List<Huoban> dkLists = new ArrayList<>();
    String token;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already in place while the base
        // class's onCreate runs.
        ContentViewId = R.layout.activity_huoban_new;
        super.onCreate(savedInstanceState);
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // RGB_565 keeps 2 bytes per pixel and no alpha; default_icon is shown while loading and on
        // failure.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    /**
     * Tapping a tab before the reply has been parsed passes that tier's still-empty list to the
     * adapter.
     */
    @OnClick({R.id.ll_back, R.id.tv_pt, R.id.tv_dz, R.id.tv_hg, R.id.tv_dk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pt:
                tvPt.setTextColor(getResources().getColor(R.color.colorRed));
                tvDz1.setTextColor(getResources().getColor(R.color.colorGray));
                tvDz2.setTextColor(getResources().getColor(R.color.colorGray));
                tvHg.setTextColor(getResources().getColor(R.color.colorGray));
                tvDk.setTextColor(getResources().getColor(R.color.colorGray));
                adapter.addLists(ptLists);
                adapter.notifyDataSetChanged();
                break;
            // tv_dz is bound as a LinearLayout rather than a label, and tapping it turns both of
            // its count labels, tvDz1 and tvDz2, red.
            case R.id.tv_dz:
                tvDz1.setTextColor(getResources().getColor(R.color.colorRed));
                tvDz2.setTextColor(getResources().getColor(R.color.colorRed));
                tvPt.setTextColor(getResources().getColor(R.color.colorGray));
                tvHg.setTextColor(getResources().getColor(R.color.colorGray));
                tvDk.setTextColor(getResources().getColor(R.color.colorGray));
                adapter.addLists(dzLists);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_hg:
                tvHg.setTextColor(getResources().getColor(R.color.colorRed));
                tvDz1.setTextColor(getResources().getColor(R.color.colorGray));
                tvDz2.setTextColor(getResources().getColor(R.color.colorGray));
                tvPt.setTextColor(getResources().getColor(R.color.colorGray));
                tvDk.setTextColor(getResources().getColor(R.color.colorGray));
                adapter.addLists(hgLists);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_dk:
                tvDk.setTextColor(getResources().getColor(R.color.colorRed));
                tvDz1.setTextColor(getResources().getColor(R.color.colorGray));
                tvDz2.setTextColor(getResources().getColor(R.color.colorGray));
                tvHg.setTextColor(getResources().getColor(R.color.colorGray));
                tvPt.setTextColor(getResources().getColor(R.color.colorGray));
                adapter.addLists(dkLists);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void init() {
        // Scrolls the page 20 pixels down before any data arrives.
        scrollView.smoothScrollTo(0,20);
        // Created before the request so both onClick and the callback always have an adapter to
        // use.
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
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // On a network failure the header and list stay empty, and the user is told.
                e.printStackTrace();
                ToastUtil.showToast("请检查您的网络是否连接");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so it can be called only once.
                String res = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(res);
                    String code = object.getString("code");
                    // Only code "0" is handled; any other code leaves the page empty with no
                    // message once the dialog closes.
                    if (code.equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        JSONObject referrerMsg = data.getJSONObject("referrerMsg");
                        final String name = referrerMsg.getString("nickname");
                        final String time = referrerMsg.getString("register_time");
                        final String avatar = referrerMsg.getString("avatar");
                        final String phone = referrerMsg.getString("phone");
                        // The counts are read as text, so a numeric value such as 3 shows up as
                        // "直接店主(3)" in the label.
                        final String dz1 = data.getString("vip1_num1");
                        final String dz2 = data.getString("vip1_num2");
                        final String hg = data.getString("vip2_num");
                        final String dk = data.getString("vip3_num");
                        // This runnable is posted before the member lists are parsed, so the
                        // header still updates even if the teamlist parsing below fails.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvDz1.setText("直接店主(" + dz1 + ")");
                                tvDz2.setText("间接店主(" + dz2 + ")");
                                tvHg.setText("皇冠店主(" + hg + ")");
                                tvDk.setText("大咖店主(" + dk + ")");
                                // A name that is empty or the text "null" (what getString returns
                                // for a JSON null) leaves only the phone; otherwise the label
                                // shows the name, ten spaces, then the phone.
                                if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
                                    tvRecommendPeople.setText(name + "          " + phone);
                                } else {
                                    tvRecommendPeople.setText(phone);
                                }
                                tvTime.setText(time);
                                imageLoader.displayImage(Constant.BaseUrl + avatar, ivRecommendIcon, options);
                            }
                        });

                        // Here teamlist is an object whose keys "1" to "4" each hold an array; if
                        // any key is missing, getJSONArray throws, the lists parsed so far stay
                        // filled, and the grid never gets its adapter.
                        JSONObject teamlist = data.getJSONObject("teamlist");
                        JSONArray v1 = teamlist.getJSONArray("1");
                        int v1Length = v1.length();
                        if (v1Length > 0) {
                            // Each member keeps nickname, phone, registration time and group name;
                            // avatar is not read for these lists.
                            for (int i = 0; i < v1Length; i++) {
                                JSONObject object1 = (JSONObject) v1.get(i);
                                Huoban item = new Huoban();
                                item.nickname = object1.getString("nickname");
                                item.phone = object1.getString("phone");
                                item.register_time = object1.getString("register_time");
                                item.group_name = object1.getString("group_name");
                                ptLists.add(item);
                            }
                        }

                        JSONArray v2 = teamlist.getJSONArray("2");
                        int v2Length = v2.length();
                        if (v2Length > 0) {
                            for (int i = 0; i < v2Length; i++) {
                                JSONObject object2 = (JSONObject) v2.get(i);
                                Huoban item = new Huoban();
                                item.nickname = object2.getString("nickname");
                                item.phone = object2.getString("phone");
                                item.register_time = object2.getString("register_time");
                                item.group_name = object2.getString("group_name");
                                dzLists.add(item);
                            }
                        }

                        JSONArray v3 = teamlist.getJSONArray("3");
                        int v3Length = v3.length();
                        if (v3Length > 0) {
                            for (int i = 0; i < v3Length; i++) {
                                JSONObject object3 = (JSONObject) v3.get(i);
                                Huoban item = new Huoban();
                                item.nickname = object3.getString("nickname");
                                item.phone = object3.getString("phone");
                                item.register_time = object3.getString("register_time");
                                item.group_name = object3.getString("group_name");
                                hgLists.add(item);
                            }
                        }

                        JSONArray v4 = teamlist.getJSONArray("4");
                        int v4Length = v4.length();
                        if (v4Length > 0) {
                            for (int i = 0; i < v4Length; i++) {
                                JSONObject object4 = (JSONObject) v4.get(i);
                                Huoban item = new Huoban();
                                item.nickname = object4.getString("nickname");
                                item.phone = object4.getString("phone");
                                item.register_time = object4.getString("register_time");
                                item.group_name = object4.getString("group_name");
                                dkLists.add(item);
                            }
                        }
                        // Called on the worker thread while the adapter is not yet attached to any
                        // view, so no notify is needed before setAdapter below.
                        adapter.addLists(ptLists);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Attaching the adapter only here means the grid stays empty until
                                // all four tier arrays have been parsed.
                                listView.setAdapter(adapter);
                            }
                        });
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged; the user gets no message, and anything
                    // already posted to the UI thread stays on screen.
                    e.printStackTrace();
                }

            }
        });

    }

}
