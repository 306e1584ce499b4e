/*
 * Lays out one child per adapter position in a single row, left to right, and scrolls that row by
 * the view's own scrollX. An adapter change only sets a flag and asks for layout; the next
 * onMeasure rebuilds every child from the adapter, and onLayout places them and derives mMaxX, the
 * furthest scroll offset that drags, flings and re-layouts are clamped to. Every touch passes
 * through a GestureDetector in dispatchTouchEvent. A mostly sideways drag sets mScrolling, which
 * makes onInterceptTouchEvent take the rest of the gesture from the children, while a tap is
 * mapped to the child under it and reported through performItemClick.
 */
package com.zalnovio.aliclient.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list that lays out all of its adapter's views left to right and scrolls sideways. Tapping a
 * view calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Width of the laid-out content beyond the view's own width, set in onLayout; 0 when
     * everything fits, which pins the scroll at 0.
     */
    private int mMaxX = 0;
    /**
     * Set on the first drag that is claimed and cleared on the next ACTION_DOWN, so it covers
     * exactly one gesture.
     */
    private boolean mScrolling = false;
    private boolean mDataChanged = false;
    private final OverScroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Registered only on the current adapter by setAdapter; both callbacks just schedule a
     * rebuild.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so a touch catches the row; returning true is what makes
                // GestureDetector keep reporting scroll and fling for this gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Until a drag is claimed, a move that is more vertical than horizontal is left to
                // the parent (distanceX 3, distanceY 10 returns false); once claimed, any
                // direction scrolls the row.
                if (!mScrolling && Math.abs(distanceX) < Math.abs(distanceY)) {
                    return false;
                }
                mScrolling = true;
                // Keeps a vertically scrolling parent from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, so adding it moves the content
                // left; with scrollX 100, distanceX 30 and mMaxX 120, 130 is clamped to 120.
                scrollTo(clampX(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the offset moves against the finger; the fling is
                // bounded to 0..mMaxX, and computeScroll steps it frame by frame once invalidate
                // starts drawing.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children keep unscrolled coordinates, so the tap is shifted by scrollX: a tap at
                // x 50 with scrollX 200 tests children at x 250.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index is the adapter position, because fillChildren adds one
                        // child per position in order and nothing else adds children.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Without this, the old adapter would keep forcing rebuilds from data this view no longer
        // shows.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        scrollTo(0, 0);
        dataChanged();
    }

    /**
     * The views are made again at the next layout, from the adapter's data as it is then.
     */
    private void dataChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    /**
     * Makes one view per adapter position.
     */
    private void fillChildren() {
        mDataChanged = false;
        // Every old view is dropped and each position gets a new view with no convertView, so the
        // cost of each rebuild grows with the adapter's count.
        removeAllViewsInLayout();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = generateDefaultLayoutParams();
                }
                // Passing true avoids requesting another layout from inside the measure pass that
                // called this.
                addViewInLayout(child, -1, params, true);
            }
        }
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rebuilding here lets the new children be measured and laid out in the same pass.
        if (mDataChanged) {
            fillChildren();
        }
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Only a fixed width is enforced; MATCH_PARENT or WRAP_CONTENT get UNSPECIFIED, so
            // each child takes its natural width rather than the row's.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Height is the tallest child plus vertical padding, bounded by the parent's spec; the
        // width simply takes what the parent offers.
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Three 100-wide children with no padding end at x 300; in a 200-wide view mMaxX is 100,
        // while 150 of content gives max(0, -50) = 0.
        mMaxX = Math.max(0, x + getPaddingRight() - (right - left));
        // Re-clamping keeps the row from showing blank space when the content has shrunk since the
        // last scroll.
        scrollTo(clampX(getScrollX()), 0);
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, mMaxX));
    }

    @Override
    public void computeScroll() {
        // True while a fling is running; each frame moves the row and invalidates again to get the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mScrolling = false;
        }
        boolean handled = mGesture.onTouchEvent(ev);
        // The detector sees every event, including those a child consumes; the event counts as
        // handled if either side took it.
        return super.dispatchTouchEvent(ev) || handled;
    }

    /**
     * Once the finger moves sideways, the touch is taken from the child under it, so a drag does
     * not end in a click on that child.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrolling;
    }
}
