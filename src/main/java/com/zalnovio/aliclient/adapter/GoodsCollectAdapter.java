/*
 * Binds a list of favourited MallGoods to rows that show an image, a name and a price. The caller
 * passes the list through addLists before the list view asks for a count. getView then looks up a
 * row view in mapview by position, inflating item_collect_goods when there is no entry, and fills
 * the row from the goods at that position. Images come through the shared ImageLoader using the
 * display options built in the constructor.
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
import com.zalnovio.aliclient.bean.MallGoods;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @包名: com.zalnovio.aliclient.adapter
 * @文件名：GoodsCollectAdapter
 * @类描述：商品收藏页adapter
 */

public class GoodsCollectAdapter extends BaseAdapter{
    /**
     * Process-wide loader instance, shared with the other adapters that call getInstance.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Row views keyed by position; whenever a position has no entry, getView inflates a fresh row.
     */
    Map<Integer,Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    List<MallGoods> lists;
    Context context;
    /**
     * Reassigned on every getView call, so it refers to the holder of the most recently bound row.
     */
    ViewHolder viewHolder;

    public GoodsCollectAdapter(Context context) {
        this.context = context;
        // Initializes the shared loader with a default configuration from this context, which must
        // happen before getView calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Shows the launcher icon while an image loads and when loading fails, and caches results
        // in memory and on disk; RGB_565 decoding uses two bytes per pixel instead of the four of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Keeps the caller's list by reference and does not notify observers, so the caller must call
     * notifyDataSetChanged itself. getCount dereferences this field, so it must be set before the
     * adapter is attached.
     */
    public void addLists(List<MallGoods> lists){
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
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_collect_goods, null);

            viewHolder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) itemView.findViewById(R.id.tv_title);
            viewHolder.price = (TextView) itemView.findViewById(R.id.tv_price);

        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        MallGoods mallGoods = lists.get(position);
        viewHolder.title.setText(mallGoods.goods_name);
        // The relative image path is appended to Constant.BaseUrl; img "/a.jpg" is requested as
        // BaseUrl followed by "/a.jpg".
        imageLoader.displayImage(Constant.BaseUrl+mallGoods.img, viewHolder.iv_icon, options);
        // Prefixes the yuan sign and a space, so a price of 12.5 is shown as "￥ 12.5".
        viewHolder.price.setText("￥ "+mallGoods.price);
        return itemView;
    }

    class ViewHolder{
        ImageView iv_icon;
        TextView title;
        TextView price;
    }
}
