package com.zalnovio.aliclient.activitys;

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

/**
 * Forgotten password, opened from LoginActivity: the phone gets an SMS code, then phone, code and
 * the new password go to findPsd. On success the screen closes, back to the login screen.
 * RegisterActivity is the same form with its own layout and calls.
 */
public class ForgetPsdActivity extends BaseActivity implements View.OnClickListener {
    int layoutId = R.layout.activity_forgetpsd;
    EditText etPhone;
    EditText etCode;
    EditText etPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = layoutId;
        super.onCreate(savedInstanceState);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_getCode).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.getId() == R.id.btn_getCode) {
            sendCode(phone);
            return;
        }
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(mContext, "请填写验证码和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        submit(phone, code, pwd);
    }

    void sendCode(String phone) {
        RequestApi.getForgetPsdCode(phone, new ShowMessage(false));
    }

    void submit(String phone, String code, String pwd) {
        RequestApi.findPsd(phone, code, pwd, new ShowMessage(true));
    }

    /** Shows the server's message on success (code sent, registered, reset) and, for the form itself, closes the screen. */
    class ShowMessage extends ResponseCallBack<String> {
        final boolean close;

        ShowMessage(boolean close) {
            super(ForgetPsdActivity.this);
            this.close = close;
        }

        @Override
        public void onObjectResponse(BaseResponseBean<String> bean) {
            super.onObjectResponse(bean);
            Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
            if (close) {
                finish();
            }
        }
    }
}
