/*
 * Shows one row per OrderBean with its order number and upload time, each after a fixed label.
 * addLists must supply the list before display, because getCount reads it. getView reuses a view
 * stored in mapview for the position when one exists and otherwise inflates item_daishen.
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

public class DsAdapter extends BaseAdapter {
    List<OrderBean> lists;
    Context context;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<>();
    public DsAdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the caller's list rather than a copy, so later changes to it appear when the list
     * redraws.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mapview.get(position)==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_daishen,null);
            viewHolder.tv_num= (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
        }else {
            convertView=(View) mapview.get(position);
            viewHolder= (ViewHolder) convertView.getTag();
        }
        OrderBean bean= lists.get(position);
        // A null field shows as the text "null", because string concatenation turns null into that
        // word.
        viewHolder.tv_num.setText("订单号："+bean.order_num);
        viewHolder.tv_time.setText("上传时间："+bean.apply_time);
        return convertView;
    }
    class ViewHolder{
        TextView tv_num,tv_time;
    }
}
