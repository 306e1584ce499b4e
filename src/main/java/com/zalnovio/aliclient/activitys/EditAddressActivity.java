/*
 * Lets the user edit one stored delivery address. On creation it posts the address id to the
 * server and fills the form from the reply; on save it posts the edited fields back and opens
 * AddressListActivity when the reply's code is "0". The static fields of Constant are state shared
 * with CityActivity. Choosing the area copies the non-empty form fields into Constant, starts
 * CityActivity and finishes this activity. When the activity is started with the extra flag "0",
 * the load leaves those fields as they are. The toggle's listener keeps is_default in step with
 * the switch, and doSave sends it.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.citylinked.CityActivity;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_moreaddress)
    EditText etMoreaddress;
    @BindView(R.id.togBtn)
    ToggleButton togBtn;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_tixing)
    LinearLayout llTixing;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * Either "Y" or "N", sent as is_default by doSave. It is replaced by the server's flag once
     * the address loads, and afterwards by the toggle listener; it stays "Y" if the load fails or
     * returns a non-zero code.
     */
    private String is_default="Y";
    /**
     * Read once in onCreate from the stored info and sent only with the save request; the load
     * request carries just the address id.
     */
    String token;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_editaddress;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        initData();

    }

    /**
     * Loads the address named by Constant.editaddressId. It fills the shared Constant fields (unless
     * back from CityActivity) and the form, and attaches the toggle listener.
     */
    private void initData() {
        // The dialog is dismissed on both the failure and the response path, so a network error
        // does not leave it showing.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"获取中...");
        String url=Constant.BaseUrl+"/app.php?c=ConsigneeAddress&a=getAddressMsg";
        OkHttpClient client=new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("address_id",Constant.editaddressId)
                .build();
        Request request=new Request.Builder().url(url).post(body).build();
        okhttp3.Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
             // Dismissed before parsing, so a JSON error or a non-zero code also closes the
             // dialog. This callback runs on OkHttp's thread, not the main thread.
             CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String responseText=response.body().string();
                try {
                    JSONObject jsonObject=new JSONObject(responseText);
                    // Any other code leaves the form empty with no message. A missing key makes
                    // getString throw, which the catch below handles.
                    if (jsonObject.getString("code").equals("0")){
                        JSONObject data=jsonObject.getJSONObject("data");
                        // The Constant fields are written before the UI update. doSave takes
                        // province, city and county from Constant, because tvArea only displays
                        // them. Back from CityActivity (flag "0") they already hold the form and the
                        // region just picked, so they are kept.
                        if (!"0".equals(getIntent().getStringExtra("flag"))) {
                        Constant.consignee=data.getString("consignee");
                        Constant.consigneePhone=data.getString("contact_number");
                        Constant.strProvince=data.getString("province");
                        Constant.strCity=data.getString("city");
                        Constant.strArea=data.getString("county");
                        Constant.detailAddress=data.getString("detail_address");
                        }
                        // Only the exact string "Y" counts as default; any other value turns the
                        // toggle off.
                        final boolean isDefault="Y".equals(data.getString("is_default"));
                        // The views are changed only on the main thread, because this callback
                        // runs on a background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etName.setText(Constant.consignee);
                                etPhone.setText(Constant.consigneePhone);
                                tvArea.setText(Constant.strProvince+"-"+Constant.strCity+"-"+Constant.strArea);
                                etMoreaddress.setText(Constant.detailAddress);
                                // The toggle starts off, so only a default address fires the listener here.
                                togBtn.setChecked(isDefault);
                                // Needed for a non-default address: setChecked(false) on an
                                // unchecked toggle fires no listener, so is_default would
                                // otherwise stay "Y".
                                is_default=isDefault?"Y":"N";
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // This runs right after enqueue, without waiting for the response. The response sets the
        // toggle and is_default from the address's own flag.
        togBtn.setOnCheckedChangeListener(new MyChangeListener());
    }

    /**
     * Handles clicks on the three views wired in the binding class.
     */
    @OnClick({R.id.tv_save, R.id.ll_back,R.id.ll_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                doSave();
                break;
            case R.id.ll_back:
                finish();
                break;
            // A cleared field is not copied, so Constant keeps its earlier value. For example, the
            // loaded name survives if the name box was emptied before picking the area. Finishing
            // here means the form is rebuilt from Constant by a new instance, started with the
            // flag "0".
            case R.id.ll_area:
                //保存数据
                if (!TextUtils.isEmpty(etName.getText())) {
                    Constant.consignee=etName.getText().toString();
                }
                if (!TextUtils.isEmpty(etPhone.getText())) {
                    Constant.consigneePhone=etPhone.getText().toString();
                }
                if (!TextUtils.isEmpty(etMoreaddress.getText())) {
                    Constant.detailAddress=etMoreaddress.getText().toString();
                }
                Intent intent = new Intent(mContext, CityActivity.class);
                intent.putExtra("backWhich","editactivity");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The form's fields overwrite Constant, so a field the user cleared is not saved with its
     * previous value.
     */
    private void doSave() {
        Constant.consignee=etName.getText().toString();
        Constant.consigneePhone=etPhone.getText().toString();
        Constant.detailAddress=etMoreaddress.getText().toString();
        // Returns silently, with no message, when any of the six values is empty, for example a
        // province that loaded blank.
        if (TextUtils.isEmpty(Constant.consignee)||TextUtils.isEmpty(Constant.consigneePhone)
                ||TextUtils.isEmpty(Constant.detailAddress)||TextUtils.isEmpty(Constant.strProvince)
                ||TextUtils.isEmpty(Constant.strCity)||TextUtils.isEmpty(Constant.strArea)){
            return;
        }
        // Dismissed in both callbacks below, as for the load.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"编辑中...");
        String url=Constant.BaseUrl+"/app.php?c=ConsigneeAddress&a=editAddress";
        OkHttpClient client=new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token",token)
                .add("id",Constant.editaddressId)
                .add("province",Constant.strProvince)
                .add("city",Constant.strCity)
                .add("county",Constant.strArea)
                .add("detail_address",Constant.detailAddress)
                .add("consignee",Constant.consignee)
                .add("contact_number",Constant.consigneePhone)
                .add("is_default",is_default)
                .build();
        Request request=new Request.Builder().url(url).post(body).build();
        okhttp3.Call call=client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
            // Dismissed first, so a reply that fails to parse still closes the dialog.
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String responseText=response.body().string();
                try {
                    JSONObject jsonObject=new JSONObject(responseText);
                    String code=jsonObject.getString("code");
                    // getString throws when "msg" is absent, so such a reply takes the catch path
                    // and does not open the list, even with code "0".
                    jsonObject.getString("msg");
                    // On success the list screen opens on top; this activity is not finished.
                    if (code.equals("0")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=new Intent(mContext,AddressListActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on every change, including the setChecked(true) made when a default address loads, and
     * sets both the toggle's label and is_default.
     */
    private class MyChangeListener implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            if (isChecked){
                togBtn.setText("已开启");
                is_default="Y";
            }else {
                togBtn.setText("已关闭");
                is_default="N";
            }
        }
    }
}
