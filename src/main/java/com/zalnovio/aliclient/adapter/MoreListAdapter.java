/*
 * Feeds a list with one row per GoodsWithTicket, showing the goods name, a remote image, a yuan
 * price, a coupon amount and a fee in the item_list layout. Data comes in through addLists; the
 * framework then calls getCount and getView, and getView inflates the row, keeps its five child
 * views in a ViewHolder and binds the item at that position. The constructor initialises the
 * shared ImageLoader singleton and builds the display options applied to every image.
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

public class MoreListAdapter extends BaseAdapter {
    /**
     * Obtained via getInstance, so it is the same loader object the other image adapters here use.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    private DisplayImageOptions options;
    List<GoodsWithTicket> lists;

    public MoreListAdapter(Context context) {
        this.context = context;
        // displayImage in getView needs the singleton initialised first; a default configuration
        // built from this context is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon stands in while an image loads and when it fails; images are cached in
        // memory and on disk and decoded as RGB_565 at 2 bytes per pixel instead of 4.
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
     * Stores the caller's list reference, not a copy. Because lists starts null and getCount reads
     * its size, this must run before the widget is given the adapter, and after any later change
     * the caller must notify the widget.
     */
    public void addLists(List<GoodsWithTicket> lists){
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
        // Position doubles as the id, so it is not stable when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_list is inflated and its image, title,
        // coupon, price and fee views are looked up once into a new holder.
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
       GoodsWithTicket goodsWithTicket =lists.get(position);
        viewHolder.title.setText(goodsWithTicket.goods_name);
        // img is a full address and is handed to the loader unchanged, with no base prefix.
        imageLoader.displayImage(goodsWithTicket.img, viewHolder.imageView, options);
        // A price of 9.9 is shown as "￥ 9.9".
        viewHolder.price.setText("￥ "+goodsWithTicket.price);
        // Appending "" makes both values Strings, so the CharSequence overload of setText is
        // picked; a bare int would be taken as a resource id.
        viewHolder.ticket.setText(goodsWithTicket.coupon_amount+"");
        viewHolder.rebate.setText(goodsWithTicket.fee+"");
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
