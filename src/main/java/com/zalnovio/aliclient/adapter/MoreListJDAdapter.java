/*
 * Feeds a list with one row per JdGoods item, showing its product name, commission, price and an
 * image fetched from a full address. The caller passes data through addLists; the framework then
 * calls getCount and getView, and getView inflates item_list_jd, keeps its four child views in a
 * ViewHolder and binds the item at that position. The constructor initialises the shared
 * ImageLoader singleton and builds the options every image is displayed with.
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

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.JdGoods;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreListJDAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    Map<Integer,Object> mapview=new HashMap<>();
    ViewHolder viewHolder;

    /**
     * Shared display settings for every row image: placeholder, failure image, caching and bitmap
     * format.
     */
    private DisplayImageOptions options;
    List<JdGoods> lists ;
    public MoreListJDAdapter(Context context) {
        this.context=context;
        // displayImage in getView requires the singleton initialised first; a default
        // configuration from this context is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon stands in while an image loads and when it fails; images are cached in
        // memory and on disk and decoded as RGB_565, half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // resource or
                // drawable
                .showImageOnFail(R.mipmap.ic_launcher) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565) // 优化内存
                .build();
    }

    /**
     * Keeps the caller's list reference; lists starts null and getCount reads its size, so this
     * must be called first, and the caller must notify the widget after changes.
     */
    public void addLists(List<JdGoods> lists){
        this.lists=lists;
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
        // With no stored view for this position, item_list_jd is inflated and its title, price,
        // rebate and icon views are looked up once into a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView= LayoutInflater.from(context).inflate(R.layout.item_list_jd,null);
            viewHolder.title = (TextView) itemView.findViewById(R.id.tv_title);
            viewHolder.price = (TextView) itemView.findViewById(R.id.tv_price);
            viewHolder.rebate = (TextView) itemView.findViewById(R.id.tv_rebate);
            viewHolder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        JdGoods bean = lists.get(position);
        viewHolder.title.setText(bean.productName);
        // Commission, price and name go to setText as they are, with no label or currency sign
        // added, unlike the other goods adapters.
        viewHolder.rebate.setText(bean.mobileCommission);
        viewHolder.price.setText(bean.mobliePrice);
        // imgUrl is passed unchanged as the full image address, with no base prefix.
        imageLoader.displayImage(bean.imgUrl, viewHolder.iv_icon, options);

        return itemView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView title;
        TextView price;
        TextView rebate;

    }

}
