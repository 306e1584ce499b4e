/*
 * Fills grid cells from JDItem records, showing each record's name and an icon loaded over the
 * network into item_gv_second. Data arrives through addLists, after which getCount, getItem and
 * getView all index that same list. Cells are taken from mapview by position or inflated anew,
 * then bound on every call.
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
import com.zalnovio.aliclient.bean.JDItem;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @包名: com.zalnovio.aliclient.adapter
 * @文件名：GridViewJDAdapter
 * @类描述：第二个界面的gridview的适配器
 */

public class GridViewJDAdapter extends BaseAdapter{
    /**
     * One loader instance for the whole process, shared across adapters.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Position-to-cell cache; a null lookup triggers inflation of a new cell.
     */
    Map<Integer,Object> mapview = new HashMap<Integer, Object>();
    private DisplayImageOptions options;
    List<JDItem> lists;
    Context context;
    /**
     * Holds whichever holder was bound last, replaced on every getView.
     */
    ViewHolder viewHolder;

    public GridViewJDAdapter(Context context) {
        this.context = context;
        // Sets up the shared loader from this context so later displayImage calls have a
        // configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Loading and error placeholders are both the launcher icon; memory and disk caching are
        // on, and RGB_565 keeps each pixel at two bytes.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Stores the list reference without refreshing the grid; the caller must set it before use and
     * call notifyDataSetChanged after changes.
     */
    public void addLists(List<JDItem> lists){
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
        // The position is returned as the id, so ids are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_gv_second, null);

            viewHolder.textView = (TextView) itemView.findViewById(R.id.tv_txt);
            viewHolder.imageView = (ImageView) itemView.findViewById(R.id.iv_icon);

        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }
        JDItem jdItem = lists.get(position);
        viewHolder.textView.setText(jdItem.name);
        // The icon address is Constant.BaseUrl followed by the item's icon path.
        imageLoader.displayImage(Constant.BaseUrl+jdItem.icon, viewHolder.imageView, options);
        return itemView;
    }

    class ViewHolder{
        TextView textView;
        ImageView imageView;

    }
}
