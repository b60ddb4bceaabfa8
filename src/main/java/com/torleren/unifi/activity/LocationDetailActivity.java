/*
 * Shows one location and its active data plans as a list: a header row for the location, one row
 * per plan, and a brand footer. The location arrives as JSON in the "info" extra; bindLocation
 * then swaps it for the cached copy with the same id from AppState and rebuilds the plan list from
 * that copy. Pull-to-refresh and two of the local broadcasts ask AppState to fetch locations
 * again, and the "redtea.locations.update" broadcast rebinds the screen and sets the static
 * locationsUpdated flag. Every plan row shares the planStatuses map, keyed by plan key or, if that
 * is null, by id.
 */
package com.torleren.unifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.PlanStatus;
import com.torleren.unifi.view.holder.DataplanViewHolder;
import com.torleren.unifi.view.holder.LocationViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import app.core.ActivityStack;
import app.core.Analytics;
import app.core.AppState;
import app.core.BaseFragmentActivity;
import app.core.CacheUtils;
import app.core.LocalBroadcast;
import app.core.LocationRefreshRunnable;
import app.core.LocationScrollListener;
import app.core.NetworkUtils;
import app.core.SimpleRecyclerViewHolder;
import app.core.SwipeLayout;
import app.core.Bind;
import app.core.ButterKnife;

