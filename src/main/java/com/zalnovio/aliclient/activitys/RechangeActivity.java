/*
 * Each tap on the button starts a new chain: the typed amount goes to recharge, and the order
 * number in its reply is passed straight to pay. The number is not stored, so a failed payment is
 * not retried; the next tap places a new top-up. A reply that needs a login opens LoginActivity
 * from either step.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.MaiDan;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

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
            // The amount is sent exactly as typed, with no local check; an empty field goes out as
            // an empty string.
            RequestApi.recharge(token, etMoney.getText().toString(), new ResponseCallBack<MaiDan>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<MaiDan> bean) {
                    super.onObjectResponse(bean);
                    // Pay runs only from the success callback, with this reply's order number.
                    pay(bean.data.order_num);
                }

                @Override
                public void onObjectLoginResponse(BaseResponseBean<MaiDan> bean) {
                    super.onObjectLoginResponse(bean);
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        }
    }

    private void pay(String orderNum) {
        RequestApi.pay(token, orderNum, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // The pay reply's msg is shown and nothing else on this screen changes.
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                super.onObjectLoginResponse(bean);
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }
}
