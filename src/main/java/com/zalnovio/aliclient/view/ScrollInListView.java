package com.zalnovio.aliclient.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MyListView (full height of all its rows, inside a ScrollView); the ScrollView around it does
 * the scrolling and the paging.
 */
public class ScrollInListView extends MyListView {

    public ScrollInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told when the last page has come back empty. The list already shows every row it has and
     * keeps no loading footer, so there is nothing to change; callable from any thread.
     */
    public void loadingComplete() {
    }
}
