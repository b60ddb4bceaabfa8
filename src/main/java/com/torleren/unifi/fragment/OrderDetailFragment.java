/*
 * Shows one order's details and controls the activate button area below them. The details appear
 * in an expandable list with a header (logo, plan name with day count, status text) and a brand
 * footer. onCreate reads the order from the arguments, onCreateView binds the views, and
 * onViewCreated wires listeners and the adapter, fills the header and registers two broadcast
 * receivers, which onDestroy unregisters. updateOrderState sets the button, tips and progress area
 * from the order state, the current subscriber id and the shared polling state in AppConfig.
 * Static helpers that take the fragment as target give other classes access to its private fields
 * and to the activating, failed and request steps.
 */
package com.torleren.unifi.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.ActivateGuideActivity;
import com.torleren.unifi.activity.FaqActivity;
import com.torleren.unifi.model.ActivateResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.OrderModel;

import java.util.Date;

import app.core.ApiTask;
import app.core.ApnCheckActivity;
import app.core.ApnPreferences;
import app.core.AppConfig;
import app.core.AppUtils;
import app.core.CacheUtils;
import app.core.GetImsiTask;
import app.core.IconButton;
import app.core.OrderDetailFragmentActivationReceiver;
import app.core.OrderDetailAdapter;
import app.core.OrderDetailCollapseListener;
import app.core.OrderInfoCollapseListener;
import app.core.OrderInfoExpandListener;
import app.core.ProvisionOrderTask;
import app.core.OrderDetailFragmentSimStateReceiver;
import app.core.TelephonyHelper;

