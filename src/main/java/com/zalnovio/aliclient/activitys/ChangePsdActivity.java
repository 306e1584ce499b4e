/*
 * Password change screen. When btn_ok is tapped, the three text fields are copied into oldPwd,
 * newPwd and repwd, and RequestApi.changePsd is called with the token stored at creation. The
 * three values are sent as typed, with no comparison between them done here. On a success response
 * it shows a toast and starts LoginActivity.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;

public class ChangePsdActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.et_oldPsd)
    EditText etOldPsd;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.et_newPsd)
    EditText etNewPsd;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.et_rePsd)
    EditText etRePsd;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Read from the stored info in onCreate and sent as the first argument of changePsd.
     */
    String token;
    String oldPwd;
    String newPwd;
    String repwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId=R.layout.activity_changepsd;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
    }

    @OnClick({R.id.ll_back, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_ok:
                // Must run before doChangePsd, which sends whatever these three fields hold at
                // that moment.
                initEdValue();
                doChangePsd();
                break;
        }
    }

    private void doChangePsd() {
        // Passes the confirmation value repwd alongside newPwd, so any check that they match
        // happens outside this class.
        RequestApi.changePsd(token, oldPwd, newPwd,repwd, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                // Runs the base handling first; the toast and the move to login follow only in
                // this success callback.
                super.onObjectResponse(bean);
                Toast.makeText(mContext, "==修改成功!==", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                // This activity is not finished here, so it stays on the back stack under
                // LoginActivity.
                startActivity(intent);
            }
        });
    }

    /**
     * Copies each field as it is now, so a field left empty is sent empty, not with an earlier value.
     */
    private void initEdValue() {
        oldPwd = etOldPsd.getText().toString();
        newPwd = etNewPsd.getText().toString();
        repwd = etRePsd.getText().toString();
    }
}
