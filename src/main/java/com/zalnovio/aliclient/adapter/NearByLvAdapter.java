/*
 * Shows merchant rows for SearchActivity, which creates it without a list. That screen passes its
 * page-1 list in through addList and later appends further pages to that same list. getView binds
 * each row's name and address and loads its avatar through the shared ImageLoader. Because
 * getCount reads lists unchecked, addList must run before the adapter is attached to a ListView.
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
import com.zalnovio.aliclient.bean.OffLineItem;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merchant rows: avatar, name and address.
 */
public class NearByLvAdapter extends BaseAdapter {
    /**
     * Shared singleton loader; the constructor initialises it before any row asks for an image.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Looked up in getView, keyed by position.
     */
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    /**
     * Stays null until addList; SearchActivity's row click indexes this same object.
     */
    List<OffLineItem> lists;
    Context context;
    /**
     * A single field overwritten on every getView call, so it holds only the row being bound.
     */
    ViewHolder viewHolder;

    public NearByLvAdapter(Context context) {
        this.context = context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon shows while an avatar loads and when it fails. Images are cached in
        // memory and on disk, and decoded as RGB_565 at 2 bytes per pixel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Replaces the list by reference: callers append later pages to that same list and then
     * notify, so it must not be copied.
     */
    public void addList(List<OffLineItem> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // Throws if addList has not run, since lists is read without a null check.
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
            itemView = LayoutInflater.from(context).inflate(R.layout.item_nearby_store, null);
            viewHolder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            viewHolder.tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // The position indexes the list shared with SearchActivity, so the merchant drawn here is
        // the one its row click opens.
        OffLineItem item = lists.get(position);
        viewHolder.tv_name.setText(item.merchant_name);
        // The address is shown as received in detail_address.
        viewHolder.tv_address.setText(item.detail_address);
        // merchant_avatar is a path relative to Constant.BaseUrl.
        imageLoader.displayImage(Constant.BaseUrl + item.merchant_avatar, viewHolder.iv_icon, options);
        return itemView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_address;
    }
}
