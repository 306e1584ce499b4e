/*
 * Shows a fixed set of share cards, each a background drawable with a bitmap over it, and reports
 * taps on a card's icon area to the GoodsClickInterf callback. The constructor's arrays are used
 * by index: card i takes imgs[i] and icon[i]. The row count comes from icon alone.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.utils.GoodsClickInterf;

import java.util.HashMap;
import java.util.Map;

public class ShareAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced by the constructor's arrays; imgs needs at least as many entries as icon, or
     * getView throws for the later positions.
     */
    int[] imgs = new int[3];
    Bitmap[] icon = new Bitmap[3];
    Map<Integer, Object> mapview = new HashMap<>();
    int pos = -1;
    ViewHolder viewHolder;
    public GoodsClickInterf interf;

    public ShareAdapter(Context context, int imgs[], Bitmap[] icon, GoodsClickInterf interf) {
        this.context = context;
        this.imgs = imgs;
        this.icon = icon;
        this.interf = interf;
    }

    public void clickTemp(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return icon.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View item = null;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            item = LayoutInflater.from(context).inflate(R.layout.item_share_cart, null);
            viewHolder.iv_bg = (ImageView) item.findViewById(R.id.iv_bg);
            viewHolder.iv_code = (ImageView) item.findViewById(R.id.iv_code);
            viewHolder.rl_icon = (RelativeLayout) item.findViewById(R.id.rl_icon);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        viewHolder.iv_code.setImageBitmap(icon[position]);
        viewHolder.iv_bg.setImageResource(imgs[position]);
        // The callback gets the row view, the parent, the position widened to double (card 2 gives
        // 2.0) and the id of rl_icon, in the same four-argument shape OrderAdapter uses for its
        // callback.
        final int itemid = viewHolder.rl_icon.getId();
        final double positionValue = position;
        final View row = item;
        viewHolder.rl_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interf.onClick(row, parent, positionValue, itemid);
            }
        });
        return item;
    }

    class ViewHolder {
        ImageView iv_bg;
        ImageView iv_code;
        RelativeLayout rl_icon;
    }
}
