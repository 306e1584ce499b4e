package com.zalnovio.aliclient.adapter;

import android.content.Context;

/**
 * Lists credited shop orders, showing order number, upload time and rebate amount per row, as
 * YfAdapter does for the Taobao ones.
 */
public class MoreYfAdapter extends YfAdapter {

    public MoreYfAdapter(Context context) {
        super(context);
    }
}
