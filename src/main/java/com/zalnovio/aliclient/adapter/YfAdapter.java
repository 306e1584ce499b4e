/*
 * Shows a list of OrderBean records as rows from item_yifan, each giving order number, upload time
 * and rebate amount behind a Chinese label. The caller supplies the list through addLists and the
 * ListView pulls each row through getView.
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

public class YfAdapter extends BaseAdapter {
    List<OrderBean> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<Integer,Object>();
    Context context;
    public YfAdapter(Context context){
        this.context=context;
    }
    /**
     * Stores the list reference as given; it has to be set before the list view calls getCount,
     * which reads its size.
     */
    public void addLists(List<OrderBean> lists){
        this.lists=lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        // When no view is stored for the position, a row is inflated and its three TextViews are
        // found once into a fresh ViewHolder.
        if (mapview.get(i)==null){
            viewHolder = new ViewHolder();
            view1 = LayoutInflater.from(context).inflate(R.layout.item_yifan,null);
            viewHolder.tv_num= (TextView) view1.findViewById(R.id.tv_num);
            viewHolder.tv_time= (TextView) view1.findViewById(R.id.tv_time);
            viewHolder.tv_money= (TextView) view1.findViewById(R.id.tv_money);
        }else {
            view1= (View) mapview.get(i);
            viewHolder= (ViewHolder) view1.getTag();
        }
        OrderBean orderBean=lists.get(i);
        viewHolder.tv_num.setText("订单号："+orderBean.order_num);
        viewHolder.tv_time.setText("上传时间："+orderBean.apply_time);
        // The money field is joined in its string form, with no number formatting applied.
        viewHolder.tv_money.setText("返利："+orderBean.money);
        return view1;
    }
    class ViewHolder{
        TextView tv_num,tv_time,tv_money;
    }
}
