/*
 * Shows the screen after a purchase: the bought plan first, then, when the cached plans response
 * has entries, a header and the suggested plans. The bought plan arrives as JSON in the "plan"
 * extra. It is parsed with the shared Gson, its name is shortened to fit, and it is recorded under
 * the key "afterpay" in planStatuses. refreshPlans copies the suggestions from AppState's plans
 * response into suggestPlans, marks each one's status as a suggestion and tells PlanAdapter to
 * redraw. The receiver for "redtea.suggests_update" holds this activity and is registered for the
 * activity's lifetime. Both ways of leaving, the close icon and system back, also call
 * AppState.jumpToPage(1).
 */
package com.torleren.unifi.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.PlanStatus;
import com.torleren.unifi.model.PlansResponse;
import com.torleren.unifi.view.SyLinearLayoutManager;
import com.torleren.unifi.view.holder.DataplanViewHolder;
import com.torleren.unifi.view.holder.SimpleViewHolder;

import java.util.HashMap;

import app.core.Analytics;
import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.SuggestsUpdateReceiver;
import app.core.Bind;
import app.core.ButterKnife;

public class AfterPayActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Bind
    Toolbar toolbar;
    @Bind
    ImageView back;
    @Bind
    TextView toolbarTitle;
    @Bind
    Button rightText;

    @Bind
    RecyclerView recyclerView;
    private PlanAdapter adapter;
    /**
     * This is null until a plans response is found. PlanAdapter treats null and empty the same
     * way, as no suggestions.
     */
    PlanModel[] suggestPlans;
    PlanModel currentPlan;
    /**
     * Every DataplanViewHolder the adapter creates is given this same map. The bought plan's entry
     * always sits under "afterpay", and suggestions sit under their own keys.
     */
    HashMap<String, PlanStatus> planStatuses = new HashMap<>();

    /**
     * It is created with the activity, registered in onCreate and unregistered in onDestroy, so it
     * does not outlive the screen.
     */
    private SuggestsUpdateReceiver suggestsReceiver = new SuggestsUpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afterpay);
        ButterKnife.bind(this);

        back.setImageResource(R.drawable.close);
        back.setOnClickListener(this);
        toolbarTitle.setText(R.string.title_afterpay);

        String planString = getIntent().getStringExtra("plan");
        currentPlan = AppState.getGson().fromJson(planString, PlanModel.class);

        // If the name plus the days suffix is longer than 16 characters, the name is cut to 16 -
        // daysStr.length() - 2 characters and ellipsis_two is appended. For example, with a
        // 15-character name and a 5-character daysStr the total is 20, so the name keeps 9
        // characters plus the ellipsis.
        String daysStr = getString(R.string.parentheses_left) + currentPlan.days + getString(R.string.day) + getString(R.string.parentheses_right);
        if (currentPlan.name.length() + daysStr.length() > 16) {
            currentPlan.name = currentPlan.name.substring(0, 16 - daysStr.length() - 2) + getString(R.string.ellipsis_two);
        }

        // The plan's key is replaced by a fixed value, so the bought plan's status can be found
        // under a known key whatever the parsed JSON held.
        currentPlan.key = "afterpay";
        // The map is empty when the activity is created, so here a new status is created. The null
        // check matters only if the map already has entries.
        PlanStatus status = planStatuses.get(currentPlan.key);
        if (status == null) {
            status = new PlanStatus();
        }
        // TYPE_AFTERPAY marks the bought plan and TYPE_SUGGEST, set in refreshPlans, a suggestion.
        // The view holders are created with the same types.
        status.type = PlanModel.TYPE_AFTERPAY;
        planStatuses.put(currentPlan.key, status);

        adapter = new PlanAdapter();
        recyclerView.setLayoutManager(new SyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // This must run after the adapter is created, because refreshPlans calls
        // adapter.notifyDataSetChanged.
        refreshPlans();
        LocalBroadcastManager.getInstance(this).registerReceiver(suggestsReceiver, new IntentFilter("redtea.suggests_update"));
        AppState.fetchOrders(false, null, "");

        afterCreate();
    }

    /** Hook at the end of onCreate; this screen sets up nothing more there. */
    private void afterCreate() {
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(suggestsReceiver);
    }

    /**
     * If no response is cached, suggestPlans keeps its old value and the list is only redrawn. For
     * each suggestion only the type is reset; other fields of an existing status stay as they
     * were.
     */
    public final void refreshPlans() {
        PlansResponse response = AppState.getPlansResponse();
        if (response != null) {
            suggestPlans = response.dataPlans;
            for (PlanModel suggest : suggestPlans) {
                PlanStatus status = planStatuses.get(suggest.key);
                if (status == null) {
                    status = new PlanStatus();
                }
                status.type = PlanModel.TYPE_SUGGEST;
                planStatuses.put(suggest.key, status);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // The close icon and onBackPressed both call jumpToPage(1), so the two exits end
                // in the same state.
                AppState.jumpToPage(1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppState.jumpToPage(1);
    }

    /**
     * Rows are laid out as follows: position 0 is the bought plan (type 0), position 1 is the
     * header (type 1), and every later position is a suggestion (type 2) taken from
     * suggestPlans[position - 2].
     */
    final class PlanAdapter extends RecyclerView.Adapter {
        private AfterPayActivity activity;

        PlanAdapter() {
            super();
            activity = AfterPayActivity.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.afterpay_item, viewGroup, false);
                    // The bought plan's holder is tagged TYPE_AFTERPAY, and the suggestion holders
                    // below are tagged TYPE_SUGGEST, matching the types written into planStatuses.
                    DataplanViewHolder holder = new DataplanViewHolder(view, PlanModel.TYPE_AFTERPAY, activity.planStatuses);
                    holder.fragmentActivity = activity;
                    holder.dialogActivity = activity;
                    holder.taskActivity = activity;
                    AppState.isValidDataPlan();
                    // The prom_str view is hidden on the bought plan's row only; suggestion rows
                    // keep it.
                    view.findViewById(R.id.prom_str).setVisibility(View.GONE);
                    return holder;
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_header, viewGroup, false);
                    SimpleViewHolder headerHolder = new SimpleViewHolder(view);
                    headerHolder.separator.setVisibility(View.VISIBLE);
                    return headerHolder;
                case 2:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dataplan_list_item, viewGroup, false);
                    DataplanViewHolder suggestHolder = new DataplanViewHolder(view, PlanModel.TYPE_SUGGEST, activity.planStatuses);
                    // A suggestion can be bought from here, and buying shows progress and dialogs
                    // on this screen.
                    suggestHolder.fragmentActivity = activity;
                    suggestHolder.dialogActivity = activity;
                    suggestHolder.taskActivity = activity;
                    return suggestHolder;
                default:
                    // getItemViewType only ever returns 0, 1 or 2, so this branch is not reached.
                    return null;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            // Binding follows position with the same mapping as getItemViewType; for example,
            // position 5 binds suggestPlans[3].
            if (index == 0) {
                DataplanViewHolder h = (DataplanViewHolder) viewHolder;
                h.bindPlan(activity.currentPlan);
            } else if (index == 1) {
                SimpleViewHolder h = (SimpleViewHolder) viewHolder;
                h.text.setText(R.string.suggests_label);
            } else {
                DataplanViewHolder h = (DataplanViewHolder) viewHolder;
                h.bindPlan(activity.suggestPlans[index - 2]);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            if (position < 2) {
                return position;
            }
            return 2;
        }

        @Override
        public final int getItemCount() {
            // With no suggestions only the bought plan's row is shown, with no header alone. With
            // 3 suggestions the count is 5: the plan, the header and three plans.
            if (activity.suggestPlans == null || activity.suggestPlans.length == 0) {
                return 1;
            }

            return 2 + activity.suggestPlans.length;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up.
        Analytics.onPageStart("购买完成");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("购买完成");
        Analytics.onPause(this);
    }
}
