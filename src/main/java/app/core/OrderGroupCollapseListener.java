/*
 * Collapse handler for the order info list. It shows the black divider and hides the brand footer
 * while any group is still expanded, and does the reverse once none is.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

import com.torleren.unifi.activity.OrderDetailActivity;

public final class OrderGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
  private OrderDetailActivity activity;
  private OrderDetailAdapter groupAdapter;

  public OrderGroupCollapseListener(
      OrderDetailActivity activity, OrderDetailAdapter groupAdapter) {
    this.activity = activity;
    this.groupAdapter = groupAdapter;
  }

  @Override public final void onGroupCollapse(int groupPosition) {
    boolean anyExpanded = false;
    // Scans every group, not just groupPosition, because another group may still be expanded after
    // this collapse. The first expanded group found ends the loop.
    for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
      if (activity.mOrderInfoList.isGroupExpanded(i)) {
        anyExpanded = true;
        break;
      }
    }
    if (anyExpanded) {
      activity.mBlackLine.setVisibility(View.VISIBLE);
      OrderDetailActivity.getBrandFooter(activity).setVisibility(View.GONE);
    } else {
      activity.mBlackLine.setVisibility(View.GONE);
      OrderDetailActivity.getBrandFooter(activity).setVisibility(View.VISIBLE);
    }
  }
}
