package app.core;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout with load-more: setRefreshing(true) and setLoadingMore(true) start their
 * listener, as a pull or a scroll to the end does. setRefreshing(false) ends a refresh whose
 * listener has run: a released pull still on its way to the refresh is kept.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean refreshStarted;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStarted = true;
                listener.onRefresh();
            }
        });
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !isRefreshing();
        if (!refreshing) {
            if (isRefreshing() && !refreshStarted) {
                return;
            }
            refreshStarted = false;
        }
        super.setRefreshing(refreshing);
        if (start) {
            refreshStarted = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /** true starts one load of the next page; false ends it. */
    public void setLoadingMore(boolean loading) {
        boolean start = loading && !loadingMore;
        loadingMore = loading;
        if (start && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
