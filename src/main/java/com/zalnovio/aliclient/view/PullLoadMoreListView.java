package com.zalnovio.aliclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks for more rows when the user's scroll stops at its last row. It asks once
 * and not again until loadMoreCompelete() says the loading is over.
 */
public class PullLoadMoreListView extends ListView {
    private LoadMoreListener loadMoreListener;
    private boolean isLoading = false;

    public PullLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null && !isLoading
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    isLoading = true;
                    loadMoreListener.loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void loadMoreCompelete() {
        isLoading = false;
    }

    public interface LoadMoreListener {
        void loadMoreData();
    }
}
