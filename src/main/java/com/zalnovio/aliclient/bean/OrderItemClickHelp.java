package com.zalnovio.aliclient.bean;

import android.view.View;

public interface OrderItemClickHelp {
    /**
     * Same shape as GoodsItemClickHelp, except that id is a double rather than an int.
     */
    public void onClick(View v, View parent, double id, int viewId);
}
