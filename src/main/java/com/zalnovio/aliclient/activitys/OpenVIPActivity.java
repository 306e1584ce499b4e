/*
 * Ties the level display to purchasing through orderNum. While it is null, a tap asks openVip for
 * a new order and pays it at once. While it is set, a tap pays that same order again. A successful
 * payment clears orderNum and reloads the profile, so Constant.group_id and both labels follow the
 * server.
 */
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
import com.zalnovio.aliclient.bean.MaiDan;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

/**
 * The member level (Constant.group_id "1" to "4", labelled as MyActivity labels it) and the next
 * one to open. Opening orders the next level, then pays for it; the level changes once the payment
 * is done. A tap while an order is unpaid pays that order again.
 */
public class OpenVIPActivity extends BaseActivity implements View.OnClickListener {
    /**
     * GROUPS and OFFERS share an index: index g belongs to group_id g+1. For example, "2" shows 店主
     * and offers 开通皇冠店主.
     */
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
        // A group_id that is null or outside "1" to "4" matches no index, so both labels keep the
        // layout's text.
        for (int g = 0; g < GROUPS.length; g++) {
            if (String.valueOf(g + 1).equals(Constant.group_id)) {
                tvGroup.setText("当前等级：" + GROUPS[g]);
                tvVip.setText(OFFERS[g]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (orderNum != null) {
            pay();
        } else {
            RequestApi.openVip(token, new ResponseCallBack<MaiDan>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<MaiDan> bean) {
                    super.onObjectResponse(bean);
                    // Kept until a payment succeeds, so if pay() fails the next tap retries this
                    // order instead of opening another.
                    orderNum = bean.data.order_num;
                    pay();
                }

                @Override
                public void onObjectLoginResponse(BaseResponseBean<MaiDan> bean) {
                    super.onObjectLoginResponse(bean);
                    // A reply that needs a login opens the login screen on top; this screen stays
                    // open underneath.
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
        }
    }

    private void pay() {
        RequestApi.pay(token, orderNum, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                // Cleared before the profile reload, so the next tap opens a fresh order even if
                // the reload fails.
                orderNum = null;
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
                RequestApi.getPersonalInfo(token, new ResponseCallBack<UserItem>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<UserItem> result) {
                        super.onObjectResponse(result);
                        // Written into the shared Constant so other screens reading group_id also
                        // see the new level.
                        Constant.group_id = result.user_msg.group_id;
                        showLevel();
                    }
                });
            }

            @Override
            public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                super.onObjectLoginResponse(bean);
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }
}
