package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.network.RequestApi;

/**
 * Register form, opened from LoginActivity: the phone gets an SMS code, then phone, password twice,
 * code and the referrer's phone (which may be empty) go to doRegister. On success the screen closes,
 * back to the login screen.
 */
public class RegisterActivity extends ForgetPsdActivity {
    EditText etRePsd;
    EditText etReferrer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        layoutId = R.layout.activity_register;
        super.onCreate(savedInstanceState);
        etRePsd = (EditText) findViewById(R.id.et_rePsd);
        etReferrer = (EditText) findViewById(R.id.et_referrer);
    }

    @Override
    void sendCode(String phone) {
        RequestApi.getRegisterCode(phone, new ShowMessage(false));
    }

    @Override
    void submit(String phone, String code, String pwd) {
        String rePwd = etRePsd.getText().toString();
        if (TextUtils.isEmpty(rePwd)) {
            Toast.makeText(mContext, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestApi.doRegister(phone, pwd, rePwd, code, etReferrer.getText().toString(), new ShowMessage(true));
    }
}
