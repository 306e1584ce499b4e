package com.zalnovio.aliclient.bean;

import android.view.View;

public interface OrderItemClickHelp {
    /**
     * Same shape as GoodsItemClickHelp, except that num is a double rather than an int.
     */
    public void onClick(View v, View footview, double num, int position);
}
