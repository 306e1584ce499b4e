/*
 * Shows the names of GoodsCortItem entries as one text line per row in a list view. The data
 * arrives through addLists, and each getView call reads the entry at its position.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.GoodsCortItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneMenuAdapter extends BaseAdapter {
    Context context;
    /**
     * Null until addLists stores the caller's list by reference, so it must be set before the list
     * is shown, because getCount reads it directly.
     */
    List<GoodsCortItem> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    public OneMenuAdapter(Context context) {
        this.context = context;
    }

    public void addLists(List<GoodsCortItem> lists) {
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
        View item = null;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            // The item_cyclerview row layout is shared with RecyclerViewAdapter and
            // OneMenuJDAdapter, and only its tv_txt view is used here.
            item = LayoutInflater.from(context).inflate(R.layout.item_cyclerview,null);
            viewHolder.textView = (TextView) item.findViewById(R.id.tv_txt);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        GoodsCortItem goodsCortItem = lists.get(position);
        viewHolder.textView.setText(goodsCortItem.getName());
        return item;
    }

    class ViewHolder {
        TextView textView;
    }
}
