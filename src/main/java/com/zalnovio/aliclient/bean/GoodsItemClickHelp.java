package com.zalnovio.aliclient.bean;

import android.view.View;

public interface GoodsItemClickHelp {
    /**
     * The callback receives the clicked view, the list it sits in, the row's id and the id of the
     * clicked view.
     */
    public void onClick(View v, View parent, int id, int viewId);
}
