package app.core;

/**
 * Interface to support nested scrolling.
 */
public interface NestedScrollable {
  void stopNestedScroll();
  boolean isNestedScrollingEnabled();
}
