/*
 * Shows either a SIM card registration form or the user's order list, depending on whether
 * AppState.cardProfile is set, and fills the list from AppState.getOrders(). refreshData sorts
 * orders by state into current, suggested and history groups and records each plan's status type
 * in planStatuses. It then builds orderItems as a mix of Integer section markers and OrderModel
 * rows. OrderAdapter reads that list and uses either the marker value or the stored plan type as
 * the view type. Resume and pull-to-refresh start a fetch or post the orders-update action, while
 * unhiding and the history button call refreshData directly. The form checks ICCID and PUK before
 * it starts a RegisterCardOrderTask behind a progress dialog.
 */
package com.torleren.unifi.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.NoNetActivity;
import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.PlanStatus;
import com.torleren.unifi.model.RegisterCardResponse;
import com.torleren.unifi.view.holder.ErrorTipsViewHolder;
import com.torleren.unifi.view.holder.OrderViewHolder;
import com.torleren.unifi.view.holder.SimpleViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseRequestTask;
import app.core.CacheUtils;
import app.core.LocalBroadcast;
import app.core.NetworkUtils;
import app.core.OrderActionClickListener;
import app.core.OrderFragmentReceiver;
import app.core.OrderNavigateClickListener;
import app.core.Analytics;
import app.core.TelephonyHelper;
import app.core.RegisterCardOrderTask;
import app.core.RegisterCardSpan;
import app.core.SideIndexBar;
import app.core.SwipeLayout;
import app.core.Bind;
import app.core.ButterKnife;

