/*
 * Shows a withdrawal form. On creation it displays the cached balance from Constant, reads the
 * stored token and asks the server for the user's profile to prefill the account and name fields.
 * Pressing the submit button posts the token, account, amount and name as a form to the draw
 * endpoint with OkHttp, then shows the server's msg as a toast. The back row finishes the
 * activity. The ali, name and money fields mirror the edit texts and are read from them again
 * right before each submit.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TxActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.zfb)
    EditText zfb;
    @BindView(R.id.btn_tx)
    Button btnTx;

    /**
     * Read once in onCreate and used by both the profile request and every submit.
     */
    String token;
    String money;
    String ali;
    String name;
    @BindView(R.id.xm)
    EditText xm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ContentViewId is set before super.onCreate, and the bound views are used only after that
        // call returns.
        ContentViewId = R.layout.activity_tixian;
        super.onCreate(savedInstanceState);
        tvMoney.setText(Constant.money + "  元");
        // The token is cast from the stored map as a String.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        // The profile request is asynchronous, so the cached Constant.zfb set just below is shown
        // first and is overwritten when the reply arrives.
        initZfb();

        if (!TextUtils.isEmpty(Constant.zfb)) {
            zfb.setText(Constant.zfb);
            ali = zfb.getText().toString();
        }

    }

    private void initZfb() {
        // On success the account is written back to Constant.zfb, so the next opening can show it
        // at once, and both fields are filled. On the login path the server message is shown and
        // LoginActivity is started without finishing this activity.
        RequestApi.getPersonalInfo(token, new ResponseCallBack<UserItem>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<UserItem> t) {
                super.onObjectResponse(t);
                Constant.zfb = t.user_msg.alipay_account;
                name = t.user_detail.truename;
                ali = Constant.zfb;
                zfb.setText(ali);
                xm.setText(name);
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<UserItem> t) {
                super.onObjectLoginResponse(t);
                Toast.makeText(mContext, t.msg, Toast.LENGTH_SHORT).show();
                Intent it = new Intent(mContext, LoginActivity.class);
                TxActivity.this.startActivity(it);
            }
        });
    }

    @OnClick({R.id.btn_tx, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tx:
                doTiXian();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void doTiXian() {
        // All three fields must be non-empty. The amount is sent as its raw text.
        if (!TextUtils.isEmpty(etMoney.getText()) && !TextUtils.isEmpty(zfb.getText()) && !TextUtils.isEmpty(xm.getText())) {
            money = etMoney.getText().toString();
            ali = zfb.getText().toString();
            name = xm.getText().toString();
            // The loading dialog is dismissed in both callbacks below.
            CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
            String url = Constant.BaseUrl + "/app.php?c=UserDrawApply&a=draw";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("account_type", "1")
                    .add("account", ali)
                    .add("money", money)
                    .add("truename", name)
                    .build();
            Request request = new Request.Builder().url(url).post(formBody).build();
            Call call = okHttpClient.newCall(request);

            // enqueue runs these callbacks on an OkHttp background thread, so the toast in
            // onResponse is posted with runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("请检查您的网络是否连接");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // The whole body is read as a string. A reply that is not JSON or lacks msg
                    // only prints a stack trace, and no toast appears.
                    final String str = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        final String msg = jsonObject.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // One toast covers all three empty-field cases.
            Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
        }
    }
}
