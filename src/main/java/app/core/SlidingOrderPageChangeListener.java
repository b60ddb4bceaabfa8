/*
 * Updates the page indicator and the activity's current order while the pager scrolls. The work
 * runs in onPageScrolled, not onPageSelected, so it repeats on every scroll step with the position
 * the pager reports.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torleren.unifi.activity.SlidingOrderDetailActivity;

/**
 * Page indicator and current order of SlidingOrderDetailActivity, as SlidingPageChangeListener
 * does for OrderDetailSlidingActivity.
 */
public final class SlidingOrderPageChangeListener implements ViewPager.OnPageChangeListener {
  private SlidingOrderDetailActivity activity;

  public SlidingOrderPageChangeListener(SlidingOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Over 5 orders a text counter such as "(3/8)", with 2–5 orders the icon line.
    int count = SlidingOrderDetailActivity.getOrders(activity).size();
    // With one order or none, neither indicator is made visible here.
    if (count > 5) {
      activity.tvPageNum.setVisibility(View.VISIBLE);
      activity.tvPageNum.setText("(" + (position + 1) + "/" + count + ")");
    } else if (count > 1) {
      activity.slidingIconView.setVisibility(View.VISIBLE);
      activity.slidingIconView.setLineNum(count);
      activity.slidingIconView.setPosition(position);
    }

    // The position indexes the same orders list that sized the indicator, so the list must stay in
    // step with the pager's pages; get throws if the position is out of range.
    SlidingOrderDetailActivity.setCurrentOrder(activity, SlidingOrderDetailActivity.getOrders(activity).get(position));
  }

  @Override public final void onPageSelected(int position) {
  }

  @Override public final void onPageScrollStateChanged(int state) {
  }
}
