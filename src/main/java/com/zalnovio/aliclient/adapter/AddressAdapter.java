/*
 * Supplies address rows to a list view. Each row shows the consignee, the phone, a region line and
 * a default mark, and its edit and delete areas report taps to the GoodsItemClickHelp callback
 * along with the address id. addList must be called before the list asks for a count, because
 * lists is null until then. getView builds a new holder when mapview has no view for the position,
 * then fills it from the address at that position.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Address;
import com.zalnovio.aliclient.bean.GoodsItemClickHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter
{
    private List<Address> lists;
    private ViewHolder viewHolder;
    private Context context;
    private GoodsItemClickHelp callback;
    private  Map<Integer,Object> mapview=new HashMap<>();
    public AddressAdapter(Context context,GoodsItemClickHelp callback){
        this.context=context;
        this.lists=lists;
        this.callback=callback;
    }
    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it show on
     * the next getView.
     */
    public void addList(List<Address> lists){
        this.lists=lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; the callback learns which row was tapped from
        // the address id instead.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if(mapview.get(position) == null){
            convertView=View.inflate(context, R.layout.item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_phone= (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_id= (TextView) convertView.findViewById(R.id.tv_id);
            viewHolder.tv_address= (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tv_moren= (TextView) convertView.findViewById(R.id.tv_moren);
            viewHolder.iv_gou= (ImageView) convertView.findViewById(R.id.iv_gou);
            viewHolder.ll_moren= (LinearLayout) convertView.findViewById(R.id.ll_moren);
            viewHolder.ll_edit=(LinearLayout) convertView.findViewById(R.id.ll_edit);
            viewHolder.ll_del=(LinearLayout) convertView.findViewById(R.id.ll_del);
        } else {
            convertView = (View) mapview.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The ids of the edit and delete layouts go to the callback so it can tell which of the
        // two was tapped.
        final  int editId= viewHolder.ll_edit.getId();
        final   int delId=  viewHolder.ll_del.getId();
        Address address=lists.get(position);
        String idStr=address.id;
        // For example, province A, city B, county C and detail D show as "A-B-C D".
        viewHolder.tv_address.setText(address.province+"-"+address.city+"-"+address.county+" "+address.detail_address);
        viewHolder.tv_name.setText(address.consignee);
        viewHolder.tv_phone.setText(address.contact_number);
        // The address id must be a decimal integer string; anything else throws
        // NumberFormatException out of getView.
        final  int id=Integer.parseInt(idStr);
        // Only the exact value "Y" counts as the default, and a null is_default throws here.
        if (address.is_default.equals("Y")){
            viewHolder.iv_gou.setImageResource(R.drawable.gou_yes);
        }else {
            viewHolder.iv_gou.setImageResource(R.drawable.gou_no);
        }
        // Listeners are set again on every getView, so each one carries the id of the address now
        // shown in that row.
        viewHolder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v,parent,id,editId);
            }
        });
        viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v,parent,id,delId);
            }
        });
        return convertView;
    }
    class ViewHolder
    {
        TextView tv_name,tv_phone,tv_address,tv_id,tv_moren;
        public  ImageView iv_gou;
        LinearLayout ll_moren,ll_edit,ll_del;
    }
}
