/*
 * Shows the confirmation screen after a payment, printing the amount held in Constant.payMoney.
 * Its only button closes the screen.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

public class MaiDanSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ContentViewId is assigned before super.onCreate, and init() runs after it, so the layout
        // and view setup are in place before tvMoney is written. For example, payMoney "25"
        // displays as "￥  25".
        ContentViewId = R.layout.activity_maidan_success;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        tvMoney.setText("￥  "+ Constant.payMoney);
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        finish();
    }
}
