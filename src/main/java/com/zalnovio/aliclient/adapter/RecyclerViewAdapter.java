/*
 * Binds GoodsCortItem names into a RecyclerView as one text row per item. The list from the
 * constructor is kept by reference in the public lists field. The RecyclerView creates holders
 * through onCreateViewHolder and reuses them, and onBindViewHolder only rewrites the text for each
 * new position.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.GoodsCortItem;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements View.OnClickListener{
    public List<GoodsCortItem> lists;
    Context context;
    public RecyclerViewAdapter(Context context,List<GoodsCortItem> lists){
        this.lists = lists;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the root's layout parameters resolve
        // against the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cyclerview, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsCortItem item = lists.get(position);
        holder.textView.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // Reads lists on every call, so after changing or replacing the public list, a notify call
        // is needed for the view to match.
        return lists.size();
    }

    @Override
    public void onClick(View v) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
                public TextView textView;

                public ViewHolder(View view){
                    super(view);
                    // The text view is looked up once per holder, so binding a recycled holder
                    // needs no further findViewById.
                    textView = (TextView) view.findViewById(R.id.tv_txt);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

    }

    /**
     * The shape of a listener that receives the tapped row's view and its GoodsCortItem.
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, GoodsCortItem item);
    }

}
