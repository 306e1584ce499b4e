/*
 * Renders orders in a list view, one row per Order with number, goods title, price, quantity,
 * total, picture and a status label. getView maps the status code to that label and decides
 * whether the action bar with the cancel and status buttons shows and what the buttons say. Taps
 * on either button go to the OrderItemClickHelp callback with the order id and the tapped button's
 * id, so the caller chooses the action. Each bind also writes the label into the static
 * Constant.chStatus.
 */
package com.zalnovio.aliclient.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Order;
import com.zalnovio.aliclient.bean.OrderItemClickHelp;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private List<Order> lists;
    private Map<Integer, Object> mapview = new HashMap<>();
    private ViewHolder viewHolder;
    /**
     * Receives the button taps from every row; the listeners call it without a null check.
     */
    private OrderItemClickHelp callback;
    public OrderAdapter(Context context,OrderItemClickHelp callback){
        this.context = context;
        this.lists = lists;
        this.callback = callback;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.login_logo) // 默认图片
                .showImageOnFail(R.drawable.login_logo) // 请求失败图片
                .cacheInMemory(true) // 缓存在内存
                .cacheOnDisk(true) // 缓存在SD卡
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 创建配置
    }
    public void addList(List<Order> lists){
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0 for every position; rows read their Order from lists directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View item = null;
        if (mapview.get(position) == null) {
            item = View.inflate(context, R.layout.item_order,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_orderNum = (TextView) item.findViewById(R.id.tv_orderNum);
            viewHolder.tv_orderStatus = (TextView) item.findViewById(R.id.tv_orderStatus);
            viewHolder.tv_goodsTitle = (TextView) item.findViewById(R.id.tv_goodsTitle);
            viewHolder.tv_price = (TextView) item.findViewById(R.id.tv_price);
            viewHolder.tv_num = (TextView) item.findViewById(R.id.tv_num);
            viewHolder.tv_hj = (TextView) item.findViewById(R.id.tv_hj);
            viewHolder.tv_btn_cancel = (TextView) item.findViewById(R.id.tv_btn_cancel);
            viewHolder.tv_btn_status = (TextView) item.findViewById(R.id.tv_btn_status);
            viewHolder.iv_goodsIcon = (ImageView) item.findViewById(R.id.iv_goodsIcon);
            viewHolder.ll_status = (LinearLayout) item.findViewById(R.id.ll_status);

        }else {
            item = (View) mapview.get(position);
            viewHolder = (ViewHolder) item.getTag();
        }
        // The two button ids are captured so the callback can tell a cancel tap from a status tap
        // by comparing with R.id.tv_btn_cancel and R.id.tv_btn_status.
        final int cancelId =  viewHolder.tv_btn_cancel.getId();
        final int statusId = viewHolder.tv_btn_status.getId();
        final Order order = lists.get(position);
        final String order_id = order.order_id;
        viewHolder.tv_orderNum.setText("订单号:"+order.order_num);
        viewHolder.tv_goodsTitle.setText(order.goods_name);
        viewHolder.tv_price.setText("￥"+order.price);
        viewHolder.tv_num.setText("数量："+order.num);
        // The values are shown as received, with fixed Chinese labels and no arithmetic: num 2 and
        // allprice 39.8 give "共：2件商品  合计：39.8".
        viewHolder.tv_hj.setText("共："+order.num+"件商品  合计："+order.allprice);
        imageLoader.displayImage(Constant.BaseUrl+order.img,viewHolder.iv_goodsIcon,options);
        // order_id is parsed before the status check, so a non-numeric or null id throws here and
        // no row is returned. The parsed double is what the callback receives.
        final double orderIdNum = Double.parseDouble(order_id);
        final String status = order.status;
        // The codes map as follows: 1 awaits payment and offers cancel and pay-now, 2 awaits
        // shipment, and 3 awaits receipt with only confirm-receipt, since the cancel button is
        // made invisible but still takes space. Codes 4 and 5 are completed, 7 is a refund that
        // succeeded and 8 a refund that was refused. Any other code, null included, shows as
        // completed. ll_status is visible only for 1 and 3.
        if ("1".equals(status)){
            // Constant.chStatus is static and shared, so after a pass it holds the label of
            // whichever row was bound last.
            Constant.chStatus = "待付款";
            viewHolder.tv_orderStatus.setText("待付款");
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.tv_btn_cancel.setText("取消订单");
            viewHolder.tv_btn_status.setText("立即付款");
        }else if ("2".equals(status)){
            Constant.chStatus = "待发货";
            viewHolder.tv_orderStatus.setText("待发货");
            viewHolder.ll_status.setVisibility(View.GONE);
        }else if ("3".equals(status)){
            Constant.chStatus = "待收货";
            viewHolder.tv_orderStatus.setText("待收货");
            viewHolder.ll_status.setVisibility(View.VISIBLE);
            viewHolder.tv_btn_cancel.setVisibility(View.INVISIBLE);
            viewHolder.tv_btn_status.setText("确认收货");
        }else if ("5".equals(status)){
            Constant.chStatus = "已完成";
            viewHolder.tv_orderStatus.setText("已完成");
            viewHolder.ll_status.setVisibility(View.GONE);
        }else if ("4".equals(status)){
            Constant.chStatus = "已完成";
            viewHolder.tv_orderStatus.setText("已完成");
            viewHolder.ll_status.setVisibility(View.GONE);
        }else if ("7".equals(status)){
            Constant.chStatus = "退款成功";
            viewHolder.tv_orderStatus.setText("退款成功");
            viewHolder.ll_status.setVisibility(View.GONE);
        }else if ("8".equals(status)){
            Constant.chStatus = "拒绝退款";
            viewHolder.tv_orderStatus.setText("拒绝退款");
            viewHolder.ll_status.setVisibility(View.GONE);
        }
        else {
            Constant.chStatus = "已完成";
            viewHolder.tv_orderStatus.setText("已完成");
            viewHolder.ll_status.setVisibility(View.GONE);
        }

        // The final locals capture this row's order id and button ids, so a tap on row 4 reports
        // row 4's order even after later rows are bound.
        viewHolder.tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v,parent,orderIdNum,cancelId);
            }
        });
        viewHolder.tv_btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(v,parent,orderIdNum,statusId);
            }
        });

        return item;
    }

    class ViewHolder {
        TextView tv_orderNum;
        TextView tv_orderStatus;
        TextView tv_goodsTitle;
        TextView tv_price;
        TextView tv_num;
        TextView tv_hj;
        TextView tv_btn_cancel;
        TextView tv_btn_status;
        LinearLayout ll_status;
        public ImageView iv_goodsIcon;
    }
}
