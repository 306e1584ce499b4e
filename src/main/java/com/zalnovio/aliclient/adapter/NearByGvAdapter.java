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
import com.zalnovio.aliclient.bean.GoodsCortItem;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of merchant categories on the nearby screen: icon and name per cell.
 */
public class NearByGvAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    List<GoodsCortItem> lists;
    Context context;
    ViewHolder viewHolder;

    public NearByGvAdapter(Context context) {
        this.context = context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * The list reference is kept as given. It must be set before the grid asks for its count.
     */
    public void addLists(List<GoodsCortItem> lists) {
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
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_nearby_gv, null);
            viewHolder.textView = (TextView) itemView.findViewById(R.id.tv_txt);
            viewHolder.imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        GoodsCortItem goodsCortItem = lists.get(position);
        viewHolder.textView.setText(goodsCortItem.name);
        // The icon field is a path relative to Constant.BaseUrl.
        imageLoader.displayImage(Constant.BaseUrl + goodsCortItem.icon, viewHolder.imageView, options);
        return itemView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
