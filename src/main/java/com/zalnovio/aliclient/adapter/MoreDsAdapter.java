/*
 * Shows one row per OrderBean, with the order number and the upload time each behind a fixed
 * label. The caller passes the list through addLists; the framework then calls getCount and
 * getView, and getView inflates item_daishen, keeps its two text views in a ViewHolder and fills
 * them from the order at that position.
 */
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

public class MoreDsAdapter extends BaseAdapter {
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    List<OrderBean> lists;

    public MoreDsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; must be called before the widget reads getCount, since
     * lists starts null, and it does not notify the widget.
     */
    public void addLists(List<OrderBean> lists){
        this.lists=lists;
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
        // The position is the id, so ids move when rows are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_daishen is inflated and both text views are
        // looked up once into a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_daishen, null);
            viewHolder.tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            viewHolder.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        OrderBean orderBean=lists.get(position);
        // Each value is appended to its label, so order number 1001 reads "订单号：1001".
        viewHolder.tv_num.setText("订单号："+orderBean.order_num);
        viewHolder.tv_time.setText("上传时间："+orderBean.apply_time);

        return itemView;
    }

    class ViewHolder {
        TextView tv_num;
        TextView tv_time;

    }

}