public class LocationDetailActivity extends BaseFragmentActivity implements
        SwipeLayout.OnRefreshListener, View.OnClickListener {
    @Bind
    RecyclerView recyclerView;
    @Bind
    ImageView back;
    @Bind
    ImageView back2;
    @Bind
    public SwipeLayout swipeLayout;
    @Bind
    TextView toolbarTitle;
    @Bind
    ImageView smallLogo;

    /**
     * Starts as the location parsed from the intent, and is replaced by the cached location with
     * the same id whenever bindLocation finds one.
     */
    private LocationModel location;
    /**
     * headerHeight and actionBarHeight are read once in onCreate; scrollY and toolbarAlpha are
     * only read and written through the static accessors below, which expose these private fields
     * to code outside the class.
     */
    private int headerHeight;
    private int actionBarHeight;
    private int scrollY;
    private float toolbarAlpha;
    /**
     * Raw list of PlanModel; after a bindLocation that finds cached locations, it holds only plans
     * whose status is "ACTIVE". Adapter positions 1 to plans.size() map to it.
     */
    private ArrayList plans;
    private PlanAdapter adapter;
    private LocationReceiver receiver = new LocationReceiver();

    @Bind
    public Toolbar animToolbar;

    private LocationViewHolder headerHolder;

    /**
     * Row state per plan, keyed as in loadPlanStatuses; the same map is handed to every
     * DataplanViewHolder.
     */
    private HashMap<String, PlanStatus> planStatuses = new HashMap<>();

    /**
     * Static, so it outlives this activity; it is set to true on each locations update broadcast
     * and never reset in this class.
     */
    public static boolean locationsUpdated;

    public static int getHeaderHeight(LocationDetailActivity activity) {
        return activity.headerHeight;
    }

    public static int getActionBarHeight(LocationDetailActivity activity) {
        return activity.actionBarHeight;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression;
     * setToolbarAlpha works the same way.
     */
    public static int setScrollY(LocationDetailActivity activity, int scrollY) {
        activity.scrollY = scrollY;
        return scrollY;
    }

    public static int getScrollY(LocationDetailActivity activity) {
        return activity.scrollY;
    }

    public static float getToolbarAlpha(LocationDetailActivity activity) {
        return activity.toolbarAlpha;
    }

    public static float setToolbarAlpha(LocationDetailActivity activity, float toolbarAlpha) {
        activity.toolbarAlpha = toolbarAlpha;
        return toolbarAlpha;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_detail);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        setSupportActionBar(animToolbar);
        setTitle(" ");

        Intent intent = getIntent();
        String loc = intent.getStringExtra("info");
        location = AppState.getGson().fromJson(loc, LocationModel.class);

        back.setOnClickListener(this);
        back2.setOnClickListener(this);

        // plans is created before the adapter because getItemCount reads plans.size().
        plans = new ArrayList();
        adapter = new PlanAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        headerHeight = getResources().getDimensionPixelSize(R.dimen.location_detail_header_height);
        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.action_bar_height);

        // The toolbar is made visible but fully transparent.
        animToolbar.setAlpha(0);
        animToolbar.setVisibility(View.VISIBLE);

        recyclerView.setOnScrollListener(new LocationScrollListener(this));

        swipeLayout.setOnRefreshListener(this);

        // bindLocation must run before loadPlanStatuses, since plans stays empty until
        // bindLocation fills it, and statuses are only created for listed plans.
        bindLocation();

        swipeLayout.postDelayed(new LocationRefreshRunnable(this), 200L);

        loadPlanStatuses();

        // The receiver listens for three actions and is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("redtea.locations.update");
        filter.addAction("redtea.pilot_enabled");
        filter.addAction("redtea.registerd");
        LocalBroadcast.getInstance(this).registerReceiver(receiver, filter);

        ActivityStack.addActivity(this);
    }

    /**
     * If AppState has no cached locations, location and plans are left as they were, but the
     * adapter, logo, title and header are still refreshed. Example: a cached copy whose plans have
     * statuses ACTIVE, EXPIRED, ACTIVE leaves two plans, so the list shows four rows.
     */
    private void bindLocation() {
        LocationsResponse local = AppState.getLocations();
        if (local != null && local.locations != null && local.locations.length > 0) {
            for (LocationModel cached : local.locations) {
                // With several entries of the same id, the last one wins; with none, the location
                // from the intent stays.
                if (cached.id == location.id) {
                    this.location = cached;
                }
            }
            PlanModel[] planModels = location.dataPlans;
            plans.clear();
            if (planModels != null && planModels.length > 0) {
                plans.addAll(Arrays.asList(planModels));
                // keep only active plans
                Iterator iterator = plans.iterator();
                while (iterator.hasNext()) {
                    // Plans with a null status fail the equals check and are removed too.
                    if (!"ACTIVE".equals(((PlanModel) iterator.next()).status)) {
                        iterator.remove();
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();

        CacheUtils.loadImageInto(location.logoUrl, R.drawable.default_flag, smallLogo);
        toolbarTitle.setText(location.name);
        // headerHolder is null until the adapter has created the header row; after that,
        // onBindViewHolder also binds it.
        if (headerHolder != null) {
            headerHolder.bindModel(location);
        }
    }

    /**
     * Gives each listed plan its row state (collapsed) unless it has one already.
     */
    private void loadPlanStatuses() {
        // Example: a plan with a null key and id 42 gets the key "42". Existing entries are kept,
        // and this runs only from onCreate, so plans that appear through a later bindLocation get
        // no entry here.
        for (Object plan : plans) {
            PlanModel planModel = (PlanModel) plan;
            String key = planModel.key != null ? planModel.key : String.valueOf(planModel.id);
            if (!planStatuses.containsKey(key)) {
                PlanStatus planStatus = new PlanStatus();
                planStatus.type = PlanModel.TYPE_LOCATION_DETAIL;
                planStatuses.put(key, planStatus);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed in onPause, so each page start has a matching end.
        Analytics.onPageStart("国家套餐详情");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("国家套餐详情");
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public final void onRefresh() {
        // A forced fetch is only started when the network is available; the refresh spinner is
        // switched off at once in either case, not when the fetch finishes.
        if (NetworkUtils.isNetworkAvailable()) {
            AppState.fetchLocations(true);
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Both back buttons close the activity the same way.
        switch (view.getId()) {
            case R.id.back:
            case R.id.back2:
                finish();
                break;
        }
    }

    /**
     * An inner class, so it can call bindLocation on the activity that registered it.
     */
    final class LocationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the update action rebinds the screen; the pilot and registration actions each
            // trigger a fetch with false instead.
            if (intent.getAction().equals("redtea.locations.update")) {
                bindLocation();
                locationsUpdated = true;
                return;
            }
            if (intent.getAction().equals("redtea.pilot_enabled")) {
                AppState.fetchLocations(false);
                return;
            }
            if (intent.getAction().equals("redtea.registerd")) {
                AppState.fetchLocations(false);
            }
        }
    }

    /**
     * Row layout: position 0 is the header (type 1), positions 1 to n are plans (type 0), and
     * position n+1 is the footer (type 2). Example with n = 3: five rows, with plans at 1 to 3 and
     * the footer at 4.
     */
    final class PlanAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.dataplan_list_item, viewGroup, false);

                    // Every plan holder shares the activity's planStatuses map. The activity hosts
                    // its progress dialog, its dialogs and its request tasks.
                    DataplanViewHolder dataplanViewHolder = new DataplanViewHolder(v, PlanModel.TYPE_LOCATION_DETAIL, planStatuses);
                    // The same activity serves as the holder's fragment, task and dialog host.
                    dataplanViewHolder.fragmentActivity = LocationDetailActivity.this;
                    dataplanViewHolder.taskActivity = LocationDetailActivity.this;
                    dataplanViewHolder.dialogActivity = LocationDetailActivity.this;
                    return dataplanViewHolder;
                case 1:
                    View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.location_detail_header, viewGroup, false);
                    // Kept in a field so bindLocation can rebind the header without a full list
                    // update.
                    headerHolder = new LocationViewHolder(headerView);
                    return headerHolder;
                case 2:
                    // The footer is inflated with no parent and needs no binding later.
                    View brandView = View.inflate(LocationDetailActivity.this, R.layout.brand_footer, null);
                    return new SimpleRecyclerViewHolder(brandView);
            }
            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row type is worked out from the position by the same rule as getItemViewType;
            // type 2, the footer, falls through the switch unbound.
            int type = 0;
            if (position == 0) {
                type = 1;
            } else if (position == plans.size() + 1) {
                type = 2;
            }

            switch (type) {
                case 0:
                    // Subtracts one because the header takes position 0.
                    PlanModel planModel = (PlanModel) plans.get(position - 1);
                    DataplanViewHolder dataplanViewHolder = (DataplanViewHolder) holder;

                    dataplanViewHolder.bindPlan(planModel);
                    break;
                case 1:
                    headerHolder.bindModel(location);
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // With no plans this gives 2 (header and footer only), where position 1 is the footer,
            // since 1 equals 0 + 1.
            return plans.size() == 0 ? 2 : plans.size() + 2;
        }

        @Override
        public  final int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            } else if (position == plans.size() + 1) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
