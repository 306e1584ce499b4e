package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.NearByCortItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Right pane of the category popup: the second-level type names of the type chosen on the left,
 * in tv_menu, which the caller colours when a row is tapped.
 */
public class NearByRightMenuAdapter extends BaseAdapter {
    Context context;
    List<NearByCortItem> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    public NearByRightMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list may be null: a type without a sublist, or a popup opened before the types arrived,
     * shows an empty pane.
     */
    public void addList(List<NearByCortItem> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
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
            item = LayoutInflater.from(context).inflate(R.layout.item_nearby_menu_right, null);
            viewHolder.textView = (TextView) item.findViewById(R.id.tv_menu);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        NearByCortItem cortItem = lists.get(position);
        viewHolder.textView.setText(cortItem.name);
        return item;
    }

    class ViewHolder {
        TextView textView;
    }
}
