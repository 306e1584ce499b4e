/*
 * Account and security screen: it shows its layout through BaseActivity and handles two taps. Back
 * closes the screen, and the change-password row opens ChangePsdActivity.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_changeLoginPsd)
    RelativeLayout rlChangeLoginPsd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate because BaseActivity inflates ContentViewId there.
        ContentViewId=R.layout.activity_account_and_safe;
        super.onCreate(savedInstanceState);
    }



    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.ll_back, R.id.rl_changeLoginPsd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_changeLoginPsd:
                startActivity(new Intent(mContext,ChangePsdActivity.class));
                break;
        }
    }
}
