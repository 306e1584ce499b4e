/*
 * Pays a bill at the store in Constant.merchant_id in two stages. doMaiDan sends the amount and
 * chosen method to maiDan, shows the returned order number and loads the returned payment code
 * image, then schedules the poll Runnable on the activity's handler. poll asks for that order's
 * status and reschedules itself 3 s after each unpaid answer; once is_pay is "Y" it stores the
 * money in Constant.payMoney, opens MaiDanSuccessActivity and closes this screen. orderNum is the
 * state the two stages share, and onDestroy drops any poll still queued.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.MaiDan;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

/**
 * Pays a bill at the store Constant.merchant_id: the amount and pay method make an order, whose
 * code (Constant.codeUrl) is shown to pay with; the order is then polled every 3 s until it is
 * paid, which opens MaiDanSuccessActivity with Constant.payMoney.
 */
public class MaiDanActivity extends BaseActivity {
    EditText etMoney;
    RadioGroup rgPayMethod;
    TextView tvOrderNum;
    ImageView ivCode;
    String orderNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_mai_dan;
        super.onCreate(savedInstanceState);
        etMoney = findViewById(R.id.et_money);
        rgPayMethod = findViewById(R.id.rg_payMethod);
        tvOrderNum = findViewById(R.id.tv_orderNum);
        ivCode = findViewById(R.id.iv_code);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMaiDan();
            }
        });
    }

    /**
     * Only an empty amount is refused here; any non-empty text is sent as typed.
     */
    private void doMaiDan() {
        if (TextUtils.isEmpty(etMoney.getText())) {
            Toast.makeText(mContext, "请输入消费金额", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = (String) SPreference.getStoreInfo(mContext).get("token");
        // The rb_zfb button maps to "2"; any other choice, and no choice at all (id -1), maps to
        // "1".
        String payMethod = rgPayMethod.getCheckedRadioButtonId() == R.id.rb_zfb ? "2" : "1";
        RequestApi.maiDan(token, Constant.merchant_id, etMoney.getText().toString(), payMethod, new ResponseCallBack<MaiDan>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MaiDan> bean) {
                super.onObjectResponse(bean);
                // orderNum must be set before poll first runs, since every status request reads
                // this field.
                orderNum = bean.data.order_num;
                Constant.codeUrl = bean.data.code_url;
                tvOrderNum.setText("订单号：" + orderNum);
                ImageLoader.getInstance().displayImage(Constant.codeUrl, ivCode,
                        new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher).build());
                // A second 支付 starts over on the new order rather than running two polls.
                handler.removeCallbacks(poll);
                // The first check also waits 3 s, so checks are spaced 3 s apart from the order's
                // creation onward.
                handler.postDelayed(poll, 3000);
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<MaiDan> bean) {
                // A response that asks for login opens LoginActivity while this screen stays open,
                // so 支付 can be tapped again after signing in.
                super.onObjectLoginResponse(bean);
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any poll still queued on the handler when the screen goes away.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    /** Asks whether the order is paid; asks again 3 s after each unpaid answer. */
    Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Each run sends one request, and the next run is scheduled only from an unpaid answer
            // below, so checks fall 3 s after each answer rather than on a fixed clock.
            RequestApi.getMaidanOrderStatus(orderNum, new ResponseCallBack<MaiDan>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<MaiDan> bean) {
                    super.onObjectResponse(bean);
                    // "Y".equals makes a null is_pay count as unpaid instead of throwing.
                    if ("Y".equals(bean.data.orderMsg.is_pay)) {
                        // The paid amount reaches MaiDanSuccessActivity through this static field,
                        // not through the Intent.
                        Constant.payMoney = bean.data.orderMsg.money;
                        startActivity(new Intent(mContext, MaiDanSuccessActivity.class));
                        finish();
                    } else {
                        handler.postDelayed(poll, 3000);
                    }
                }
            });
        }
    };
}
