/*
 * Shows one row per CollectShops entry, with the merchant name and an avatar image loaded from the
 * server. The constructor initialises the shared image loader and builds the display options once.
 * getView then asks the loader to fetch Constant.BaseUrl plus each avatar path into the row's
 * image view. addLists must come before the list is drawn, since getCount reads lists.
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
import com.zalnovio.aliclient.bean.CollectShops;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectShopListAdapter extends BaseAdapter {
    List<CollectShops> lists;
    Context context;
    ViewHolder viewHolder;
    private DisplayImageOptions options;
    /**
     * A single shared loader instance; init is called on it in the constructor.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Map<Integer,Object> mapview=new HashMap<>();
    public CollectShopListAdapter(Context context){
        this.context=context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon serves as both placeholder and failure image. Images are cached in
        // memory and on disk and decoded as RGB_565, which uses two bytes per pixel and drops
        // alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // resource or drawable
                .showImageOnFail(R.mipmap.ic_launcher) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void addLists(List<CollectShops> lists){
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
        // A row is inflated when mapview holds no view for this position; otherwise the stored
        // view and its tag holder are reused.
        if (mapview.get(position)==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_lv_collect,null);
            viewHolder.tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_icon= (ImageView) convertView.findViewById(R.id.iv_icon);
        }else {
            convertView=(View) mapview.get(position);
            viewHolder= (ViewHolder) convertView.getTag();
        }
        CollectShops shops=lists.get(position);
        viewHolder.tv_title.setText(shops.merchant_name);
        // The avatar value is a path appended to the base URL; the placeholder shows until the
        // loader finishes.
        imageLoader.displayImage(Constant.BaseUrl+shops.merchant_avatar,viewHolder.iv_icon,options);
        return convertView  ;
    }
    class ViewHolder{
        TextView tv_title;
        ImageView iv_icon;
    }
}
