package app.core;

/**
 * Load-more listener of uff98: told when the list asks for its next page.
 */
public interface uff7a {
    void onLoadMore();
}
