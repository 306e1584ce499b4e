/*
 * Shows YunDou entries as rows from item_yundou, each with the action text, creation time, signed
 * point change and the all_point value labelled 存量. The caller passes the list through addLists
 * and the ListView builds rows on demand via getView.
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

public class YunDouAdapter extends BaseAdapter {
    List<YunDou> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<Integer, Object>();
    Context context;
    public YunDouAdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the given list reference without copying; getCount reads its size, so this must run
     * before the adapter is attached.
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
        // The position itself is returned as the id, so ids are not stable when entries are added
        // or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        // With no stored view for the position, a row is inflated and its four TextViews are found
        // once into a fresh ViewHolder.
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
       // Symbol and points are joined with a space, so "-" and 5 show as "- 5".
       viewHolder.tv_action.setText(yunDou.action_symbol+" "+yunDou.point);
       // all_point is shown after the label 存量 and a space, in its plain string form.
       viewHolder.tv_cunL.setText("存量： "+yunDou.all_point);
        return view1;
    }
    class ViewHolder{
        TextView tv_content,tv_time,tv_action,tv_cunL;
    }
}
