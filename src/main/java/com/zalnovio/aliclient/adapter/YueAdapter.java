/*
 * Shows YunDou entries as rows from item_yundou with the action text, creation time and the signed
 * point change. The list comes from addLists and is read by getCount, getItem and getView, which
 * fills one row per entry.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.YunDou;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YueAdapter extends BaseAdapter {
    List<YunDou> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<Integer, Object>();
    Context context;
    public YueAdapter(Context context){
        this.context=context;
    }
    /**
     * Replaces the whole list reference instead of appending; it must be called before the adapter
     * is attached because getCount reads lists.size().
     */
    public void addLists(List<YunDou> lists){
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
        // The position is used as the id, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        // Without a stored view for the position, a row is inflated and its four TextViews are
        // looked up once into a new ViewHolder.
        if(mapview.get(i)==null){
            viewHolder = new ViewHolder();
            view1=LayoutInflater.from(context).inflate(R.layout.item_yundou,null);
            viewHolder.tv_content= (TextView) view1.findViewById(R.id.tv_content);
            viewHolder.tv_time= (TextView) view1.findViewById(R.id.tv_time);
            viewHolder.tv_action=(TextView) view1.findViewById(R.id.tv_action);
            viewHolder.tv_cunL=(TextView) view1.findViewById(R.id.tv_cunL);
        }else{
            view1= (View) mapview.get(i);
            viewHolder=(ViewHolder) view1.getTag();
        }
        YunDou yunDou=lists.get(i);
        viewHolder.tv_content.setText(yunDou.action_zh);
        viewHolder.tv_time.setText(yunDou.create_time);
        // Symbol and points are joined with a space, so a symbol "+" and a point value of 10 show
        // as "+ 10".
        viewHolder.tv_action.setText(yunDou.action_symbol+" "+yunDou.point);

        return view1;
    }
    class ViewHolder{
        TextView tv_content,tv_time,tv_action,tv_cunL;
    }
}
