package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalnovio.aliclient.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the worth-buy list: a picture (drawable id under "list") above a grid of pictures
 * (drawable ids under "grid"). mGist is one flat list for all rows, so each row shows its own
 * equal share of it: with 5 rows and 75 grid entries, row 1 shows entries 15 to 29.
 */
public class LvWorthBuyAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HashMap<String, Integer>> mList;
    private ArrayList<HashMap<String, Integer>> mGist;

    public LvWorthBuyAdapter(Context mContext, ArrayList<HashMap<String, Integer>> mList,
                             ArrayList<HashMap<String, Integer>> mGist) {
        this.mContext = mContext;
        this.mList = mList;
        this.mGist = mGist;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_worthbuy, null, false);
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.gv_worth = (GridView) view.findViewById(R.id.gv_worth);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.iv_pic.setImageResource(mList.get(position).get("list"));
        int per = mGist.size() / mList.size();
        ArrayList<HashMap<String, Integer>> rowGist =
                new ArrayList<HashMap<String, Integer>>(mGist.subList(position * per, (position + 1) * per));
        holder.gv_worth.setAdapter(new GvWorthbuyAdapter(mContext, rowGist));
        return view;
    }

    static class ViewHolder {
        ImageView iv_pic;
        GridView gv_worth;
    }
}
