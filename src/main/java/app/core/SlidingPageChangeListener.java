/*
 * Page listener for the sliding order screen that updates the page indicator and the current order
 * while pages scroll.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torleren.unifi.activity.OrderDetailSlidingActivity;

public final class SlidingPageChangeListener implements ViewPager.OnPageChangeListener {
  private OrderDetailSlidingActivity activity;

  public SlidingPageChangeListener(OrderDetailSlidingActivity activity) {
    this.activity = activity;
  }

  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // More than 5 orders use a text counter, so position 2 of 8 shows "(3/8)". Two to five orders
    // use the icon view instead, and a single order shows neither.
    if (OrderDetailSlidingActivity.getOrderList(activity).size() > 5) {
      activity.tvPageNum.setVisibility(View.VISIBLE);
      activity.tvPageNum.setText("(" + (position + 1) + "/" + OrderDetailSlidingActivity.getOrderList(activity).size() + ")");
    } else if (OrderDetailSlidingActivity.getOrderList(activity).size() > 1) {
      activity.slidingIconView.setVisibility(View.VISIBLE);
      activity.slidingIconView.setLineNum(OrderDetailSlidingActivity.getOrderList(activity).size());
      activity.slidingIconView.setPosition(position);
    }

    // The current order follows the scrolled position because onPageSelected does nothing. During
    // a drag, position is the leftmost visible page.
    OrderDetailSlidingActivity.setOrderModel(activity, OrderDetailSlidingActivity.getOrderList(activity).get(position));
  }

  @Override public final void onPageSelected(int position) {
  }

  @Override public final void onPageScrollStateChanged(int state) {
  }
}
