/*
 * Keeps at most one FAQ question open: when a group expands, every other group of the activity's
 * question list is collapsed.
 */
package app.core;

import android.widget.ExpandableListView;

import com.torleren.unifi.activity.FaqActivity;

public final class FaqGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    private FaqActivity activity;

    private GroupedTextAdapter adapter;

    public FaqGroupExpandListener(FaqActivity activity, GroupedTextAdapter groupedTextAdapter) {
        this.activity = activity;
        this.adapter = groupedTextAdapter;
    }

    @Override
    public void onGroupExpand(int expandedGroup) {
        // The adapter's group count bounds the loop, so it must be the adapter shown by
        // mQuestionList.
        for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
            if (expandedGroup != groupPosition) {
                activity.mQuestionList.collapseGroup(groupPosition);
            }
        }
    }

}