import app.core.Bind;
import app.core.ButterKnife;

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener {
    @Bind
    public ExpandableListView mOrderInfoList;
    @Bind
    public View mBlackLine;
    @Bind
    public IconButton mOrderDetailButton;

    @Bind
    public TextView mActivateError;

    @Bind
    public ProgressBar mActiveProgress;

    @Bind
    public TextView mActiveProgressText;

    @Bind
    public LinearLayout mActivateLayout;

    @Bind
    public LinearLayout mProgressLayout;

    @Bind
    TextView userTips;

    /**
     * Read from the arguments in onCreate; every later method assumes both it and its dataPlan are
     * non-null.
     */
    private OrderModel orderModel;

    /**
     * This view lives in the list header, not in the fragment layout, so onViewCreated finds it in
     * the header instead of binding it.
     */
    private TextView descriptionView;

    private View footerView;

    public ProgressFragment progressFragment;

    /**
     * Written only through setApn and read by openApnActivity.
     */
    private String apn;


    /**
     * Both receivers are registered in onViewCreated and unregistered in onDestroy(); every
     * registration needs exactly one matching unregister, since unregistering an unregistered
     * receiver throws.
     */
    private OrderDetailFragmentSimStateReceiver simStateReceiver = new OrderDetailFragmentSimStateReceiver(this);

    /**
     * Registered with LocalBroadcastManager, so it receives only broadcasts sent inside this app,
     * while simStateReceiver is registered with the activity for the system SIM broadcast.
     */
    private OrderDetailFragmentActivationReceiver activatingReceiver = new OrderDetailFragmentActivationReceiver(this);



    /**
     * onCreate reads the order back under the "orderModel" key, so the two keys must match.
     */
    public static OrderDetailFragment newInstance(int num, OrderModel orderModel) {
        OrderDetailFragment mFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        bundle.putParcelable("orderModel", orderModel);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderModel = getArguments().getParcelable("orderModel");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied.
        View view = inflater.inflate(R.layout.order_detail_item, null);
        // Binding has to happen here so the fields are set before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOrderDetailButton.setOnClickListener(this);
        mActivateError.setOnClickListener(this);
        // A null indicator removes the default expand arrow from the groups.
        mOrderInfoList.setGroupIndicator(null);
        mOrderInfoList.setOnGroupCollapseListener(new OrderDetailCollapseListener(this));
        View headerView = View.inflate(getContext(), R.layout.order_header, null);
        footerView = View.inflate(getContext(), R.layout.brand_footer, null);
        ImageView logoItem = headerView.findViewById(R.id.order_detail_logo);
        TextView nameItem = headerView.findViewById(R.id.order_detail_name);
        descriptionView = headerView.findViewById(R.id.order_detail_desc);
        // Progress values taken from AppConfig.pollCounter in updateOrderState are measured
        // against this maximum of 2000.
        mActiveProgress.setMax(2000);
        // Header and footer are added as non-selectable rows, and they are added before
        // setAdapter, which older platform versions require for header views.
        mOrderInfoList.addHeaderView(headerView, null, false);
        mOrderInfoList.addFooterView(footerView, null, false);
        OrderDetailAdapter orderListAdapter = new OrderDetailAdapter(orderModel);
        mOrderInfoList.setAdapter(orderListAdapter);
        mOrderInfoList.setOnGroupExpandListener(new OrderInfoExpandListener(this, orderListAdapter));
        mOrderInfoList.setOnGroupCollapseListener(new OrderInfoCollapseListener(this,orderListAdapter));
        CacheUtils.loadImageInto(orderModel.dataPlan.logoUrl,R.drawable.default_flag,logoItem);
        // Builds name + "(" + days + plural unit + ")"; for a plan with 7 days the quantity string
        // is picked for 7, giving the name followed by "(7" plus that unit and ")".
        StringBuffer stringBuffer = new StringBuffer(orderModel.dataPlan.name);
        stringBuffer.append("(")
                .append(orderModel.dataPlan.days)
                .append(getResources().getQuantityString(R.plurals.choose_day, orderModel.dataPlan.days))
                .append(")");
        nameItem.setText(stringBuffer);
        // Called only after descriptionView has been found, because several branches write to it.
        updateOrderState();
        IntentFilter filter = new IntentFilter("redtea.activating.order");
        filter.addAction("redtea.activated.success");
        filter.addAction("redtea.activated.fail");
        filter.addAction("redtea.activate");
        // The four actions in this filter reach activatingReceiver, which was built with this
        // fragment.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(activatingReceiver, filter);

        IntentFilter simFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
        // The SIM state broadcast comes from the system, so it is registered on the activity's
        // context rather than locally.
        getActivity().registerReceiver(simStateReceiver, simFilter);

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two views that onViewCreated gave this listener reach this switch; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.order_detail_button:
                ActivateGuideActivity.start(getContext(), orderModel.orderId);
                break;
            case R.id.activate_error:
                // FaqActivity receives its settings as one nested Bundle under "bun": layout id,
                // title text and a network flag.
                Bundle bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_faq);
                bundle.putString("title", getResources().getString(R.string.network_question));
                bundle.putBoolean("isNetWork", true);
                intent = new Intent(getActivity(), FaqActivity.class);
                intent.putExtra("bun", bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each receiver is removed from the same registry it was added to: the local one from
        // LocalBroadcastManager, the SIM one from the context.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(activatingReceiver);
        getContext().unregisterReceiver(simStateReceiver);
    }

    public static View getFooterView(OrderDetailFragment target){
        return target.footerView;
    }

    /**
     * Does nothing while no APN has been stored through setApn.
     */
    public static void openApnActivity(OrderDetailFragment target){
        // A null or empty APN skips the launch; otherwise the APN is passed to ApnCheckActivity
        // under "key_apn".
        if (!TextUtils.isEmpty(target.apn)) {
            Intent intent = new Intent();
            intent.putExtra("key_apn", target.apn);
            intent.setClass(target.getContext(), ApnCheckActivity.class);
            target.startActivity(intent);
        }
    }

    public static OrderModel getOrderModel(OrderDetailFragment target){
        return target.orderModel;
    }

    /**
     * Returns the same value it stores, so callers can assign and use it in one expression.
     */
    public static String setApn(OrderDetailFragment target, String apn){
        target.apn = apn;
        return apn;
    }

    /**
     * Switches the bottom area from the activate button to a progress bar reset to 0, then starts
     * polling for this order; updateOrderState keeps this view only while this order's id equals
     * AppConfig.activatingOrderId.
     */
    public static void showActivating(OrderDetailFragment target){
        target.mActivateLayout.setVisibility(View.GONE);
        target.mProgressLayout.setVisibility(View.VISIBLE);
        target.mActiveProgress.setProgress(0);
        AppConfig.startPolling(target.orderModel.orderId);
    }
    /**
     * Runs ProvisionOrderTask for the given order id on ApiTask.THREAD_POOL_EXECUTOR, with this
     * fragment as its target. The failure text is prepared from the application context and the
     * task's own error toast is turned off.
     */
    public static void requestActivate(OrderDetailFragment target, int orderId){
        ProvisionOrderTask provisionOrderTask =
                new ProvisionOrderTask(target, ActivateResponse.class, orderId);
        provisionOrderTask.errorMessage = AppConfig.appContext.getString(R.string.activate_fail_msg);
        provisionOrderTask.showErrorToast = false;
        provisionOrderTask.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Reverses showActivating: the button area returns, the progress area is hidden, the error
     * link stays hidden, and a failure toast is shown.
     */
    public static void showActivateFailed(OrderDetailFragment target){
        target.mActivateLayout.setVisibility(View.VISIBLE);
        target.mProgressLayout.setVisibility(View.GONE);
        target.mActivateError.setVisibility(View.INVISIBLE);
        AppUtils.showToast(target.getResources().getString(R.string.active_fail));
    }

    /**
     * Same setup as requestActivate, but it runs GetImsiTask for the order instead of the
     * provisioning task.
     */
    public static void requestImsi(OrderDetailFragment target,int orderId){
        GetImsiTask getImsiTask = new GetImsiTask(target, GetIMSIResponse.class, orderId);
        getImsiTask.errorMessage = AppConfig.appContext.getString(R.string.activate_fail_msg);
        getImsiTask.showErrorToast = false;
        getImsiTask.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }


    /**
     * Each call first restores a common default (button visible and enabled, error link invisible,
     * tips hidden with the activate text on red), so nothing set by an earlier call carries over.
     * Then it branches on the order state.
     */
    public final void updateOrderState(){
        mOrderDetailButton.setVisibility(View.VISIBLE);
        mOrderDetailButton.setEnabled(true);
        mActivateError.setVisibility(View.INVISIBLE);
        userTips.setBackgroundColor(getResources().getColor(R.color.remind_red));
        userTips.setVisibility(View.GONE);
        userTips.setText(getResources().getString(R.string.activate_tips));
        // The subscriber id stored under the plan's order id, or "" if none was stored; only the
        // ACTIVATED branch compares it with the current one.
        String savedSubsId = ApnPreferences.getPreferences().getString(String.valueOf(orderModel.dataPlan.orderId), "");
        String currentSubsId = TelephonyHelper.getSubscriberId();
        // A switch on a String throws NullPointerException when orderState is null; a state not
        // listed here keeps only the defaults above.
        switch (orderModel.orderState) {
            case "PURCHASED":
                resetButtonStyle();
                // Adds expirationDays whole days in milliseconds to the payment time. For 30 days,
                // 30*24*3600 = 2,592,000, and the long factor 1000L makes the result 2,592,000,000
                // ms, which is too large for an int.
                long expiredTime = orderModel.dataPlan.paymentDate + orderModel.dataPlan.expirationDays * 24 * 3600 * 1000L;
                String final_str = AppConfig.appContext.getString(R.string.activate_in_deadline_prefix)
                        + AppUtils.formatChineseDateTime(new Date(expiredTime))
                        + AppConfig.appContext.getString(R.string.activate_in_deadline_suffix);
                descriptionView.setText(final_str);
                // The subscriber checks run only while no activation polling is in progress. An
                // invalid subscriber id shows the activate tip and disables the button.
                if(!AppConfig.pollingStarted){
                    if (TelephonyHelper.isInvalidSubscriberId(currentSubsId)) {
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        // In this branch the subscriber id is already known to be valid, so only
                        // the five-character prefix decides; substring(0, 5) throws if the id is
                        // shorter than five characters.
                        boolean isInvalidRegion = TelephonyHelper.isInvalidSubscriberId(currentSubsId)
                                || currentSubsId.substring(0, 5).equals("23450");
                        // subscriber id starting with 23450 keeps the button enabled
                        if (isInvalidRegion) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else {
                            // The first test is always false here, so this is true only when the
                            // preferences hold a positive count under the current subscriber id.
                            // For example, a stored 1 shows the reboot tip and disables the
                            // button, while 0 or no entry keeps the button enabled.
                            boolean isRestart = TelephonyHelper.isInvalidSubscriberId(currentSubsId)
                                    || ApnPreferences.getPreferences().getInt(currentSubsId, 0) > 0;
                            if (isRestart) {
                                userTips.setText(R.string.reboot_tips);
                                userTips.setVisibility(View.VISIBLE);
                                mOrderDetailButton.setEnabled(false);
                            }
                        }
                    }
                }

                // The progress bar appears only for the order that is being polled. If
                // activatingOrderId is 12 and polling is on, order 12 shows its progress at
                // pollCounter, while order 13 shows its button disabled.
                if (orderModel.orderId == AppConfig.activatingOrderId && AppConfig.pollingStarted) {
                    mActivateLayout.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    mActiveProgress.setProgress(AppConfig.pollCounter);
                } else {
                    mActivateLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                    if (AppConfig.pollingStarted) {
                        mOrderDetailButton.setEnabled(false);
                    }
                }

                break;
            // Follows the PURCHASED flow, but the description shows the time left and there is an
            // extra check against the saved subscriber id.
            case "ACTIVATED":
                resetButtonStyle();
                descriptionView.setText(AppConfig.formatTimeLeft(orderModel));

                if(!AppConfig.pollingStarted){
                    if (TelephonyHelper.isInvalidSubscriberId(currentSubsId)) {
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        boolean isInvalidRegion = TelephonyHelper.isInvalidSubscriberId(currentSubsId)
                                || currentSubsId.substring(0, 5).equals("23450");
                        // subscriber id starting with 23450 keeps the button enabled
                        if (isInvalidRegion) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else {
                            // activation was already sent for the current subscriber
                            if (currentSubsId.equals(savedSubsId)) {
                                showActivateSent();
                            } else {
                                boolean isRestart = TelephonyHelper.isInvalidSubscriberId(currentSubsId)
                                        || ApnPreferences.getPreferences().getInt(currentSubsId, 0) > 0;
                                if (isRestart) {
                                    userTips.setText(R.string.reboot_tips);
                                    userTips.setVisibility(View.VISIBLE);
                                    mOrderDetailButton.setEnabled(false);
                                }
                            }
                        }
                    }
                }
                

                if (orderModel.orderId == AppConfig.activatingOrderId && AppConfig.pollingStarted) {
                    mActivateLayout.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    mActiveProgress.setProgress(AppConfig.pollCounter);
                } else {
                    mActivateLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                    if (AppConfig.pollingStarted) {
                        mOrderDetailButton.setEnabled(false);
                    }
                }
                break;
            // No changes beyond the defaults set at the start of the method.
            case "RESERVED":

                break;
            // The refund and end states all show a disabled, grey button with a state label; only
            // REFUNDING and EXPIRED also change the description.
            case "REFUNDING":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppConfig.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getResources().getString(R.string.order_fefuning));
                descriptionView.setText(getResources().getString(R.string.refune_tips));
                break;
            case "REFUNDED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppConfig.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getResources().getString(R.string.order_fefuned));
                break;
            case "EXPIRED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppConfig.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getResources().getString(R.string.order_used));
                String startTimes = AppUtils.formatShortDate(new Date(orderModel.dataPlan.startDate));
                // The end date is the start date plus days times 86,400,000 ms; a 7-day plan ends
                // 604,800,000 ms after it starts.
                String endTimes = AppUtils.formatShortDate(new Date(orderModel.dataPlan.startDate + orderModel.dataPlan.days * 24 * 3600 * 1000L));
                // The used_time resource is a format string that takes the start and end dates, in
                // that order.
                String used_str = String.format(getResources().getString(R.string.used_time), startTimes, endTimes);
                descriptionView.setText(used_str);
                break;
            case "OBSOLETE":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppConfig.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getResources().getString(R.string.order_expired));
                break;
        }
    }

    /**
     * Clears the success icon and label set by showActivateSent; the fields are written directly,
     * so invalidate is needed to redraw.
     */
    private void resetButtonStyle(){
        IconButton button = mOrderDetailButton;
        button.icon = null;
        button.iconSpacing = 0;
        button.iconSize = 0;
        button.invalidate();
        mOrderDetailButton.setBackgroundResource(R.drawable.round_red_background);
        mOrderDetailButton.setTextColor(getResources().getColor(R.color.white));
        mOrderDetailButton.setText(getResources().getString(R.string.btn_activate));
    }

    /**
     * Marks the activation as already sent. The button area is shown with a disabled grey button
     * that has a success icon and label, and the error link below it is shown. resetButtonStyle
     * undoes the icon and label.
     */
    private void showActivateSent(){
        mActivateLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        mOrderDetailButton.setText(getResources().getString(R.string.send_active_order));
        mOrderDetailButton.setIcon(R.drawable.icon_succ, 10, 20);
        mOrderDetailButton.setEnabled(false);
        mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
        mOrderDetailButton.setTextColor(AppConfig.getColor2(R.color.dark_text));

        mActivateError.setVisibility(View.VISIBLE);
        // The new LinearLayout params copy the width and height of the link's current params and
        // then add a 10 dp margin on every side.
        LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(mActivateError.getLayoutParams());
        int space = AppUtils.dpToPx(getContext(), 10.0F);
        orderParams.setMargins(space, space, space, space);
        mActivateError.setLayoutParams(orderParams);
    }
}
