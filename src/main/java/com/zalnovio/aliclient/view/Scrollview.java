package com.zalnovio.aliclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that asks for more content each time the user scrolls to its bottom: once on
 * arriving there, and again only after leaving it, which a newly loaded page does.
 */
public class Scrollview extends ScrollView {
    private OnZdyScrollViewListener onZdyScrollViewListener;
    private boolean atBottom = false;

    public Scrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnZdyScrollViewListener(OnZdyScrollViewListener onZdyScrollViewListener) {
        this.onZdyScrollViewListener = onZdyScrollViewListener;
    }

    /**
     * Told when a load is over or the last page came back empty; the next arrival at the bottom
     * asks again either way, so there is nothing to change. Callable from any thread.
     */
    public void loadingComplete() {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        boolean bottom = child != null && getScrollY() + getHeight() >= child.getBottom();
        if (bottom && !atBottom && onZdyScrollViewListener != null) {
            onZdyScrollViewListener.ZdyScrollViewListener();
        }
        atBottom = bottom;
    }

    public interface OnZdyScrollViewListener {
        void ZdyScrollViewListener();
    }
}
