package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member level (Constant.group_id, labelled as MyActivity labels it) and the next one to open.
 * Opening orders the next level, then pays for it; the level changes once the payment is done. A
 * tap while an order is unpaid pays that order again.
 */
public class OpenVIPActivity extends BaseActivity implements View.OnClickListener {
    static final String[] GROUP_IDS = {"1", "2", "3", "4"};
    static final String[] GROUPS = {"普通会员", "店主", "皇冠店主", "大咖店主"};
    static final String[] OFFERS = {"开通店主", "开通皇冠店主", "开通大咖店主", "您已经是顶级VIP"};
    TextView tvGroup;
    TextView tvVip;
    String token;
    String orderNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_open_vip;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        tvGroup = (TextView) findViewById(R.id.tv_group);
        tvVip = (TextView) findViewById(R.id.tv_vip);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvVip.setOnClickListener(this);
        showLevel();
    }

    private void showLevel() {
        int g = Arrays.asList(GROUP_IDS).indexOf(Constant.group_id);
        if (g >= 0) {
            tvGroup.setText("当前等级：" + GROUPS[g]);
            tvVip.setText(OFFERS[g]);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (orderNum != null) {
            pay();
        } else {
            post("User&a=openVip", new FormBody.Builder().add("token", token).build(), new Reply() {
                @Override
                public void on(JSONObject json) throws JSONException {
                    orderNum = json.getJSONObject("data").getString("order_num");
                    pay();
                }
            });
        }
    }

    private void pay() {
        post("Pay&a=pay", new FormBody.Builder().add("token", token).add("order_num", orderNum).build(), new Reply() {
            @Override
            public void on(JSONObject json) throws JSONException {
                orderNum = null;
                Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                RequestApi.getPersonalInfo(token, new ResponseCallBack<UserItem>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<UserItem> result) {
                        super.onObjectResponse(result);
                        Constant.group_id = result.user_msg.group_id;
                        showLevel();
                    }
                });
            }
        });
    }

    interface Reply {
        void on(JSONObject json) throws JSONException;
    }

    /** Posts to the controller and action; code "0" goes to reply, 104 to login, others show msg. */
    private void post(String action, FormBody body, final Reply reply) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        Request request = new Request.Builder().url(Constant.BaseUrl + "/app.php?c=" + action).post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String res = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(res);
                            String code = json.getString("code");
                            if (code.equals("0")) {
                                reply.on(json);
                                return;
                            }
                            Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (code.equals("104")) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
