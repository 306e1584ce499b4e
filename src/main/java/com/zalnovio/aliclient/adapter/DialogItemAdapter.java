/*
 * Lists attribute names as tappable labels, one per row, and highlights the row at index pos.
 * addLists supplies the names and the GoodsAttrInterf that receives taps. Each tap passes the
 * whole row view, the parent, the tapped name and the label's view id.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.utils.GoodsAttrInterf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogItemAdapter extends BaseAdapter {
    List<String> lists;
    Context context;
    ViewHolder viewHolder;
    public GoodsAttrInterf interf;
    Map<Integer,Object> mapview=new HashMap<>();
    public DialogItemAdapter(Context context){
        this.context=context;
    }
    public void addLists(List<String> lists,GoodsAttrInterf interf){
        this.lists=lists;
        this.interf=interf;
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
    /**
     * Defaults to 0, so the first item is highlighted until setPos is called.
     */
    int pos;
    /**
     * Only stores the index; rows show the change the next time getView runs for them.
     */
    public void setPos(int pos){
        this.pos=pos;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (mapview.get(position)==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_dialog_attr_item,null);
            viewHolder.tv_attr= (TextView) convertView.findViewById(R.id.tv_attr);
        }else {
            convertView=(View) mapview.get(position);
            viewHolder= (ViewHolder) convertView.getTag();
        }
      final String attrName= lists.get(position);
        viewHolder.tv_attr.setText(lists.get(position));
        final int itemid= viewHolder.tv_attr.getId();
        // The selected row gets white text on the attr_bg drawable, and every other row gets
        // primary-colored text.
        if (pos==position){
            viewHolder.tv_attr.setTextColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.tv_attr.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.attr_bg));
        }else {
            viewHolder.tv_attr.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Captured as final so the listener reports the row view; itemid, the label's id, is the
        // same on every row.
        final  View row=convertView;
        viewHolder.tv_attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interf.onClick(row,parent,attrName,itemid);
            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView tv_attr;
    }
}
