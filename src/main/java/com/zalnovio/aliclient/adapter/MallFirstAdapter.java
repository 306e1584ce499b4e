/*
 * Shows one text row per MallFirst name and draws the row at a chosen position red and every other
 * row gray. The caller supplies data through addLists and marks the chosen row through setPos;
 * getView compares each position against that index while binding, so the colouring follows the
 * last setPos once rows are rebound.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.MallFirst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFirstAdapter extends BaseAdapter {
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    List<MallFirst> lists;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is red until setPos is
     * called.
     */
    int pos;

    public MallFirstAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; must be called before the widget is given this adapter,
     * since getCount reads lists.size() and lists starts null.
     */
    public void addLists(List<MallFirst> lists) {
        this.lists = lists;
    }

    /**
     * Only stores the index; the caller must tell the widget its data changed so visible rows are
     * rebound and recoloured.
     */
    public void setPos(int pos) {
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

        View itemView = null;
        // With no stored view for this position, item_cyclerview is inflated and its single text
        // view is cached in a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_cyclerview, null);
            viewHolder.textView = (TextView) itemView.findViewById(R.id.tv_txt);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }

        MallFirst dataBean = lists.get(position);
        viewHolder.textView.setText(dataBean.name);

        // With pos 2, row 2 turns red and rows 0, 1 and 3 turn gray. Both branches set a colour,
        // so a rebound row never keeps the colour it had before.
        if (pos == position) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }

        return itemView;
    }

    class ViewHolder {
        TextView textView;

    }

}
