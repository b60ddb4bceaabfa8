/*
 * Shows a home list of locations read from the local cache, grouped into sections with sticky
 * headers, plus a prompt row that sums up the user's current data-plan order. refreshData parses
 * the cached locations, and buildLocationGroups turns them, according to sortType, into
 * locationGroups (section key to items, in display order) and the flat displayList. The inner
 * LocationAdapter reads displayList for items and recomputes section starts from the group sizes
 * on each bind, so the two structures are always rebuilt together. refreshOrderStatus orders the
 * cached ACTIVATED and PURCHASED orders, fills the prompt from the first one and keeps the list
 * for the order detail screen. Two receivers built around this fragment are registered in onCreate
 * and released in onDestroy, and static helpers expose sort type, layout manager, location groups
 * and an order refresh to outside code.
 */
package com.torleren.unifi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.ChooseSortTypeActivity;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.UpdateVersionResponse;
import com.torleren.unifi.view.holder.LocationViewHolder;
import com.torleren.unifi.view.holder.SimpleViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.support.v4.app.FragmentActivity;
import app.core.AppState;
import app.core.AppUtils;
import app.core.ApnPreferences;
import app.core.BaseRequestTask;
import app.core.BoundView;
import app.core.CacheUtils;
import app.core.HomeNetworkReceiver;
import app.core.HomeRefreshTask;
import app.core.HomeSectionScrollListener;
import app.core.HomeSortReceiver;
import app.core.LetterKeyComparator;
import app.core.LocalBroadcast;
import app.core.NetworkUtils;
import app.core.Analytics;
import app.core.TelephonyHelper;
import app.core.SideIndexBar;
import app.core.SortKeyUtils;
import app.core.SwipeLayout;
import app.core.UpdateCheckTask;
import app.core.ViewInjector;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class HomeFragment extends BaseFragment implements SwipeLayout.OnRefreshListener, View.OnClickListener {

    @BoundView
    public SwipeLayout swipeLayout;
    @BoundView
    TextView toolbarTitle;
    @BoundView
    ImageView toolbarLogo;
    @BoundView
    ImageView back;
    @BoundView
    Toolbar toolbar;
    @BoundView
    RecyclerView recyclerView;
    @BoundView
    ImageView ivDot;
    @BoundView
    TextView tvPackageName;
    @BoundView
    TextView tvClickToView;
    @BoundView
    RelativeLayout rlPrompts;
    @BoundView
    TextView mLetterShow;
    @BoundView
    SideIndexBar mSidebar;

    /**
     * Flat adapter data: the items of each non-empty group in locationGroups order, so a location
     * can appear twice when it is both a hit and in its continent. It is null until the first
     * build with data.
     */
    private ArrayList<Object> displayList;
    /**
     * Maps section key to its items in display order; empty groups such as HOT in region mode stay
     * in the map. The adapter walks it for header ids, header text and first-in-section dividers,
     * so it must match displayList.
     */
    private LinkedHashMap<String, ArrayList<LocationModel>> locationGroups;
    private LocationAdapter adapter;

    /**
     * Holds the last locations parsed from the cache; an empty cache read leaves it as it was.
     */
    private LocationModel[] locations;

    private LinearLayoutManager layoutManager;
    private StickyRecyclerHeadersDecoration itemDecoration;

    /**
     * Takes 0, 1 or 2. refreshData sets the hot, region or letter title for these, and only 2
     * groups by first letter and shows the side bar. A new value has no visible effect until
     * refreshData runs.
     */
    private int sortType = 0;

    /**
     * Holds the qualifying orders in prompt order, rebuilt by refreshOrderStatus and handed to the
     * order detail screen on click.
     */
    private ArrayList<OrderModel> orders = new ArrayList<>();
    private HomeSortReceiver updateReceiver = new HomeSortReceiver(this);
    /**
     * Header position that gets the separator and top margin. buildLocationGroups sets it from the
     * list size before any item is added.
     */
    private int dividerPosition;
    private HomeNetworkReceiver connectivityReceiver = new HomeNetworkReceiver(this);

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment rather than per view, so the same adapter is set again on each
        // new RecyclerView in onViewCreated.
        adapter = new LocationAdapter();
        // All four actions go to one receiver. It must be unregistered in onDestroy on the same
        // LocalBroadcast instance.
        final IntentFilter intentFilter = new IntentFilter("redtea.locations.update");
        intentFilter.addAction("redtea.operator_plan");
        intentFilter.addAction("redtea.registerd");
        intentFilter.addAction("redtea.choose.home.sort.type");
        LocalBroadcast.getInstance(getActivity()).registerReceiver(this.updateReceiver, intentFilter);

        // Registered on the application context, so it outlives the activity. The unregister in onDestroy
        // is what releases this fragment.
        final IntentFilter homeNetworkIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        homeNetworkIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        homeNetworkIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        AppState.appContext.registerReceiver(this.connectivityReceiver, homeNetworkIntentFilter);

        // Runs the update check on BaseRequestTask.THREAD_POOL_EXECUTOR once per fragment
        // creation, not once per view.
        new UpdateCheckTask(UpdateVersionResponse.class, true, getActivity(), false).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with both registrations in onCreate. Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the two must stay
        // matched.
        LocalBroadcast.getInstance(getActivity()).unregisterReceiver(this.updateReceiver);
        AppState.appContext.unregisterReceiver(this.connectivityReceiver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // Fills the @BoundView fields. They are null before this and again after
        // ViewInjector.reset in onDestroyView.
        ViewInjector.inject(this, rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The home screen hides back and logo and uses the title, with an up-arrow drawable, as
        // the button that opens the sort-type picker (see onClick).
        this.back.setVisibility(View.GONE);
        this.toolbarTitle.setVisibility(View.VISIBLE);
        this.toolbarTitle.setOnClickListener(this);
        this.toolbarLogo.setVisibility(View.GONE);
        this.swipeLayout.setOnRefreshListener(this);
        this.tvClickToView.setOnClickListener(this);
        this.rlPrompts.setOnClickListener(this);

        this.toolbar.setBackgroundResource(R.color.primary_red);
        this.toolbarTitle.setTextColor(AppState.getColor2(R.color.white));
        this.toolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.white_uparrow, 0);
        this.toolbarTitle.setCompoundDrawablePadding(10);

        layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        // Built on the same adapter, so its headers follow getHeaderId. It must exist before
        // refreshData, because buildLocationGroups calls invalidateHeaders on it.
        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        // adds the section header decoration to the list
        this.recyclerView.addItemDecoration(itemDecoration);

        // Both fill the screen from locally stored data: the locations cache file and
        // AppState.getOrders().
        this.refreshData();
        this.refreshOrderStatus();

        this.swipeLayout.postDelayed(new HomeRefreshTask(this), 200L);

        // The side bar gets mLetterShow and a HomeSectionScrollListener built around this
        // fragment. Its visibility was already set by refreshData, which shows it only in letter
        // mode.
        mSidebar.setTextSize(AppUtils.getTextSizeInPixels(getActivity()));
        mSidebar.setTextView(mLetterShow);
        mSidebar.setOnTouchingLetterChangedListener(new HomeSectionScrollListener(this));
    }

    @Override
    public final void refreshData() {
        // Rereads the cache on every call. An empty result keeps the previous locations, so a
        // first call with nothing cached leaves the list empty.
        String s = CacheUtils.readCacheFile("locations");
        if (!TextUtils.isEmpty(s)) {
            locations = AppState.getGson().fromJson(s, LocationsResponse.class).locations;
        }
        AppState.retryCount = 0;

        // mSidebar is null when views are not bound, before onCreateView or after onDestroyView.
        // The locations above are still updated, and the list is rebuilt on the next call made
        // with views.
        if (mSidebar == null) {
            return;
        }
        mSidebar.setVisibility(View.INVISIBLE);
        // getResources needs an attached fragment, so the title is set only while added; the
        // groups are built either way.
        if (isAdded()) {
            switch (sortType) {
                case 0:
                    toolbarTitle.setText(getResources().getString(R.string.hot_sort));
                    break;
                case 1:
                    toolbarTitle.setText(getResources().getString(R.string.region_sort));
                    break;
                case 2:
                    mSidebar.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(getResources().getString(R.string.letter_sort));
                    break;
            }
        }

        buildLocationGroups(sortType);
    }

    /**
     * Rebuilds locationGroups, displayList and, in letter mode, the side-bar labels from
     * locations, then refreshes headers and items. With null or empty locations it does nothing,
     * and the previous list stays on screen.
     */
    private void buildLocationGroups(int sortType) {
        final ArrayList<Object> list = new ArrayList<>();
        if (this.locations != null && this.locations.length > 0) {
            if (this.locations != null) {
                LocalBroadcast.getInstance(AppState.appContext).sendBroadcast(new Intent("redtea.has_data"));
            }

            // list is still empty at this point, so the stored value is 0.
            dividerPosition = list.size();
            this.locationGroups = new LinkedHashMap<>();

            // Modes 0 and 1 group by continent. HOT is put first so it heads the LinkedHashMap,
            // and continents follow in the order they are first seen in locations. In mode 1 HOT
            // stays empty and is skipped when flattening.
            if (sortType == 0 || sortType == 1) {
                final ArrayList<LocationModel> hits = new ArrayList<>();
                this.locationGroups.put("HOT", hits);

                for (final LocationModel locationModel : this.locations) {
                    // Writes OTHER back into the model itself, so later rebuilds and the header
                    // text see it too.
                    if (locationModel.continent == null) {
                        locationModel.continent = "OTHER";
                    }

                    ArrayList<LocationModel> continentGroup = this.locationGroups.get(locationModel.continent);
                    if (continentGroup == null) {
                        continentGroup = new ArrayList<>();
                        this.locationGroups.put(locationModel.continent, continentGroup);
                    }
                    continentGroup.add(locationModel);

                    // In mode 0 a hit is added to HOT as well as its continent. Example: A (ASIA,
                    // hit), B (EUROPE), C (ASIA) gives HOT=[A], ASIA=[A,C], EUROPE=[B] and
                    // displayList [A, A, C, B].
                    if (sortType == 0 && locationModel.isHit) {
                        hits.add(locationModel);
                    }

                }
            } else {
                // Mode 2 groups by the first character of each name's sort key. A key equal to "0"
                // goes to the # group, which is inserted here and kept even when empty.
                ArrayList<LocationModel> other = new ArrayList<>();
                this.locationGroups.put("#", other);

                ArrayList<LocationModel> group;

                for (final LocationModel location : this.locations) {
                    final String mainTitle = SortKeyUtils.getSortKey(location.name);
                    if (mainTitle.equals("0")) {
                        group = other;
                    } else {
                        final String letter = mainTitle.substring(0, 1);
                        group = this.locationGroups.get(letter);
                        if (group == null) {
                            group = new ArrayList<>();
                            this.locationGroups.put(letter, group);
                        }
                    }
                    group.add(location);
                }

                //通过ArrayList构造函数把map.entrySet()转换成list
                List<Map.Entry<String, ArrayList<LocationModel>>> mappingList = new ArrayList<Map.Entry<String, ArrayList<LocationModel>>>(locationGroups.entrySet());
                //通过比较器实现比较排序
                Collections.sort(mappingList, new LetterKeyComparator(this));
                // The sorted entries are copied into a fresh LinkedHashMap because its insertion
                // order is the display order that the adapter relies on.
                LinkedHashMap<String, ArrayList<LocationModel>> newMap = new LinkedHashMap<>();
                for (Map.Entry<String, ArrayList<LocationModel>> mapping : mappingList) {
                    newMap.put(mapping.getKey(), mapping.getValue());
                }
                locationGroups = newMap;

                // init sidebar data
                if (locationGroups.size() > 0) {
                    String[] sideBarA_Z = new String[locationGroups.size()];
                    int i = 0;
                    for (String key : locationGroups.keySet()) {
                        sideBarA_Z[i] = key.toUpperCase();
                        i++;
                    }
                    mSidebar.setA_Z(sideBarA_Z);
                    mSidebar.invalidate();
                }
            }

            // Flattens groups in map order and skips empty ones. Empty keys stay in locationGroups
            // but add nothing to the item count, so the adapter's position walk still lines up.
            final Iterator<String> iterator = this.locationGroups.keySet().iterator();
            while (iterator.hasNext()) {
                final ArrayList<LocationModel> locationGroup = this.locationGroups.get(iterator.next());
                if (locationGroup != null && locationGroup.size() != 0) {
                    list.addAll(locationGroup);
                }
            }

            this.displayList = list;
            // Header caches are cleared before notifying, since section boundaries may have moved.
            itemDecoration.invalidateHeaders();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds orders from AppState.getOrders(), keeping only ACTIVATED and PURCHASED ones, and
     * fills the prompt row from the first. It uses rlPrompts, ivDot and tvPackageName with no null
     * check, so it needs bound views.
     */
    public final void refreshOrderStatus() {
        if (this.orders != null) {
            this.orders.clear();
        }
        String name = "";
        OrderModel activatedOrder = null;
        boolean isActivated = false;
        final OrdersResponse localResponse = AppState.getOrders();
        final ArrayList<OrderModel> otherActivated = new ArrayList<>();
        if ((localResponse != null) && (localResponse.orders != null)
                && (localResponse.orders.length > 0)) {
            for (final OrderModel order : localResponse.orders) {
                if ("ACTIVATED".equals(order.orderState) || "PURCHASED".equals(order.orderState)) {
                    this.orders.add(order);
                    if ("ACTIVATED".equals(order.orderState)) {
                        // An ACTIVATED order counts as in use here only when ApnPreferences holds
                        // a non-empty value under its orderId equal to the current subscriber ID.
                        // If several match, the last one wins.
                        final String subscriberId = TelephonyHelper.getSubscriberId();
                        final String savedImsi = ApnPreferences.getPreferences().getString(
                                String.valueOf(order.dataPlan.orderId), "");
                        if (!savedImsi.isEmpty() && savedImsi.equals(subscriberId)) {
                            activatedOrder = order;
                            isActivated = true;
                        } else {
                            otherActivated.add(order);
                        }
                    }
                }
            }
        }
        // With no qualifying orders the prompt is hidden.
        if (this.orders.size() <= 0) {
            this.rlPrompts.setVisibility(View.GONE);
            return;
        }
        // Reorders to: the in-use order, then other activated ones, then the rest in cache order.
        // Example: [P1 purchased, A1 in use, A2 activated] gives otherActivated=[A2]; removeAll
        // leaves [P1, A1], moving A1 gives [A1, P1], and inserting at 1 gives [A1, A2, P1].
        this.orders.removeAll(otherActivated);
        if (isActivated) {
            this.orders.remove(activatedOrder);
            this.orders.add(0, activatedOrder);
            this.orders.addAll(1, otherActivated);
        } else {
            // With no in-use order, the other activated orders go first.
            this.orders.addAll(0, otherActivated);
        }
        // The prompt describes only the first order. The subscriber check is repeated because the
        // first can be an activated order that is in use or one that is not.
        final OrderModel checkOrder = this.orders.get(0);
        if ("ACTIVATED".equals(checkOrder.orderState)) {
            final String currentId = TelephonyHelper.getSubscriberId();
            final String savedImsi = ApnPreferences.getPreferences().getString(
                    String.valueOf(checkOrder.dataPlan.orderId), "");
            if (!savedImsi.isEmpty() && savedImsi.equals(currentId)) {
                this.ivDot.setImageResource(R.drawable.icon_in_use);
                // Shows the plan name, an in-use label and the remaining time from
                // AppState.formatTimeLeft; the other branch uses a re-activation label with the
                // same time.
                name = checkOrder.dataPlan.name + "使用中" + "(" + AppState.formatTimeLeft(checkOrder) + ")";
            } else {
                this.ivDot.setImageResource(R.drawable.icon_re_activation);
                name = checkOrder.dataPlan.name + "待重新激活" + "(" + AppState.formatTimeLeft(checkOrder) + ")";
            }
        } else if ("PURCHASED".equals(checkOrder.orderState)) {
            this.ivDot.setImageResource(R.drawable.icon_to_activate);
            // Purchased plans get a to-activate label and no remaining time.
            name = checkOrder.dataPlan.name + "待激活";
        }
        this.rlPrompts.setVisibility(View.VISIBLE);
        this.tvPackageName.setText(name);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields filled by ViewInjector.inject in onCreateView; refreshData detects this
        // state through mSidebar.
        ViewInjector.reset(this);
    }

    @Override
    public final void onRefresh() {
        // Order status is redone from cache on every pull, and locations are fetched only when a
        // network is available.
        this.refreshOrderStatus();
        if (NetworkUtils.isNetworkAvailable()) {
            AppState.fetchLocations(true);
        }
        // The spinner stops right away rather than when AppState.fetchLocations finishes.
        // swipeLayout is null-checked because it is the one view bound with findView.
        if (this.swipeLayout != null) {
            this.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.toolbar_title: {
                final Intent intent = new Intent(
                        getActivity(),
                        ChooseSortTypeActivity.class);
                // The current sortType travels to the picker as the sort_info extra.
                intent.putExtra("sort_info", this.sortType);
                this.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_top,
                        R.anim.slide_out_top);
                break;
            }
            // The prompt row and its view link share one action: the list ordered by
            // refreshOrderStatus is sent as a parcelable list under order_info.
            case R.id.rl_prompts:
            case R.id.tv_click_to_view: {
                final Intent intent = new Intent(
                        getActivity(),
                        OrderDetailSlidingActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("order_info", this.orders);
                intent.putExtras(bundle);
                this.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Must stay paired with onPageEnd in onPause under the same page name.
        Analytics.onPageStart("服务");
        // Rebuilds the prompt from cached orders on every resume.
        this.refreshOrderStatus();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Analytics.onPageEnd("服务");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private mChildFragmentManager by reflection after detach.
        // If the field is missing or cannot be written, the exception is swallowed and the
        // fragment is left unchanged.
        try {
            final Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set((this), null);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
        }
    }

    /**
     * Only stores the mode and returns it; the list is regrouped and retitled only when
     * refreshData runs.
     */
    public static int setSortType(HomeFragment fragment, int sortType) {
        fragment.sortType = sortType;
        return sortType;
    }

    public static LinearLayoutManager getLayoutManager(HomeFragment fragment) {
        return fragment.layoutManager;
    }

    public static void triggerOrderStatusRefresh(HomeFragment fragment) {
        fragment.refreshOrderStatus();
    }

    /**
     * Returns the live map with a raw type rather than a copy, and null until buildLocationGroups
     * has run with data; the adapter casts it back to its generic type.
     */
    public static LinkedHashMap getLocationGroups(HomeFragment fragment) {
        return fragment.locationGroups;
    }

    /**
     * Adapter over displayList whose sticky headers come from locationGroups. Each header and
     * divider lookup walks the groups from the start, so the work per bind grows with the number
     * of sections.
     */
    public final class LocationAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<SimpleViewHolder> {

        private HomeFragment homeFragment;

        private LocationAdapter() {
            super();
            // Holds the same instance as the implicit outer reference, kept as a field for the
            // lookups below.
            homeFragment = HomeFragment.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_grid_item,
                    parent, false);
            return new LocationViewHolder(itemLayout);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every displayList entry is a LocationModel, so this cast holds.
            final LocationModel model = (LocationModel) homeFragment.displayList.get(position);
            final LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
            locationViewHolder.bindModel(model);

            // The letter padding shows only in letter mode (sortType 2).
            if (homeFragment.sortType == 2) {
                locationViewHolder.mLetterPadding.setVisibility(View.VISIBLE);
            } else {
                locationViewHolder.mLetterPadding.setVisibility(View.GONE);
            }

            // position是第一个字母的位置就需要画Divider
            int accumPos = 0;
            boolean drawDivider = false;
            // Walks group start positions; a position equal to the running total is the first item
            // of some section. With HOT=[A], ASIA=[A,C], EUROPE=[B] the starts are 0, 1 and 3. An
            // empty group shares the start of the next group, so it does not change the result.
            for (final String section : ((LinkedHashMap<String, ArrayList<LocationModel>>) HomeFragment.getLocationGroups(homeFragment)).keySet()) {
                if (position == accumPos) {
                    drawDivider = true;
                    break;
                }

                ArrayList<LocationModel> locationArr = ((LinkedHashMap<String, ArrayList<LocationModel>>) HomeFragment.getLocationGroups(homeFragment)).get(section);
                accumPos += locationArr.size();
            }
            if (drawDivider) {
                locationViewHolder.mTopDivider.setVisibility(View.VISIBLE);
                locationViewHolder.mBottomDivider.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the top divider's space, unlike GONE.
                locationViewHolder.mTopDivider.setVisibility(View.INVISIBLE);
                locationViewHolder.mBottomDivider.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public final long getHeaderId(int position) {
            // Returns the index of the section containing position, counting empty groups too, so
            // in region mode the first continent gets id 1 while the empty HOT holds 0. In the
            // example above, positions 0, 1-2 and 3 give ids 0, 1 and 2; positions past the end
            // fall back to 0.
            int currentCount = 0;
            int sectionId = 0;
            for (final String section : ((LinkedHashMap<String, ArrayList<LocationModel>>) HomeFragment.getLocationGroups(homeFragment)).keySet()) {
                currentCount += ((ArrayList) HomeFragment.getLocationGroups(homeFragment).get(section)).size();
                if (position < currentCount) {
                    return sectionId;
                }
                ++sectionId;
            }
            return 0L;
        }

        @Override
        public final SimpleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header, parent, false);
            return new SimpleViewHolder(itemLayout);
        }

        @Override
        public final void onBindHeaderViewHolder(SimpleViewHolder holder, int position) {
            // Finds the section key and its size with the same cumulative walk; section stays
            // empty if position lies past the end.
            int currentCount = 0;
            int currentSize = 0;
            String section = "";
            final Iterator<String> iterator = ((LinkedHashMap<String, ArrayList<LocationModel>>) HomeFragment.getLocationGroups(homeFragment)).keySet().iterator();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                int size = ((ArrayList) HomeFragment.getLocationGroups(homeFragment).get(key)).size();
                currentCount += size;
                if (position < currentCount) {
                    section = key;
                    currentSize = size;
                    break;
                }
            }

            String title;
            // HOT and the known continent keys map to localized strings once upper-cased. Any
            // other key, such as a letter or # in letter mode, is shown upper-cased as it stands.
            switch (section.toUpperCase()) {
                case "HOT":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_hot);
                    break;
                case "ASIA":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_asia);
                    break;
                case "AMERCIA":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_america);
                    break;
                case "AFRICA":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_africa);
                    break;
                case "EUROPE":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_europe);
                    break;
                case "OCEANIA":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_oceania);
                    break;
                case "OTHER":
                    title = homeFragment.getContext() == null ? null : homeFragment.getContext().getResources().getString(
                            R.string.text_other);
                    break;
                default:
                    title = section.toUpperCase();
                    break;
            }
            final StringBuffer buffer = new StringBuffer(title);
            // Outside letter mode the group size is appended; for example, an ASIA group of 2
            // shows the asia text followed by (2).
            if (homeFragment.sortType != 2) {
                buffer.append(" (").append(currentSize).append(")");
            }
            if (holder.text != null) {
                holder.text.setText(buffer);
            }

            // The separator and top margin show only when dividerPosition is positive and equals
            // this header's position.
            if (homeFragment.dividerPosition > 0 && position == homeFragment.dividerPosition) {
                holder.separator.setVisibility(View.VISIBLE);
                holder.topMargin.setVisibility(View.VISIBLE);
            } else {
                holder.separator.setVisibility(View.GONE);
                holder.topMargin.setVisibility(View.GONE);
            }

        }

        @Override
        public final int getItemCount() {
            // Returns zero until the first build with data, since displayList starts as null.
            if (homeFragment.displayList == null) {
                return 0;
            }
            return homeFragment.displayList.size();
        }

    }
}
