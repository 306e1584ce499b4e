/*
 * Shows a list of Huoban records as rows built from item_huoban, each with a network-loaded
 * avatar, phone, optional nickname, registration time and group name. The caller supplies the list
 * through addLists, the ListView then drives getCount, getItem and getView, and images go through
 * the shared ImageLoader set up in the constructor.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Huoban;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListAdapter extends BaseAdapter {
    List<Huoban> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<Integer,Object>();
    Context context;
    /**
     * getInstance returns one process-wide loader, so the init call in the constructor configures
     * it for every user of that singleton.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    public TeamListAdapter(Context context){
        this.context=context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Rows show default_icon while loading and on failure; bitmaps are cached in memory and on
        // disk and decoded as RGB_565, which takes two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon)		//加载图片时的图片
                .showImageOnFail(R.drawable.default_icon)		//加载失败时的图片
                .cacheInMemory(true)								//启用内存缓存
                .cacheOnDisk(true)									//启用外存缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Keeps the caller's list reference rather than copying or appending, and must run before the
     * adapter is attached, since getCount reads lists.size().
     */
    public void addLists(List<Huoban> lists){
        this.lists=lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1;
        // With no stored view for the position, a row is inflated and its child views are looked
        // up once into a new ViewHolder.
        if (mapview.get(i)==null){
            viewHolder = new ViewHolder();
            view1 = LayoutInflater.from(context).inflate(R.layout.item_huoban,null);
            viewHolder.iv_recommendIcon= (ImageView) view1.findViewById(R.id.iv_recommendIcon);
            viewHolder.tv_recommendPeople= (TextView) view1.findViewById(R.id.tv_recommendPeople);
            viewHolder.tv_nickName= (TextView) view1.findViewById(R.id.tv_nickName);
            viewHolder.tv_time= (TextView) view1.findViewById(R.id.tv_time);
            viewHolder.tv_group= (TextView) view1.findViewById(R.id.tv_group);
        }else {
            view1= (View) mapview.get(i);
            viewHolder= (ViewHolder) view1.getTag();
        }
        Huoban huoban=lists.get(i);
        viewHolder.tv_time.setText("注册时间："+huoban.register_time);
        // The avatar field is a path appended to Constant.BaseUrl, so an avatar of "a.png" loads
        // BaseUrl + "a.png".
        imageLoader.displayImage(Constant.BaseUrl+huoban.avatar,viewHolder.iv_recommendIcon,options);
        viewHolder.tv_recommendPeople.setText(huoban.phone);
        // An empty nickname or the literal text "null" hides the field; visibility is set in both
        // branches so the row depends only on this item.
        if (TextUtils.isEmpty(huoban.nickname)||"null".equals(huoban.nickname)){
            viewHolder.tv_nickName.setVisibility(View.GONE);
        }else {
            viewHolder.tv_nickName.setVisibility(View.VISIBLE);
            viewHolder.tv_nickName.setText(huoban.nickname);
        }
       viewHolder.tv_group.setText(huoban.group_name);
        return view1;
    }
    class ViewHolder{
        ImageView iv_recommendIcon;
        TextView tv_recommendPeople,tv_nickName,tv_time,tv_group;
    }
}
