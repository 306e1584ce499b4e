/*
 * The constructor inflates popup_flow, sets the window to full width and wrapped height, fills the
 * picture and text header, then adds one row per FiltrateBean through addAttrRow. The minus, add
 * and confirm handlers all share the num field, which holds the current count. stock stays a
 * string and is parsed on each add tap. Value cells keep their colour in step with the beans
 * through showSelected.
 */
package com.zalnovio.aliclient.goodattr.test.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.goodattr.test.bean.FiltrateBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Buy popup: the goods' picture, title, price and stock, one row of choosable values per
 * attribute, and a count from 1 up to the stock. Choosing a value marks it selected in its
 * FiltrateBean and clears the others of that attribute. Confirm stores the count in
 * Constant.goodsNum, closes the window and calls the listener, which reads the selected flags.
 * The caller shows the window.
 */
public class FlowPopWindow extends PopupWindow {
    private Activity activity;
    /**
     * Must be a decimal integer string, since the add handler parses it with Integer.parseInt.
     */
    private String stock;
    /**
     * The starting value is not clamped to 1..stock; only taps move it.
     */
    private int num;
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * picUrl is a path relative to Constant.BaseUrl; num is the starting count.
     */
    public FlowPopWindow(Activity activity, List<FiltrateBean> dictList, String picUrl, String title,
                         String stock, String price, int num) {
        this.activity = activity;
        this.stock = stock;
        this.num = num;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_flow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the window takes keys such as Back; with the background set below, a touch
        // outside also dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvKc = (TextView) view.findViewById(R.id.tv_kc);
        LinearLayout llAttrs = (LinearLayout) view.findViewById(R.id.ll_attrs);
        TextView tvMinus = (TextView) view.findViewById(R.id.tv_minus);
        final TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
        // The launcher icon shows while loading and on failure; RGB_565 stores two bytes per pixel
        // without alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // picUrl is appended to BaseUrl as is, with no separator added.
        imageLoader.displayImage(Constant.BaseUrl + picUrl, ivPic, options);
        tvTitle.setText(title);
        tvPrice.setText("￥" + price);
        tvKc.setText("库存：" + stock);
        // Appending "" makes text; setText with a bare int would look up a string resource id.
        tvNum.setText(num + "");

        // Rows follow the list order; an empty list leaves the attribute area empty.
        for (FiltrateBean bean : dictList) {
            addAttrRow(llAttrs, bean);
        }

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1.
                if (FlowPopWindow.this.num > 1) {
                    FlowPopWindow.this.num--;
                }
                tvNum.setText(FlowPopWindow.this.num + "");
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes above the stock.
                if (FlowPopWindow.this.num < Integer.parseInt(FlowPopWindow.this.stock)) {
                    // For example, with stock "5" and num 5 a tap leaves the count at 5.
                    FlowPopWindow.this.num++;
                }
                tvNum.setText(FlowPopWindow.this.num + "");
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count reaches the order screen through the static Constant.goodsNum.
                Constant.goodsNum = FlowPopWindow.this.num;
                // goodsNum is set before this, so the listener sees the new count; the window is
                // already closed when the listener runs.
                dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * Adds the attribute's name and one tappable cell per value.
     */
    private void addAttrRow(LinearLayout llAttrs, final FiltrateBean bean) {
        // Inflated against llAttrs for its layout params but not attached; it is added after its
        // cells are filled.
        View row = LayoutInflater.from(activity).inflate(R.layout.item_flow_attr, llAttrs, false);
        TextView tvTypeName = (TextView) row.findViewById(R.id.tv_typeName);
        final LinearLayout llValues = (LinearLayout) row.findViewById(R.id.ll_values);
        tvTypeName.setText(bean.getTypeName());
        final List<FiltrateBean.Children> children = bean.getChildren();
        for (int i = 0; i < children.size(); i++) {
            // A final copy of i, since the anonymous listener can only capture effectively final
            // locals.
            final int index = i;
            TextView tvValue = (TextView) LayoutInflater.from(activity)
                    .inflate(R.layout.item_flow_value, llValues, false);
            tvValue.setText(children.get(i).getValue());
            // Colour starts from the bean, so a value selected before opening shows highlighted.
            showSelected(tvValue, children.get(i).isSelected());
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One value per attribute: the tapped one is selected, the others cleared.
                    for (int j = 0; j < children.size(); j++) {
                        children.get(j).setSelected(j == index);
                        showSelected((TextView) llValues.getChildAt(j), j == index);
                    }
                }
            });
            llValues.addView(tvValue);
        }
        llAttrs.addView(row);
    }

    private void showSelected(TextView tvValue, boolean selected) {
        // Selected cells get a red background with white text, others light grey with dark text.
        if (selected) {
            tvValue.setBackgroundColor(Color.parseColor("#FF4040"));
            tvValue.setTextColor(Color.WHITE);
        } else {
            tvValue.setBackgroundColor(Color.parseColor("#EEEEEE"));
            tvValue.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * With no listener, confirm only stores the count and closes the window.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * The callback carries nothing: the listener reads selections from the beans and the count
     * from Constant.goodsNum.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
