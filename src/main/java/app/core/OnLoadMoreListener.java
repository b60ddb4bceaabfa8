package app.core;

/**
 * Load-more listener of SwipeToLoadLayout: told when the list asks for its next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
