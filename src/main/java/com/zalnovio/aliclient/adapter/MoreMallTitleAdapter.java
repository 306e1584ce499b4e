/*
 * Shows the category strip in a shop screen, one name per cell, with the cell at pos in red and
 * the rest in gray. addCartLists must run before the adapter is attached, since getCount and
 * getView read lists with no null check. setPos only stores the index, and the colours are applied
 * when getView next binds each cell.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.MallMoreTitle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop category strip: one category name per cell, the one at pos in red.
 */
public class MoreMallTitleAdapter extends BaseAdapter {
    Context context;
    List<MallMoreTitle> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    /**
     * Defaults to 0, so the first category is red before setPos is ever called.
     */
    int pos;

    public MoreMallTitleAdapter(Context context) {
        this.context = context;
    }

    public void addCartLists(List<MallMoreTitle> lists) {
        // Keeps the caller's list itself, so entries added to it later are counted on the next
        // bind.
        this.lists = lists;
    }

    /**
     * Stores the selected index. The new colour appears only when cells are next bound.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        // Reads lists unchecked, so this throws if addCartLists has not run yet.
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
            item = LayoutInflater.from(context).inflate(R.layout.item_moremall_title, null);
            viewHolder.textView = (TextView) item.findViewById(R.id.tv_txt);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        MallMoreTitle title = lists.get(position);
        viewHolder.textView.setText(title.shop_cat_name);
        // With pos 2, the third cell is red and every other cell is gray, re-chosen on each bind.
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
