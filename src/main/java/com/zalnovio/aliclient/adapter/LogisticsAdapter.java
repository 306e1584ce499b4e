/*
 * Lists shipment tracking entries, showing each Logistics record's time and description in an
 * item_logistcs row. The list must be supplied through addList before the view asks for its size.
 * getView takes a row from mapview by position or inflates one, then copies ftime and context into
 * the row's two text views.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Logistics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @包名: com.zalnovio.aliclient.adapter
 * @文件名：LogisticsAdapter
 * @类描述：LogisticsAdapter.java
 */

public class LogisticsAdapter extends BaseAdapter {
    private List<Logistics> lists;
    /**
     * Rows keyed by position; a position without an entry is inflated fresh.
     */
    private Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    /**
     * Overwritten on every getView call, so it points to the last row bound.
     */
    private ViewHolder viewHolder;
    private Context context;


    public LogisticsAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the reference only; call notifyDataSetChanged after replacing or editing the list.
     */
    public void addList(List<Logistics> lists){
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so a caller cannot read records through getItem; getView reads the
        // list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (mapview.get(position) == null) {
            // With a null parent, View.inflate builds the row without attaching it, which is the
            // same as calling LayoutInflater directly.
            itemView = View.inflate(context, R.layout.item_logistcs, null);
            viewHolder = new ViewHolder();

            viewHolder.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            viewHolder.tv_info = (TextView) itemView.findViewById(R.id.tv_info);

        } else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }

        Logistics logistics = lists.get(position);
        viewHolder.tv_time.setText(logistics.ftime);
        viewHolder.tv_info.setText(logistics.context);

        return itemView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_info;
    }
}
