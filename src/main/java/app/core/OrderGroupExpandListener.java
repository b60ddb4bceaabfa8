/*
 * Expand handler for the order info list that keeps one group open at a time and switches the
 * divider and footer to their expanded-state visibility.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
  private OrderDetailActivity activity;
  private OrderDetailAdapter groupAdapter;

  public OrderGroupExpandListener(
      OrderDetailActivity activity, OrderDetailAdapter groupAdapter) {
    this.activity = activity;
    this.groupAdapter = groupAdapter;
  }

  @Override public final void onGroupExpand(int groupPosition) {
    activity.mBlackLine.setVisibility(View.VISIBLE);
    OrderDetailActivity.getBrandFooter(activity).setVisibility(View.GONE);

    // Every other group is collapsed, so after an expand only groupPosition stays open among the
    // adapter's groups.
    for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
      if (groupPosition != i) {
        activity.mOrderInfoList.collapseGroup(i);
      }
    }
  }
}
