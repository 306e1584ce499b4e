/*
 * Builds the summary from shared Constant fields in onCreate, then refreshes the address line in
 * each onResume from Constant.addressId, which the address list fills in. Tapping the address row
 * sets Constant.confirm to "1" before opening the list, and onResume sets it back to "0".
 * Submitting chains two requests: placeMallOrder, then pay with the returned order number, then
 * finish once the pay reply arrives.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Address;
import com.zalnovio.aliclient.bean.Order;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Confirms a mall order: the goods picked on MallDetailActivity (Constant.goodsId, goodName,
 * goodPrice, goodUrl, sku, goodsNum and fee, the postage) with the total, and the delivery address,
 * chosen on AddressListActivity in its pick mode (Constant.confirm "1"), which leaves its id in
 * Constant.addressId. Submitting places the order, then pays it; an order left unpaid waits in
 * 待付款 and the screen closes either way.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    TextView tvAddress;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_order_confirm;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        tvAddress = (TextView) findViewById(R.id.tv_address);
        ImageLoader.getInstance().displayImage(Constant.BaseUrl + Constant.goodUrl, (ImageView) findViewById(R.id.iv_pic),
                new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.login_logo).build());
        ((TextView) findViewById(R.id.tv_goodsTitle)).setText(Constant.goodName);
        ((TextView) findViewById(R.id.tv_sku)).setText(Constant.sku);
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + Constant.goodPrice + " x " + Constant.goodsNum);
        ((TextView) findViewById(R.id.tv_fee)).setText("运费：￥" + Constant.fee);
        // BigDecimal keeps cents exact. Price 12.50, two items and postage 5 give 12.50 × 2 + 5 =
        // 30. A price or fee that is not a number makes the constructor throw
        // NumberFormatException here.
        BigDecimal total = new BigDecimal(Constant.goodPrice).multiply(new BigDecimal(Constant.goodsNum)).add(new BigDecimal(Constant.fee));
        ((TextView) findViewById(R.id.tv_total)).setText("合计：￥" + total);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the address list, whose pick mode ends here.
        Constant.confirm = "0";
        // With no address chosen, the lookup is skipped and tvAddress keeps its layout text.
        if (!TextUtils.isEmpty(Constant.addressId)) {
            RequestApi.getAddressMsg(Constant.addressId, new ResponseCallBack<Address>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<Address> bean) {
                    Address a = bean.data;
                    tvAddress.setText(a.consignee + "  " + a.contact_number + "\n" + a.province + "-" + a.city + "-" + a.county + " " + a.detail_address);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_address:
                // Must be set before the list starts, so it opens in its pick mode.
                Constant.confirm = "1";
                startActivity(new Intent(mContext, AddressListActivity.class));
                break;
            case R.id.tv_submit:
                // goodsNum is sent as text, and Constant.addressId is sent as it stands.
                RequestApi.placeMallOrder(token, Constant.goodsId, Constant.sku, Constant.goodsNum + "", Constant.addressId, new ResponseCallBack<Order>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<Order> bean) {
                        // Pay runs only after the order reply succeeds, using the new order's
                        // number.
                        RequestApi.pay(token, bean.data.order_num, new ResponseCallBack<String>(mContext) {
                            @Override
                            public void onResponse(Call<BaseResponseBean<String>> call, Response<BaseResponseBean<String>> response) {
                                super.onResponse(call, response);
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }
}
