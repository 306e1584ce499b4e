/*
 * Feeds a list view with NewPerson rows, each showing a title, HTML-formatted content and a
 * network icon. The constructor sets up the shared image loader and its display options once, and
 * addLists hands over the data. getView then fills one row per position and starts the image load.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.NewPerson;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPersonAdapter extends BaseAdapter {
    /**
     * Kept by reference and null until addLists runs, so addLists must come before the adapter is
     * attached, because getCount reads it without a check.
     */
    List<NewPerson> lists;
    ViewHolder viewHolder;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    Map<Integer, Object> mapview = new HashMap<>();
    Context context;

    public NewPersonAdapter(Context context){
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // Gives the ImageLoader singleton a default configuration before any displayImage call
        // below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Shows the launcher icon while loading and on failure, caches in memory and on disk, and
        // decodes as RGB_565, which uses 2 bytes per pixel instead of 4 and has no alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher) // 默认图片
                .showImageOnFail(R.mipmap.ic_launcher) // 请求失败图片
                .cacheInMemory(true) // 缓存在内存
                .cacheOnDisk(true) // 缓存在SD卡
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 创建配置
    }

    public void addLists(List<NewPerson> lists){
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
        View item = null;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            item = LayoutInflater.from(context).inflate(R.layout.item_newperson, null);
            viewHolder.title = (TextView) item.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) item.findViewById(R.id.tv_content);
            viewHolder.imageView = (ImageView) item.findViewById(R.id.iv_icon);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        NewPerson newPerson = lists.get(position);
        viewHolder.title.setText(newPerson.getTitle());
        // Content may carry HTML markup, and fromHtml turns the tags into styled text instead of
        // showing them literally.
        viewHolder.content.setText(Html.fromHtml(newPerson.getContent()));
        // img is a path appended to Constant.BaseUrl; the placeholder shows until the download or
        // cache lookup completes.
        imageLoader.displayImage(Constant.BaseUrl+newPerson.getImg(),viewHolder.imageView,options);
        return item;
    }

    class ViewHolder{
        TextView title;
        TextView content;
        ImageView imageView;
    }
}
