/*
 * Feeds a list with one row per MallGoods item, showing its name, an image served from the app's
 * base address, a price and a deductible amount. Data arrives through addLists; the framework then
 * calls getCount and getView, and getView inflates item_list_mall, keeps its four child views in a
 * ViewHolder and binds the item at that position. The constructor prepares the shared ImageLoader
 * singleton and the display options every row uses.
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

public class MallGoodsAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    private DisplayImageOptions options;
    List<MallGoods> lists;
    public MallGoodsAdapter(Context context) {
        this.context = context;
        // displayImage in getView needs the singleton initialised first; a default configuration
        // built from this context is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The login logo stands in while an image loads and when it fails; images are cached in
        // memory and on disk and decoded as RGB_565 at 2 bytes per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.login_logo) // resource or
                // drawable
                .showImageOnFail(R.drawable.login_logo) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565) // 优化内存
                .build();
    }

    /**
     * Stores the caller's list reference without copying or notifying; must run before the widget
     * asks for getCount, since lists starts null.
     */
    public void addLists(List<MallGoods> lists){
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
        // Position serves as the id, so ids shift when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_list_mall is inflated and its icon, title,
        // price and rebate views are looked up once.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_list_mall,null);

            viewHolder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) itemView.findViewById(R.id.tv_title);
            viewHolder.price = (TextView) itemView.findViewById(R.id.tv_price);
            viewHolder.rebate = (TextView) itemView.findViewById(R.id.tv_rebate);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        MallGoods bean=lists.get(position);
        viewHolder.title.setText(bean.goods_name);

        // bean.img holds a path relative to the server, so it is joined to Constant.BaseUrl as is;
        // any separator the two need must already be in one of them.
        imageLoader.displayImage(Constant.BaseUrl+bean.img, viewHolder.iv_icon, options);

        viewHolder.price.setText("￥ "+bean.price);
        // The deductible amount goes after a fixed label and the yuan sign, so a value of 5 reads
        // "可抵扣￥ 5".
        viewHolder.rebate.setText("可抵扣￥ "+bean.deductible_price);
        return itemView;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView title;
        TextView price;
        TextView rebate;


    }


}
