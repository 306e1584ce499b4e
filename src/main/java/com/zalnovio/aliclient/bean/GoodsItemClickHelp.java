package com.zalnovio.aliclient.bean;

import android.view.View;

public interface GoodsItemClickHelp {
    /**
     * The callback receives the clicked view, a footer view, an int count and a position.
     */
    public void onClick(View v, View footview, int num, int position);
}