/**
 * Lists the user's orders, or shows the card registration form while no card is registered.
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener,
        SwipeLayout.OnRefreshListener {

    /**
     * Marker and view-type codes for rows that are not orders. onCreateViewHolder treats any type
     * below 100, any type PlanModel.isActivated accepts and TYPE_ENABLING as an order row, so a
     * new code must avoid all of those or it would inflate an order layout.
     */
    public static final int ORDER_UPDATE_ACTIVATE = 100;
    public static final int ERROR_TIPS_VIEW = 101;
    public static final int SUGGEST_DATA_PLAN = 102;
    public static final int ACTION_SHOW_HISTORY = 103;
    public static final int SECTION_HISTORY_ORDER = 104;
    public static final int SECTION_SUGGESTS_LABEL_ORDER = 105;
    public static final int CURRENT_ORDER = 106;
    public static final int SECTION_UNACTIVATED_HEADER = 107;
    public static final int SECTION_TITLE = 108;

    /**
     * Set by refreshData to whether any expired, refunded, refunding or obsolete order was found.
     */
    private boolean hasHistory;
    /**
     * Rows in display order, where Integer entries are markers and OrderModel entries are orders.
     * refreshData replaces the whole list, and it is null until the first run, which getItemCount
     * counts as zero rows.
     */
    private ArrayList<Object> orderItems;
    private OrderAdapter adapter;
    /**
     * When true, older orders are listed under a history header. When false, only a show-history
     * button row is added, and clicking it sets this back to true.
     */
    private boolean showHistory = true;

    /**
     * Looked up from registerCardPage in onCreateView. submitRegisterCard reads their text, so it
     * depends on onCreateView having run.
     */
    public EditText iccidInput;
    public EditText pukInput;
    private ImageView scanButton;
    private Button submitButton;
    private TextView purchaseLinkView;
    /**
     * The progress dialog shown while a registration request runs. Outside this class it is
     * reached through getProgressFragment and clearProgressFragment.
     */
    private ProgressFragment progressFragment;
    /**
     * Built around this fragment and registered in onCreate for the local actions listed there.
     */
    private OrderFragmentReceiver updateReceiver = new OrderFragmentReceiver(this);

    @Bind
    RecyclerView recyclerView;
    @Bind
    SwipeLayout swipeLayout;
    @Bind
    ImageView back;
    @Bind
    TextView toolbarTitle;
    @Bind
    TextView rightText;
    @Bind
    Toolbar toolbar;
    @Bind
    SideIndexBar mSidebar;
    @Bind
    ScrollView registerCardPage;
    @Bind
    RelativeLayout orderList;

    /**
     * Spaces are stripped before any check, so "1234 5678" counts as 8 characters. The checks run
     * in a fixed order: ICCID empty, ICCID length, PUK empty, PUK length, then network. The first
     * one that fails shows its message and ends the call.
     */
    public static void submitRegisterCard(final OrderFragment fragment) {
        String PUK = fragment.pukInput.getText().toString().replace(" ", "");
        String ICCID = fragment.iccidInput.getText().toString().replace(" ", "");
        if (ICCID.isEmpty()) {
            AppUtils.showToast(R.string.iccid_empty);
            return;
        }

        // Only the length is checked. For example, 19 or 20 characters pass, while 18 or 21 fail,
        // whatever the characters are.
        if (ICCID.length() < 19 || ICCID.length() > 20) {
            AppUtils.showToast(fragment.getResources().getString(R.string.iccid_invalid));
            return;
        }

        if (PUK.isEmpty()) {
            AppUtils.showToast(R.string.puk_empty);
            return;
        }

        // The PUK must be exactly 8 characters after spaces are removed.
        if (PUK.length() != 8) {
            AppUtils.showToast(fragment.getResources().getString(R.string.puk_invalid));
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            // null is passed when the fragment has no host.
            NoNetActivity.start(fragment.getActivity());
            return;
        }

        // The dialog is kept on the fragment so the accessors below can reach it later. The
        // request runs on BaseRequestTask's thread pool with the space-stripped values.
        fragment.progressFragment = ProgressFragment.showProgressFor(fragment, " ");
        new RegisterCardOrderTask(fragment, RegisterCardResponse.class, PUK, ICCID)
                .executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    public static ProgressFragment getProgressFragment(OrderFragment fragment) {
        return fragment.progressFragment;
    }

    /**
     * Only drops the reference and returns null. It does not dismiss the dialog.
     */
    public static ProgressFragment clearProgressFragment(OrderFragment fragment) {
        fragment.progressFragment = null;
        return null;
    }

    /**
     * Works directly on the enclosing fragment's orderItems and planStatuses and keeps no list of
     * its own. Whoever replaces orderItems must call notifyDataSetChanged, as refreshData does.
     */
    final class OrderAdapter extends RecyclerView.Adapter {

        /**
         * The enclosing fragment, which becomes the click listener of the show-history button.
         */
        private OrderFragment fragment;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Order rows arrive here with their plan-status code as view type. refreshData uses
            // TYPE_ENABLING for orders that AppState.isPollTarget reports.
            if (viewType < 100 || PlanModel.isActivated(viewType) || viewType == PlanModel.TYPE_ENABLING) {
                // Order rows use their plan status as view type
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.order_grid_item, parent, false);
                holder = new OrderViewHolder(view);
            } else {
                // Both tip rows share the error_tips_view layout and differ only in the mode
                // passed to ErrorTipsViewHolder, 1 or 0. All six section markers share the
                // section_header layout.
                switch (viewType) {
                    case ORDER_UPDATE_ACTIVATE:
                        View updateView = LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.error_tips_view, parent, false);
                        holder = new ErrorTipsViewHolder(updateView, 1);
                        break;
                    case ERROR_TIPS_VIEW:
                        View tipsView = LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.error_tips_view, parent, false);
                        holder = new ErrorTipsViewHolder(tipsView, 0);
                        break;
                    case SECTION_TITLE:
                    case SECTION_UNACTIVATED_HEADER:
                    case SUGGEST_DATA_PLAN:
                    case CURRENT_ORDER:
                    case SECTION_HISTORY_ORDER:
                    case SECTION_SUGGESTS_LABEL_ORDER:
                        View sectionView = LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.section_header, parent, false);
                        holder = new SimpleViewHolder(sectionView);
                        // Only the suggestions label turns on the separator. Other headers keep
                        // whatever the layout sets.
                        if (viewType == SECTION_SUGGESTS_LABEL_ORDER) {
                            ((SimpleViewHolder) holder).separator.setVisibility(View.VISIBLE);
                        }
                        break;
                    case ACTION_SHOW_HISTORY:
                        sectionView = LayoutInflater.from(parent.getContext()).
                                inflate(R.layout.section_historybtn, parent, false);
                        holder = new SimpleViewHolder(sectionView);
                        // The click reaches onClick on the fragment, which matches the historybtn
                        // id.
                        TextView historyButton = sectionView.findViewById(R.id.historybtn);
                        historyButton.setOnClickListener(fragment);
                        break;
                    default:
                        break;
                }
            }
            return holder;
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Markers and orders are told apart by element type, the same test getItemViewType
            // uses. This keeps the holder created for a position consistent with the casts below.
            Object obj = orderItems.get(position);
            if (obj instanceof Integer) {
                int type = (Integer) obj;
                // Tip rows carry no data, so their holders are complete after onCreateViewHolder.
                if (type == ORDER_UPDATE_ACTIVATE || type == ERROR_TIPS_VIEW) {
                    return;
                }
                // Every remaining marker, ACTION_SHOW_HISTORY included, was created as a
                // SimpleViewHolder, so this cast holds. The show-history row matches no case below
                // and is left as inflated.
                SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
                switch (type) {
                    case SECTION_HISTORY_ORDER:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.history_order);
                        break;
                    case SECTION_SUGGESTS_LABEL_ORDER:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.suggests_label);
                        break;
                    case CURRENT_ORDER:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.current_order);
                        break;
                    case SECTION_UNACTIVATED_HEADER:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.reserved_order);
                        break;
                    case SECTION_TITLE:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.refunding);
                        break;
                    case SUGGEST_DATA_PLAN:
                        viewHolder.topMargin.setVisibility(View.GONE);
                        viewHolder.text.setText(R.string.unactivated_order);
                        break;
                }
            } else {
                OrderModel order = (OrderModel) obj;
                if (holder instanceof OrderViewHolder) {
                    OrderViewHolder orderHolder = (OrderViewHolder) holder;
                    orderHolder.order = order;


                    CacheUtils.loadImageInto(orderHolder.order.dataPlan.logoUrl, R.drawable.default_flag, orderHolder.logoView);
                    orderHolder.nameView.setText(orderHolder.order.dataPlan.name);
                    // Status, description and label are reset first because holders are recycled.
                    // Without the reset, a row could keep text from an order bound to it earlier.
                    orderHolder.orderStatus.setText("");
                    orderHolder.orderDesc.setText("");
                    orderHolder.label = "";

                    // An orderState that matches no case keeps the empty status and description
                    // set above.
                    switch (order.orderState) {
                        case "PURCHASED":
                            // The deadline is paymentDate plus expirationDays whole days in
                            // milliseconds. For example, 30 days adds 30 * 24 * 3600 * 1000 =
                            // 2,592,000,000 ms. The last multiplication is done in long because of
                            // 1000L.
                            long deadline = orderHolder.order.dataPlan.paymentDate +
                                    orderHolder.order.dataPlan.expirationDays * 24 * 3600 * 1000L;
                            orderHolder.label = AppState.appContext.getString(R.string.activate_in_deadline_prefix)
                                    + AppUtils.formatChineseDateTime(new Date(deadline))
                                    + AppState.appContext.getString(R.string.activate_in_deadline_suffix);
                            orderHolder.orderDesc.setText(orderHolder.label);
                            break;

                        case "RESERVED":
                            break;

                        case "EXPIRED":
                            orderHolder.orderStatus.setText(AppState.getResString(R.string.order_used));
                            break;

                        case "OBSOLETE":
                            orderHolder.orderStatus.setText(AppState.getResString(R.string.order_expired));
                            break;

                        case "ACTIVATED":
                            orderHolder.orderDesc.setText(AppState.formatTimeLeft(orderHolder.order));
                            // The value stored under this orderId is compared with
                            // TelephonyHelper.getSubscriberId(). An empty or missing value always
                            // yields order_activated_noused.
                            String savedSubscriberId = ApnPreferences.getPreferences().getString(String.valueOf(orderHolder.order.dataPlan.orderId), "");
                            String subscriberId = TelephonyHelper.getSubscriberId();
                            if (!savedSubscriberId.isEmpty() && savedSubscriberId.equals(subscriberId)) {
                                orderHolder.orderStatus.setText(AppState.getResString(R.string.order_activated));
                            } else {
                                orderHolder.orderStatus.setText(AppState.getResString(R.string.order_activated_noused));
                            }
                            break;

                        case "REFUNDING":
                            orderHolder.orderStatus.setText(AppState.getResString(R.string.order_fefuning));
                            break;

                        case "REFUNDED":
                            orderHolder.orderStatus.setText(AppState.getResString(R.string.order_fefuned));
                            break;
                    }
                    // An empty description is hidden. This happens for RESERVED and for every
                    // state that sets no description, so the row collapses.
                    if (orderHolder.orderDesc.getText().toString().isEmpty()) {
                        orderHolder.orderDesc.setVisibility(View.GONE);
                    } else {
                        orderHolder.orderDesc.setVisibility(View.VISIBLE);
                    }

                    // The bottom divider shows only on the last row or on an order followed by a
                    // marker. For example, in [CURRENT_ORDER, A, B, SUGGEST_DATA_PLAN, C] the
                    // divider is hidden on A and shown on B and C.
                    if (position != orderItems.size() - 1 && !(orderItems.get(position + 1) instanceof Integer)) {
                        orderHolder.mBottomDivider.setVisibility(View.GONE);
                    } else {
                        orderHolder.mBottomDivider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * A marker is its own view type. An order uses the type refreshData stored under its plan
         * key, so the key must have been seen by refreshData. Orders that share a key also share
         * one type.
         */
        @Override
        public final int getItemViewType(int position) {
            Object obj = orderItems.get(position);
            if (obj instanceof Integer) {
                return (Integer) obj;
            } else {
                return planStatuses.get(((OrderModel) obj).dataPlan.key).type;
            }
        }

        @Override
        public final int getItemCount() {
            return orderItems == null ? 0 : orderItems.size();
        }

        /**
         * Built only in onCreate, and it captures the enclosing fragment for click handling.
         */
        private OrderAdapter() {
            super();
            this.fragment = OrderFragment.this;
        }
    }

    /**
     * Maps plan key to status. refreshData writes it and getItemViewType reads it. Entries are
     * reused across refreshes and this class never removes them, so each key keeps the last type
     * written for it.
     */
    private HashMap<String, PlanStatus> planStatuses = new HashMap<String, PlanStatus>();

    /**
     * Rebuilds orderItems from AppState.getOrders() in this order: an optional tip row, a
     * CURRENT_ORDER header with active orders, a SUGGEST_DATA_PLAN header with suggestions, then
     * either the history header with older orders or the show-history button. It touches bound
     * views, so it may only run between onCreateView's binding and onDestroyView.
     */
    @Override
    public final void refreshData() {
        // The form and the list swap visibility based on the card profile, and the list data below
        // is rebuilt either way.
        if (AppState.cardProfile != null) {
            registerCardPage.setVisibility(View.GONE);
            orderList.setVisibility(View.VISIBLE);
        } else {
            orderList.setVisibility(View.GONE);
            registerCardPage.setVisibility(View.VISIBLE);
        }
        ArrayList<Object> orders = new ArrayList<Object>();

        OrdersResponse response = AppState.getOrders();
        if (response == null) {
            // No orders loaded yet: offline, the no-network row says why.
            orders.add(NetworkUtils.isNetworkAvailable() ? ERROR_TIPS_VIEW : ORDER_UPDATE_ACTIVATE);
        } else {
            // A null or empty order array adds a tip row. The loop adds nothing in that case, so
            // the list ends as just [ERROR_TIPS_VIEW].
            if (response.orders == null || response.orders.length <= 0) {
                orders.add(ERROR_TIPS_VIEW);
            }

            ArrayList<OrderModel> active = new ArrayList<OrderModel>();
            ArrayList<OrderModel> unactive = new ArrayList<OrderModel>();
            ArrayList<OrderModel> reserved = new ArrayList<OrderModel>();
            ArrayList<OrderModel> refunding = new ArrayList<OrderModel>();
            ArrayList<OrderModel> older = new ArrayList<OrderModel>();

            // Each order lands in at most one group by orderState and updates its plan's status
            // type. RESERVED orders and any unmatched state are left out of the list and out of
            // planStatuses.
            if (response.orders != null) for (OrderModel order : response.orders) {
                PlanModel dp = order.dataPlan;

                if ("ACTIVATED".equals(order.orderState)) {
                    // A status already stored for this key is reused and its type is overwritten,
                    // so the same PlanStatus object carries over between refreshes.
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    // TYPE_ENABLING marks orders that AppState.isPollTarget reports, and TYPE_ACTIVATED all
                    // other activated orders.
                    if (AppState.isPollTarget(dp.orderId)) {
                        status.type = PlanModel.TYPE_ENABLING;
                    } else {
                        status.type = PlanModel.TYPE_ACTIVATED;
                    }
                    planStatuses.put(dp.key, status);

                    // Poll-target or last activated orders go to the front. Because add(0) is used,
                    // the last one seen ends up first.
                    if (AppState.isPollTarget(dp.orderId)
                            || AppState.isActivatedOrder(dp.orderId)) {
                        active.add(0, order);
                    } else {
                        active.add(order);
                    }
                    continue;
                }

                if ("PURCHASED".equals(order.orderState)) {
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    // A polled purchased order is shown as enabling and joins the front of the
                    // current group. Any other purchased order goes to the suggestions group.
                    if (AppState.isPollTarget(dp.orderId)) {
                        status.type = PlanModel.TYPE_ENABLING;
                    } else {
                        status.type = PlanModel.TYPE_PURCHASED;
                    }
                    planStatuses.put(dp.key, status);

                    if (AppState.isPollTarget(dp.orderId)) {
                        active.add(0, order);
                    } else {
                        AppState.isFeatureOn();
                        unactive.add(order);
                    }
                    continue;
                }

                if ("RESERVED".equals(order.orderState)) {
                    // Reserved orders are not listed
                    continue;

                }

                // The expired, refunded, refunding and obsolete branches differ only in the type
                // they store. All four append to the history group in arrival order.
                if ("EXPIRED".equals(order.orderState)) {
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    status.type = PlanModel.TYPE_EXPIRED;
                    planStatuses.put(dp.key, status);

                    older.add(order);
                    continue;
                }

                if ("REFUNDED".equals(order.orderState)) {
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    status.type = PlanModel.TYPE_REFUNDED;
                    planStatuses.put(dp.key, status);

                    older.add(order);
                    continue;
                }

                if ("REFUNDING".equals(order.orderState)) {
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    status.type = PlanModel.TYPE_REFUNDING;
                    planStatuses.put(dp.key, status);

                    older.add(order);
                    continue;
                }

                if ("OBSOLETE".equals(order.orderState)) {
                    PlanStatus status = planStatuses.get(dp.key);
                    if (status == null) {
                        status = new PlanStatus();
                    }
                    status.type = PlanModel.TYPE_OBSOLETE;
                    planStatuses.put(dp.key, status);

                    older.add(order);
                }
            }

            // CURRENT_ORDER is inserted only when the first row is an order. That holds only if
            // active has entries and no tip row was added before them.
            orders.addAll(active);
            if (orders.size() > 0
                    && (orders.get(0) instanceof OrderModel)) {
                orders.add(0, CURRENT_ORDER);
            }

            // The suggestion groups are joined in this order under a single SUGGEST_DATA_PLAN
            // header. The header is added only when at least one suggestion exists.
            ArrayList<OrderModel> suggests = new ArrayList<OrderModel>();
            suggests.addAll(unactive);
            suggests.addAll(reserved);
            suggests.addAll(refunding);

            if (suggests.size() > 0) {
                orders.add(SUGGEST_DATA_PLAN);
            }
            orders.addAll(suggests);

            // For example, one expired and then one refunded order with showHistory true append
            // [SECTION_HISTORY_ORDER, expired, refunded]. With showHistory false, only
            // ACTION_SHOW_HISTORY is appended.
            hasHistory = (older.size() > 0);
            if (hasHistory) {
                if (showHistory) {
                    orders.add(SECTION_HISTORY_ORDER);
                    orders.addAll(older);
                } else {
                    orders.add(ACTION_SHOW_HISTORY);
                }
            }
        }

        // The list is swapped as a whole and the adapter is told that everything changed. The
        // refresh spinner stops once the data is on screen.
        orderItems = orders;
        adapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Only the show-history button is handled, and any other id is ignored.
        switch (v.getId()) {
            case R.id.historybtn:
                showHistory = true;
                refreshData();
                break;
                default:
                    break;
        }
    }

    public OrderFragment() {
    }

    public static OrderFragment newInstance() {
        // Created with an empty argument bundle.
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        // Arguments can only be set before the fragment is active; setArguments checks it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before onCreateView, because refreshData notifies it and
        // onViewCreated attaches it.
        adapter = new OrderAdapter();
        // The receiver listens to these five local actions. onDestroy unregisters it using the same
        // context expression, so the two must stay paired.
        IntentFilter filter = new IntentFilter("redtea.orders_update");
        filter.addAction("redtea.registerd");
        filter.addAction("redtea.suggests_update");
        filter.addAction("redtea.operator_plan");
        filter.addAction("redtea.scan.finish");
        LocalBroadcast.getInstance(getActivity())
                .register(updateReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(getActivity())
                .unregister(updateReceiver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding has to come first, because the lookups and refreshData below read the bound
        // fields.
        ButterKnife.bind(this, rootView);

        // The form controls are wired only when the layout provides the registration page. Scan
        // and submit clicks go to listeners built around this fragment.
        if (registerCardPage != null) {
            scanButton = registerCardPage.findViewById(R.id.btn_scan);
            submitButton = registerCardPage.findViewById(R.id.btn_submit_sim);
            iccidInput = registerCardPage.findViewById(R.id.sim_textView);
            pukInput = registerCardPage.findViewById(R.id.puk_number);
            purchaseLinkView = registerCardPage.findViewById(R.id.tv_purchase_link);

            scanButton.setOnClickListener(new OrderNavigateClickListener(this));
            submitButton.setOnClickListener(new OrderActionClickListener(this));
            // Only the ICCID field gets the input watcher from RegisterCardActivity.
            RegisterCardActivity.addInputWatcher(iccidInput);
            // The whole link text is made both clickable, through RegisterCardSpan, and blue.
            // LinkMovementMethod is required for a ClickableSpan-style span in a TextView to
            // receive taps.
            RegisterCardSpan span = new RegisterCardSpan(this);
            String linkText = getResources().getString(R.string.jumpToWechat);
            SpannableString spannable = new SpannableString(linkText);
            spannable.setSpan(span, 0, linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 0,
                    linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Appended after any text the layout already puts in the view.
            purchaseLinkView.append(spannable);
            purchaseLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Runs before onViewCreated attaches the adapter, so the first rows are ready when the
        // RecyclerView gets it.
        refreshData();
        return rootView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the list is rebuilt from the orders AppState already
        // holds, with no new fetch.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle.setText(R.string.tab_order);
        back.setVisibility(View.GONE);

        // Pull-to-refresh gestures arrive in onRefresh.
        swipeLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        toolbar.setBackgroundResource(R.color.primary_red);
        toolbarTitle.setTextColor(AppState.getColor2(R.color.white));
        // The side index bar in the shared layout is hidden on this screen.
        mSidebar.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * When offline, this shows a failure message and posts the orders-update action, which this
     * fragment's receiver is registered for. When online, it asks AppState to fetch orders. In
     * both cases the spinner stops right away, not when the data arrives.
     */
    @Override
    public final void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable()) {
            AppUtils.showToast(getResources().getString(R.string.default_request_server_fail));
            LocalBroadcast.getInstance(AppState.appContext)
                    .post(new Intent("redtea.orders_update"));
        } else {
            AppState.fetchOrders(true, null, "");
        }
        // swipeLayout is null after onDestroyView, so this check keeps a late call from crashing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume starts a refresh, so the list reloads whenever the screen comes back.
        onRefresh();
        // The same page name must be passed to pageEnd in onPause so the two calls pair up.
        Analytics.onPageStart("订单");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both calls run on every resume and pause, so page start and end stay balanced.
        Analytics.onPageEnd("订单");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drop the support library's child fragment manager reference
        try {
            // The field is looked up on the support Fragment class, where it is declared, not on
            // this subclass.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // If the field does not exist or cannot be written, the reference is left as is.
            // super.onDetach has already run by then.
            return;
        } catch (IllegalAccessException e) {
            return;
        }
    }
}
