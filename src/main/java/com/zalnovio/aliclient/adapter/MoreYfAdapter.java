package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.OrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists credited shop orders, showing order number, upload time and rebate amount per row.
 */
public class MoreYfAdapter extends BaseAdapter {
    List<OrderBean> lists;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<>();
    Context context;

    public MoreYfAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference. It must be called before display, because getCount dereferences
     * lists.
     */
    public void addLists(List<OrderBean> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_more_yifan, null);
            viewHolder.tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            viewHolder.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            viewHolder.tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        OrderBean orderBean = lists.get(position);
        viewHolder.tv_num.setText("订单号：" + orderBean.order_num);
        viewHolder.tv_time.setText("上传时间：" + orderBean.apply_time);
        viewHolder.tv_money.setText("返利：" + orderBean.money);
        return itemView;
    }

    class ViewHolder {
        TextView tv_num, tv_time, tv_money;
    }
}
