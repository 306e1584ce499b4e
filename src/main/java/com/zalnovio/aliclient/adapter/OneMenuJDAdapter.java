/*
 * Backs a menu list of JDItem names in which one row is marked. The caller supplies the data with
 * addLists and moves the mark with setPos. getView reads pos on every bind, colours the matching
 * row red and colours every other row gray.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.JDItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists JDItem names and shows the row at pos in red. pos starts at 0, so the first row is
 * highlighted until setPos is called.
 */
public class OneMenuJDAdapter extends BaseAdapter {
    Context context;
    List<JDItem> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    /**
     * Index of the marked row; a value outside 0 to getCount()-1 leaves every row gray.
     */
    int pos;

    public OneMenuJDAdapter(Context context) {
        this.context = context;
    }

    public void addLists(List<JDItem> lists) {
        this.lists = lists;
    }

    /**
     * Only stores the index, so rows already on screen keep their colours until the list binds
     * them again, for example after notifyDataSetChanged.
     */
    public void setPos(int pos){
        this.pos = pos;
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
            item = LayoutInflater.from(context).inflate(R.layout.item_cyclerview,null);
            viewHolder.textView = (TextView) item.findViewById(R.id.tv_txt);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        JDItem jdItem = lists.get(position);
        viewHolder.textView.setText(jdItem.getName());
        // Both branches set a colour, so no row keeps the layout's default text colour. With pos
        // 2, row 2 is red and rows 0, 1 and 3 are gray.
        if (pos == position){
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorRed));
        }else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        return item;
    }

    class ViewHolder {
        TextView textView;
    }
}
