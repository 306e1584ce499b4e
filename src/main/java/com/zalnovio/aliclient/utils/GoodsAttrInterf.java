package com.zalnovio.aliclient.utils;

import android.view.View;

/**
 * A tap on a goods attribute value: v is the row, item its parent, key the attribute value and
 * position the id of the tapped view.
 */
public interface GoodsAttrInterf {
    void onClick(View v, View item, String key, int position);
}
