package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.utils.SPreference;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-up of the balance: places a top-up of the typed amount (User/recharge), then pays for it
 * (Pay/pay), which credits the balance once paid. Each other reply's msg is shown.
 */
public class RechangeActivity extends BaseActivity implements View.OnClickListener {
    EditText etMoney;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_rechange;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        etMoney = (EditText) findViewById(R.id.et_money);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else {
            send("User&a=recharge", new FormBody.Builder().add("token", token)
                    .add("money", etMoney.getText().toString()).build(), true);
        }
    }

    /** placing: the reply is a placed top-up, whose order_num then goes to payment. */
    private void send(String path, FormBody body, final boolean placing) {
        Request request = new Request.Builder().url(Constant.BaseUrl + "/app.php?c=" + path).post(body).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final String code = object.getString("code");
                    final String msg = object.getString("msg");
                    final JSONObject data = object.optJSONObject("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (placing && code.equals("0")) {
                                send("Pay&a=pay", new FormBody.Builder().add("token", token)
                                        .add("order_num", data.optString("order_num")).build(), false);
                                return;
                            }
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            if (code.equals("104")) {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
