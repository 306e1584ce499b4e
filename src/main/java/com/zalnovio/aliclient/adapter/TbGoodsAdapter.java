/*
 * Lists goods that carry a coupon, one row per GoodsWithTicket with picture, title, price, rebate
 * and coupon amount. The constructor configures the shared image loader with placeholder and
 * caching options. addLists supplies the data, and getView reads it at each position.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TbGoodsAdapter extends BaseAdapter {
    /**
     * Null until addLists runs, so it must be set before the adapter is attached, because getCount
     * and getItem read it without a check.
     */
    List<GoodsWithTicket> lists;
    Context context;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<>();
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public TbGoodsAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Uses the login logo as the placeholder and failure image, caches in memory and on disk,
        // and decodes as RGB_565 to halve bitmap memory compared with ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.login_logo) // 默认图片
                .showImageOnFail(R.drawable.login_logo) // 请求失败图片
                .cacheInMemory(true) // 缓存在内存
                .cacheOnDisk(true) // 缓存在SD卡
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 创建配置
    }

    public void addLists(List<GoodsWithTicket> lists){
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Returns the GoodsWithTicket itself, so item-click handlers can cast the result back to read
     * the goods.
     */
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
        View item = null;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            item = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            viewHolder.ll_center = (LinearLayout) item.findViewById(R.id.ll_center);
            viewHolder.imageView = (ImageView) item.findViewById(R.id.iv_icon);
            viewHolder.title = (TextView) item.findViewById(R.id.tv_title);
            viewHolder.ticket = (TextView) item.findViewById(R.id.tv_ticket);
            viewHolder.price = (TextView) item.findViewById(R.id.tv_price);
            viewHolder.rebate = (TextView) item.findViewById(R.id.tv_rebate);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();

        }
        // ll_center is hidden on every bind but stays in the layout, so each row keeps its height
        // and spacing.
        viewHolder.ll_center.setVisibility(View.INVISIBLE);
        GoodsWithTicket tbGoods = lists.get(position);
        viewHolder.title.setText(tbGoods.goods_name);
        // Unlike the order and news adapters, img is used as a complete URL without the
        // Constant.BaseUrl prefix.
        imageLoader.displayImage(tbGoods.img, viewHolder.imageView, options);

        // 金额数据处理
        viewHolder.price.setText("￥ "+tbGoods.price);
        // Price above gets the yuan sign and a space, so 19.9 becomes "￥ 19.9". Appending "" turns
        // fee into a String, so setText uses the text overload and a fee of 3.5 shows as "3.5".
        viewHolder.rebate.setText(tbGoods.fee+"");
        viewHolder.ticket.setText(tbGoods.coupon_amount);


        return item;
    }

    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView price;
        TextView rebate;
        TextView ticket;
        LinearLayout ll_center;
    }


}
