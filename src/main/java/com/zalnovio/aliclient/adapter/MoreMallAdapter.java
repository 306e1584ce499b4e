/*
 * Shows a grid of shops, one cell per MoreMall entry. The cell shows the shop name, the commission
 * with a "返利：" prefix, and a logo loaded through the shared ImageLoader. The constructor both
 * stores the list and sets up the image loader and its options, so one adapter serves the whole
 * grid. Each getView call inflates or reuses a cell, then binds the entry at that position.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.MoreMall;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop grid: logo, shop name and commission per cell. The list is kept by reference, so pages the
 * caller appends to it show after notifyDataSetChanged.
 */
public class MoreMallAdapter extends BaseAdapter {
    /**
     * Shared singleton loader; it must be initialised before the first displayImage, which the
     * constructor does.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Looked up in getView, keyed by position.
     */
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    /**
     * Must be non-null from construction on, since getCount and getView read it unchecked.
     */
    List<MoreMall> lists;
    Context context;
    /**
     * A single field reassigned on every getView call, so it refers only to the cell being bound
     * at that moment.
     */
    ViewHolder viewHolder;

    public MoreMallAdapter(Context context, List<MoreMall> lists) {
        this.context = context;
        this.lists = lists;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon stands in while a logo loads and when it fails. Logos are cached in
        // memory and on disk, and decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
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
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_moremall, null);
            viewHolder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            viewHolder.tv_commission = (TextView) itemView.findViewById(R.id.tv_commission);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        MoreMall mall = lists.get(position);
        viewHolder.tv_name.setText(mall.shop_name);
        // The commission is shown as text after the prefix: a commission of 3 shows as 返利：3.
        viewHolder.tv_commission.setText("返利：" + mall.commission);
        // img is a path relative to Constant.BaseUrl.
        imageLoader.displayImage(Constant.BaseUrl + mall.img, viewHolder.iv_icon, options);
        return itemView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_commission;
    }
}
