/*
 * Handles the login screen's four buttons in one onClick: back closes, 注册 and 忘记密码 open
 * RegisterActivity or ForgetPsdActivity on top of this screen, and login checks both fields and
 * calls doLogin. The success callback stores the returned token with the phone through SPreference
 * and then closes with RESULT_OK.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

/**
 * Phone and password login. On success the envelope's token and the phone are stored and the
 * screen closes with RESULT_OK, back to the one that opened it. 注册 and 忘记密码 open their forms.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_login;
        super.onCreate(savedInstanceState);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
            return;
        }
        // Both links share one branch and the ternary picks the screen; this one stays open
        // underneath, so after a finished reset the user lands back here.
        if (view.getId() == R.id.tv_register || view.getId() == R.id.tv_forget) {
            startActivity(new Intent(mContext, view.getId() == R.id.tv_register ? RegisterActivity.class : ForgetPsdActivity.class));
            return;
        }
        // phone is final because the success callback below saves it after the request returns.
        final String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        // Only emptiness is checked here; anything else about the input is left to the server's
        // answer.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestApi.doLogin(phone, pwd, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                super.onObjectResponse(bean);
                SPreference.saveStoreInfo(mContext, bean.token, phone);
                // RESULT_OK reaches only a caller that started this screen with
                // startActivityForResult; MaiDanActivity opens it with plain startActivity and
                // gets no result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
