/*
 * Feeds the home page's worth-buying grid from a list of maps, each holding a drawable resource id
 * under the key "grid". getView recycles the convertView supplied by the grid and finds its holder
 * through the view tag, inflating item_gv_worth only when nothing is offered for reuse.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @包名: com.zalnovio.aliclient.adapter
 * @类描述：主界面值得买gridview适配器
 */

public class GvWorthbuyAdapter extends BaseAdapter {
    /**
     * Each map must contain the key "grid" mapped to a drawable id; getView unboxes it.
     */
    private ArrayList<HashMap<String,Integer>> mGist;
    private Context mContext;
    public GvWorthbuyAdapter(Context mContext, ArrayList<HashMap<String,Integer>> mGist) {
        this.mContext = mContext;
        this.mGist = mGist;
    }

    @Override
    public int getCount() {
        return mGist.size();
    }

    @Override
    public Object getItem(int position) {
        return mGist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView,  ViewGroup parent) {
        View view;
        GViewHolder holder;
        if (convertView == null) {
           holder = new GViewHolder();
           // Inflates without attaching, because the grid itself adds the returned view.
           view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_worth,null,false);
            holder.giv = (ImageView) view.findViewById(R.id.ri_icon);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            view.setTag(holder);
        }else {
            holder= (GViewHolder) convertView.getTag();
            view= convertView;
        }
        // A map missing "grid" yields null, and unboxing it for setImageResource throws a
        // NullPointerException.
        holder.giv.setImageResource(mGist.get(position).get("grid"));
        return view;
    }
public static class GViewHolder{
    ImageView giv;
    TextView tv_price;
}
}
