/*
 * Shows goods that carry coupons as cells with an image, a price and a rebate fee, using the
 * item_gv_worth layout. addLists supplies both the goods and a GoodsClickInterf callback. getView
 * builds or looks up a cell per position, loads the image from the goods' absolute img address,
 * and attaches a click listener to the image. On click, the listener writes the coupon URL and
 * rebate figures into static fields on Constant and then forwards the cell, its parent, the
 * numeric goods id and the image view's id to the callback.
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
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.zalnovio.aliclient.utils.GoodsClickInterf;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @包名: com.zalnovio.aliclient.adapter
 * @文件名：HorizonListviewAdapter
 */

public class HorizonListviewAdapter extends BaseAdapter{
    /**
     * Shared process-wide loader instance.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Cells keyed by position; a position without an entry gets a newly inflated cell.
     */
    Map<Integer,Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    List<GoodsWithTicket> lists;
    Context context;
    ViewHolder viewHolder;
    /**
     * Receiver of image clicks; set together with the list in addLists.
     */
    public GoodsClickInterf interf;

    public HorizonListviewAdapter(Context context) {
        this.context = context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Uses the login logo rather than the launcher icon as the loading and failure
        // placeholder; caches in memory and on disk and decodes to RGB_565.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.login_logo)
                .showImageOnFail(R.drawable.login_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Both the list and the callback must be set before the adapter is attached, because getCount
     * reads lists and every click calls interf. The caller is also responsible for calling
     * notifyDataSetChanged.
     */
    public void addLists(List<GoodsWithTicket> lists,GoodsClickInterf interf){
        this.lists = lists;
        this.interf=interf;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_gv_worth, null);

            viewHolder.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            viewHolder.tv_moneyBack = (TextView) itemView.findViewById(R.id.tv_moneyBack);
            viewHolder.ri_icon = (ImageView) itemView.findViewById(R.id.ri_icon);

        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        final GoodsWithTicket goodsWithTicket = lists.get(position);
        viewHolder.tv_price.setText(goodsWithTicket.price);
        // Concatenating with "" turns the fee into text; a null fee shows as "null".
        viewHolder.tv_moneyBack.setText(goodsWithTicket.fee+"");
        // Unlike the other adapters, img is used as a full address with no base URL prefix.
        imageLoader.displayImage(goodsWithTicket.img, viewHolder.ri_icon, options);
        // The image view's id (R.id.ri_icon) is captured here, so every cell reports the same id
        // to the callback.
        final int itemid  = viewHolder.ri_icon.getId();
        // The goods id is parsed while the cell is bound, not when it is clicked, so a non-numeric
        // goods_id throws a NumberFormatException during getView.
        final double goodid = Double.parseDouble(goodsWithTicket.goods_id);
        final View itemRoot = itemView;
        // setOnClickListener replaces any earlier listener, so the listener always closes over the
        // goods of the position bound most recently.
        viewHolder.ri_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the selected goods' coupon and rebate values in static fields before the
                // callback runs, so code reached from interf.onClick can read them.
                Constant.ticketUrl=goodsWithTicket.coupon_url;
                Constant.momentRebate=goodsWithTicket.fee;
                // Takes ten percent of the fee and stores it as text; a fee of "10" becomes "1.0".
                Constant.topRebate=Double.parseDouble(goodsWithTicket.fee)*0.1+"";
                interf.onClick(itemRoot,parent,goodid,itemid);
            }
        });
        return itemView;
    }

    class ViewHolder{
        TextView tv_price;
        TextView tv_moneyBack;
        ImageView ri_icon;
    }
}
