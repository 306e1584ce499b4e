package com.zalnovio.aliclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the full height of all its rows, so that it can sit inside a ScrollView;
 * the ScrollView around it does the scrolling and the paging.
 */
public class ScrollInListView extends ListView {

    public ScrollInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Told when the last page has come back empty. The list already shows every row it has and
     * keeps no loading footer, so there is nothing to change; callable from any thread.
     */
    public void LoadingComplete() {
    }
}
