/*
 * Collects a new shipping address and sends it to the server. Form values are kept in static
 * fields on Constant, not in the activity, so they outlast a trip to CityActivity. The province,
 * city and area are never typed on this screen and are only read from Constant. On start, init
 * copies any saved Constant values back into the fields and reads the stored token. doTempSave
 * copies the fields into Constant before the city picker opens and before a submit. doAdd checks
 * the required values and calls RequestApi.addNewAddress, and on success it moves to
 * AddressListActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.citylinked.CityActivity;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.et_detailAddress)
    EditText etDetailAddress;
    @BindView(R.id.et_postalCode)
    EditText etPostalCode;
    @BindView(R.id.ll_postalCode)
    LinearLayout llPostalCode;
    @BindView(R.id.togBtn)
    ToggleButton togBtn;
    @BindView(R.id.ll_defaultAddress)
    LinearLayout llDefaultAddress;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Session token read from the stored info in init and passed as the first argument of the add
     * request.
     */
    public String token;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Either "Y" or "N", and only the toggle listener changes it. Until the toggle's checked state
     * first changes, "Y" is sent.
     */
    public String is_default = "Y";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class has the layout id while that call runs.
        // init comes after because it uses the bound view fields.
        ContentViewId = R.layout.activity_addaddress;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick({R.id.ll_back, R.id.tv_ok,R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_ok:
                doAdd();
                break;
            case R.id.rl_address:
                // Saves what was typed into Constant before the picker opens, so the values are
                // kept while this screen is away.
                doTempSave();
                Intent intent = new Intent(mContext, CityActivity.class);
                // Tags the launch with the key "backWhich" and this exact value; changing either
                // string changes what CityActivity receives.
                intent.putExtra("backWhich", "addAddreass");
                startActivity(intent);
                break;
        }
    }

    private void doAdd() {
        // Flushes the fields first so the check below sees what is on screen. An emptied field
        // leaves its old Constant value, which then still passes the check.
        doTempSave();
        // Required values are consignee, phone, province, city and detail address. Area and postal
        // code may be empty and are sent as they are.
        if (!TextUtils.isEmpty(Constant.consignee)
                && !TextUtils.isEmpty(Constant.consigneePhone)
                && !TextUtils.isEmpty(Constant.strProvince)
                && !TextUtils.isEmpty(Constant.strCity)
                && !TextUtils.isEmpty(Constant.strCity)
                && !TextUtils.isEmpty(Constant.detailAddress)) {

            RequestApi.addNewAddress(token, Constant.strProvince, Constant.strCity, Constant.strArea, Constant.detailAddress, Constant.consignee,
                    Constant.consigneePhone, Constant.postalCode, is_default, new ResponseCallBack<String>(mContext) {
                        @Override
                        public void onObjectResponse(BaseResponseBean<String> bean) {
                            // Runs the base handling first, then opens the address list and
                            // finishes this screen. Constant is not cleared here, so the next add
                            // screen starts prefilled.
                            super.onObjectResponse(bean);
                            Intent intent = new Intent(mContext, AddressListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
        } else {
            // Shown when any required value is empty; nothing is sent.
            ToastUtil.showToast("请完善信息！");
        }
    }

    /**
     * Copies each non-empty field into Constant and writes the same text back. Empty fields leave
     * Constant unchanged, and the address label is then rebuilt from Constant.
     */
    private void doTempSave() {
        if (!TextUtils.isEmpty(etConsignee.getText())) {
            Constant.consignee = etConsignee.getText().toString();
            etConsignee.setText(Constant.consignee);
        }
        if (!TextUtils.isEmpty(etPhone.getText())) {
            Constant.consigneePhone = etPhone.getText().toString();
            etPhone.setText(Constant.consigneePhone);
        }

        if (!TextUtils.isEmpty(etDetailAddress.getText())) {
            Constant.detailAddress = etDetailAddress.getText().toString();
            etDetailAddress.setText(Constant.detailAddress);
        }
        if (!TextUtils.isEmpty(etPostalCode.getText())) {
            Constant.postalCode = etPostalCode.getText().toString();
            etPostalCode.setText(Constant.postalCode);
        }

        if (!TextUtils.isEmpty(Constant.strProvince)) {
            // Example: province "P", city "C" and area "" give "P-C-". A null city or area is
            // joined as the text "null".
            tvAddress.setText(Constant.strProvince + "-" + Constant.strCity + "-" + Constant.strArea);
        } else {
            tvAddress.setText("");
        }
    }

    /**
     * Restores each non-empty Constant value into its field. Unlike doTempSave, it leaves the
     * address label as it is when no province is saved.
     */
    private void init() {

        if (!TextUtils.isEmpty(Constant.consignee)) {
            etConsignee.setText(Constant.consignee);
        }
        if (!TextUtils.isEmpty(Constant.consigneePhone)) {
            etPhone.setText(Constant.consigneePhone);
        }
        if (!TextUtils.isEmpty(Constant.strProvince)) {
            tvAddress.setText(Constant.strProvince + "-" + Constant.strCity + "-" + Constant.strArea);
        }

        if (!TextUtils.isEmpty(Constant.detailAddress)) {
            etDetailAddress.setText(Constant.detailAddress);
        }
        if (!TextUtils.isEmpty(Constant.postalCode)) {
            etPostalCode.setText(Constant.postalCode);
        }


        // The cast fails with ClassCastException if the stored value under "token" is not a
        // String.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        togBtn.setOnCheckedChangeListener(new MyChangeListener());
    }

    /**
     * Maps the toggle onto is_default. Checked gives "Y" and unchecked gives "N", and the button
     * text is changed to match.
     */
    private class MyChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                togBtn.setText("已开启");
                is_default = "Y";
            } else {
                togBtn.setText("已关闭");
                is_default = "N";
            }
        }
    }
}
