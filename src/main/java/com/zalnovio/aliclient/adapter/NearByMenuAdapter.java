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
 * Left pane of the category popup: one merchant type name per row, the chosen row in red. pos
 * starts at 0, matching the right pane, which starts on the first type's sublist.
 */
public class NearByMenuAdapter extends BaseAdapter {
    Context context;
    List<NearByCortItem> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    int pos;

    public NearByMenuAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<NearByCortItem> lists) {
        this.lists = lists;
    }

    /**
     * Marks the chosen row. The colour changes when rows are next bound.
     */
    public void doClick(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        // The popup can be opened before the type list has arrived.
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
            item = LayoutInflater.from(context).inflate(R.layout.item_nearby_menu_left, null);
            viewHolder.textView = (TextView) item.findViewById(R.id.tv_name);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        NearByCortItem cortItem = lists.get(position);
        viewHolder.textView.setText(cortItem.name);
        if (pos == position) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        return item;
    }

    class ViewHolder {
        TextView textView;
    }
}
