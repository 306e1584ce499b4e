/*
 * Holds the settings screen, whose four clickable views all share this one onClick, which switches
 * on the view id. Logout sends the stored token through RequestApi.outLogin. Both the normal
 * response and the login-response callback then run toLogin.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

/**
 * Settings: account and security, the user rules, and logout, which drops the stored login and
 * opens LoginActivity (also when the server no longer knows the token).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_setting;
        super.onCreate(savedInstanceState);
        // Every id here must have a matching case in onClick; an id without one would be clicked
        // with no effect.
        for (int id : new int[]{R.id.ll_back, R.id.tv_accountSafe, R.id.tv_userRules, R.id.tv_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_accountSafe:
                startActivity(new Intent(mContext, AccountSafeActivity.class));
                break;
            case R.id.tv_userRules:
                startActivity(new Intent(mContext, UserRulesActivity.class));
                break;
            case R.id.tv_logout:
                // The token comes from the stored login info and is cast to String before it is
                // sent.
                RequestApi.outLogin((String) SPreference.getStoreInfo(mContext).get("token"), new ResponseCallBack<String>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        // The base handling runs first, then the screen moves to login whatever
                        // the response held.
                        super.onObjectResponse(bean);
                        toLogin();
                    }

                    @Override
                    public void onObjectLoginResponse(BaseResponseBean<String> bean) {
                        super.onObjectLoginResponse(bean);
                        toLogin();
                    }
                });
                break;
        }
    }

    /**
     * SettingActivity is not finished here, so it stays on the back stack beneath LoginActivity.
     */
    private void toLogin() {
        // The stored info is cleared before LoginActivity starts, so the login is already gone
        // when that screen opens.
        SPreference.clearStoreInfo(mContext);
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
