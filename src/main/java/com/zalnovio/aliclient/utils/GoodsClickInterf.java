package com.zalnovio.aliclient.utils;

import android.view.View;

/**
 * A tap on a goods item: view is the row, v its parent, itemPosition the goods id or row position
 * and parentPosition the id of the tapped view.
 */
public interface GoodsClickInterf {
    void onClick(View view, View v, double itemPosition, int parentPosition);
}
