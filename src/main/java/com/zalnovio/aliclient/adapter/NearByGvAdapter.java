package com.zalnovio.aliclient.adapter;

import android.content.Context;

/**
 * Grid of merchant categories on the nearby screen: icon and name per cell, as GridViewAdapter
 * shows the goods categories.
 */
public class NearByGvAdapter extends GridViewAdapter {

    public NearByGvAdapter(Context context) {
        super(context);
    }
}
