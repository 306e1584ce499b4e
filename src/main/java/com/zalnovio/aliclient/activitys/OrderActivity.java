package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.OrderAdapter;
import com.zalnovio.aliclient.bean.Order;
import com.zalnovio.aliclient.bean.OrderItemClickHelp;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;

import java.util.List;

/**
 * The user's mall orders of Constant.status ("" all, "1" 待付款, "2" 待发货, "3" 待收货, "5" 待评价)
 * in OrderAdapter, whose row buttons come back here: cancel or pay an unpaid order, confirm the
 * receipt of a shipped one. Each reloads the list once done.
 */
public class OrderActivity extends BaseActivity implements OrderItemClickHelp {
    ListView lvOrder;
    OrderAdapter adapter;
    List<Order> orders;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_order;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        lvOrder = (ListView) findViewById(R.id.lv_order);
        adapter = new OrderAdapter(mContext, this);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        load();
    }

    private void load() {
        RequestApi.getMallOrders(token, Constant.status, new ResponseCallBack<Order>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Order> bean) {
                orders = bean.list;
                adapter.addList(orders);
                lvOrder.setAdapter(adapter);
            }
        });
    }

    /**
     * num is the row's order_id; viewId tells the cancel button from the status one, whose action
     * follows the order's status.
     */
    @Override
    public void onClick(View v, View footview, double num, int viewId) {
        String orderId = String.valueOf((long) num);
        ResponseCallBack<String> reload = new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> bean) {
                ToastUtil.showToast(bean.msg);
                load();
            }
        };
        Order order = null;
        for (Order o : orders) {
            if (o.order_id.equals(orderId)) order = o;
        }
        if (viewId == R.id.tv_btn_cancel) {
            RequestApi.cancelMallOrder(token, orderId, reload);
        } else if ("1".equals(order.status)) {
            RequestApi.pay(token, order.order_num, reload);
        } else {
            RequestApi.confirmMallOrder(token, orderId, reload);
        }
    }
}
