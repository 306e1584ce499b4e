/*
 * Feeds a list widget with one row per GoodsWithTicket, showing its name, a remote image, a yuan
 * price, a coupon amount and a fee. The caller hands the data in through addLists, and the
 * framework then calls getCount and getView for each visible position. getView inflates item_list,
 * keeps the row's five child views in a ViewHolder and binds the item at that position. Images
 * come through the shared ImageLoader singleton, which the constructor initialises and configures
 * before any row is drawn.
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
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainGoodsAdapter extends BaseAdapter {
    /**
     * Process-wide instance from getInstance; the other image-showing adapters here obtain this
     * same object.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    /**
     * Looked up by list position in getView; when it has no entry for a position, a fresh row is
     * inflated.
     */
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    List<GoodsWithTicket> lists;
    private DisplayImageOptions options;

    public MainGoodsAdapter(Context context) {
        this.context = context;
        // The singleton must be initialised before getView calls displayImage, so it is done here
        // with a default configuration built from this context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon stands in while an image loads and when it fails; results are cached
        // in memory and on disk, and RGB_565 decodes at 2 bytes per pixel instead of the 4 of
        // ARGB_8888.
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
     * Stores the caller's list reference, not a copy. lists starts null and getCount reads its
     * size, so this must run before the widget is given this adapter. It does not notify the
     * widget, so the caller has to trigger a redraw after swapping data.
     */
    public void addLists(List<GoodsWithTicket> lists) {
        this.lists = lists;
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_list is inflated and its five child views
        // are looked up once into a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_list,null);

            viewHolder.imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) itemView.findViewById(R.id.tv_title);
            viewHolder.ticket = (TextView) itemView.findViewById(R.id.tv_ticket);
            viewHolder.price = (TextView) itemView.findViewById(R.id.tv_price);
            viewHolder.rebate = (TextView) itemView.findViewById(R.id.tv_rebate);
        } else {
             itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // Binding runs on both paths, so the row always shows whatever item is at this position
        // now.
        GoodsWithTicket bean = lists.get(position);
        viewHolder.title.setText(bean.goods_name);
        imageLoader.displayImage(bean.img, viewHolder.imageView, options);
        // A price of 12.5 is shown as "￥ 12.5".
        viewHolder.price.setText("￥ "+bean.price);
        // Appending "" turns fee into a String so the CharSequence overload of setText is used; a
        // bare int would be read as a resource id.
        viewHolder.rebate.setText(bean.fee+"");
        viewHolder.ticket.setText(bean.coupon_amount);
        return itemView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView price;
        TextView rebate;
        TextView ticket;

    }


}
