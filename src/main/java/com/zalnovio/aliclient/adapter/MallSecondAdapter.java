/*
 * Feeds a grid with one cell per MallSecond entry, showing its name and an icon fetched from the
 * app's base address. The caller passes the data through addLists, and getView inflates
 * item_gv_second for each position, keeps the text and image views in a ViewHolder and binds the
 * entry at that position. The constructor initialises the shared ImageLoader singleton and builds
 * the display options every cell uses.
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
import com.zalnovio.aliclient.bean.MallSecond;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallSecondAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;
    /**
     * Shared by all cells: placeholder and failure image, cache policy and bitmap format.
     */
    private DisplayImageOptions options;
    List<MallSecond> lists;

    public MallSecondAdapter(Context context) {
        this.context = context;
        // The singleton has to be initialised before getView calls displayImage; a default
        // configuration from this context is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The login logo shows while an icon loads and when it fails; icons are cached in memory
        // and on disk and decoded as RGB_565, which takes half the memory of ARGB_8888.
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
     * Keeps the caller's list reference; lists starts null and getCount reads its size, so this
     * must come first, and the caller must notify the widget after changing data.
     */
    public void addLists(List<MallSecond> lists){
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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // With no stored view for this position, item_gv_second is inflated and its text and icon
        // views are cached in a new holder.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_gv_second, null);
            viewHolder.textView = (TextView) itemView.findViewById(R.id.tv_txt);
            viewHolder.imageView=(ImageView)itemView.findViewById(R.id.iv_icon);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        MallSecond mallSecond=lists.get(position);
        viewHolder.textView.setText(mallSecond.name);
        // icon is a relative path, so it is prefixed with Constant.BaseUrl exactly as written,
        // with no separator added between them.
        imageLoader.displayImage(Constant.BaseUrl+mallSecond.icon, viewHolder.imageView, options);

        return itemView;
    }


    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

}
