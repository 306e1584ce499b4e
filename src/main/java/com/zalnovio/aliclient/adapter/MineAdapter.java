/*
 * Fills a grid of fixed entries, each cell showing a label from one array and a drawable from a
 * matching array at the same index. Both arrays come in through the constructor, and the number of
 * cells equals the number of labels.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.aliclient.R;

import java.util.HashMap;
import java.util.Map;

public class MineAdapter extends BaseAdapter {
    Map<Integer, Object> mapview = new HashMap<>();
    Context context;
    ViewHolder viewHolder;
    /**
     * Both 12-slot arrays are replaced by the constructor's arguments, so their starting size has
     * no effect.
     */
    int[] imgs = new int[12];
    String[] names = new String[12];

    /**
     * names and imgs are paired by index: imgs needs at least as many entries as names, or getView
     * throws for the missing indexes.
     */
    public MineAdapter(Context context,int[] imgs,String[] names){
        this.context=context;
        this.imgs=imgs;
        this.names=names;

    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself, boxed as an Integer, is the item; callers look up names or imgs
        // with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_gv_personal is inflated and its text and
        // image views are cached in a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_gv_personal, null);
            viewHolder.textView = (TextView) itemView.findViewById(R.id.tv_txt);
            viewHolder.imageView=(ImageView)itemView.findViewById(R.id.iv_pic);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        viewHolder.textView.setText(names[position]);
        // imgs holds drawable resource ids, which are set directly without loading over the
        // network.
        viewHolder.imageView.setImageResource(imgs[position]);
        return itemView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
