/*
 * Shows the user's saved addresses and lets the user pick, edit, delete or add one. initLists
 * posts the token to getAddressList with OkHttp. It parses the JSON "data" array into Address
 * objects on the callback thread, then swaps the list and sets the adapter on the UI thread. A row
 * tap picks an address only when Constant.confirm is "1"; it then stores the row's id in
 * Constant.addressId and closes. Edit and delete clicks come from the adapter through
 * GoodsItemClickHelp. Delete posts to delAddress and reloads on code "0", while edit stores the
 * row position in Constant.editaddressId and opens EditAddressActivity.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.AddressAdapter;
import com.zalnovio.aliclient.bean.Address;
import com.zalnovio.aliclient.bean.GoodsItemClickHelp;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity implements GoodsItemClickHelp {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_addAddress)
    TextView tvAddAddress;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read in onCreate before init, because initLists sends it in the very first request.
     */
    String token;
    AddressAdapter adapter;
    /**
     * Replaced only on the UI thread after a successful load. Row taps index into it with the
     * tapped list position.
     */
    List<Address> addressLists;
    private CheckBox ck_box;
    private LinearLayout ll_edit, ll_del;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_addresslist;
        super.onCreate(savedInstanceState);
        // Must come before init, because init starts the first load, which puts this token in the
        // form body.
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    private void init() {
        // The adapter gets this activity as its GoodsItemClickHelp, so the edit and delete buttons
        // in a row call the four-argument onClick below.
        adapter = new AddressAdapter(mContext, this);
        initLists();

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // "1" turns on picking mode; any other value makes a row tap do nothing. A null
                // confirm makes the tap throw NullPointerException.
                if (Constant.confirm.equals("1")) {
                    Constant.addressId = addressLists.get(i).id;
                    finish();
                }
            }
        });
    }

    private void initLists() {
        // The dialog is dismissed in both onFailure and onResponse, so every finished request
        // closes it.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "获取中...");
        String url = Constant.BaseUrl + "/app.php?c=ConsigneeAddress&a=getAddressList";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why the list and adapter
        // are swapped through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("请检查您的网络是否连接");
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be called only once per
                // response.
                final String responseData = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // A new list for each response, so a reload after a delete replaces the rows
                // instead of appending to them. It takes the field's place on the main thread,
                // together with the adapter, so a row tap meanwhile still finds its row.
                final List<Address> lists = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    // Android's getString also turns a numeric code into text, so both "0" and 0
                    // from the server match the check below.
                    String code = jsonObject.getString("code");

                    // "data" is read before the code is checked. A response without it throws
                    // JSONException, and only the unknown-error toast is shown.
                    JSONArray array = jsonObject.getJSONArray("data");
                    int length = array.length();
                    if (code.equals("0")) {
                        for (int i = 0; i < length; i++) {
                            // A missing key among the ten fields read below throws JSONException
                            // and ends the whole load, leaving the old list on screen.
                            JSONObject obj = (JSONObject) array.get(i);
                            Address address = new Address();
                            address.id = obj.getString("id");
                            address.user_id = obj.getString("user_id");
                            address.province = obj.getString("province");
                            address.city = obj.getString("city");
                            address.county = obj.getString("county");
                            address.detail_address = obj.getString("detail_address");
                            address.consignee = obj.getString("consignee");
                            address.contact_number = obj.getString("contact_number");
                            address.postcode = obj.getString("postcode");
                            address.is_default = obj.getString("is_default");
                            lists.add(address);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addressLists = lists;
                                // The same adapter is given the new list and attached again on
                                // every successful load.
                                adapter.addList(addressLists);
                                lvAddress.setAdapter(adapter);
                            }
                        });

                    } else {
                        // Any code other than "0" leaves the list unchanged and only shows a
                        // toast.
                        ToastUtil.showToast("token失效，接口获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_addAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_addAddress:
                // Opens the add screen and closes this one. AddAddressActivity opens a new list
                // after a successful add.
                startActivity(new Intent(mContext, AddAddressActivity.class));
                finish();
                break;
        }
    }

    /**
     * 列表项中删除或编辑地址的点击
     */
    @Override
    public void onClick(View viewPosition, View viewType, int position, int viewId) {
        // viewId tells which button in the row was clicked; any other id is ignored.
        switch (viewId) {
            case R.id.ll_del:
                ll_del = (LinearLayout) viewPosition.findViewById(R.id.ll_del);
                // The row index is passed as text, for example "2" for the third row, and doDelete
                // posts it as address_id.
                doDelete(String.valueOf(position));
                break;
            case R.id.ll_edit:
                ll_edit = (LinearLayout) viewPosition.findViewById(R.id.ll_edit);
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                // The row index as text, for example "0" for the first row, is what the edit
                // screen is given through Constant.
                Constant.editaddressId=String.valueOf(position);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token and address_id to delAddress. Only code "0" starts a reload through
     * initLists, and other codes and parse errors show nothing beyond the closed dialog.
     */
    private void doDelete(String position) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "删除中...");
        String url = Constant.BaseUrl + "/app.php?c=ConsigneeAddress&a=delAddress";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("address_id", position)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                ToastUtil.showToast("请检查您的网络是否连接");
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before the body is read, so the dialog closes even if reading the body
                // throws.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                final String responseData = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("code");
                    // The value is not used, but a response without "msg" still throws
                    // JSONException here and skips the reload.
                    jsonObject.getString("msg");
                    if (code.equals("0")) {
                        initLists();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
