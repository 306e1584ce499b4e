package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.NewPerson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds system message rows: the article title and its content rendered from HTML. Call addLists
 * before the list is shown, since getCount reads the list with no null check.
 */
public class MsgSystemAdapter extends BaseAdapter {
    List<NewPerson> lists;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<>();
    Context context;

    public MsgSystemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference, so pages the caller appends to it show after a notify.
     */
    public void addLists(List<NewPerson> lists) {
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
            item = LayoutInflater.from(context).inflate(R.layout.item_msg_system, null);
            viewHolder.title = (TextView) item.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) item.findViewById(R.id.tv_content);
        } else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        NewPerson newPerson = lists.get(position);
        viewHolder.title.setText(newPerson.getTitle());
        viewHolder.content.setText(Html.fromHtml(newPerson.getContent()));
        return item;
    }

    class ViewHolder {
        TextView title;
        TextView content;
    }
}
