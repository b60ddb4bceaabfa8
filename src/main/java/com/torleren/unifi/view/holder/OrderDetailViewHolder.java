/*
 * Drives one order card in the order detail screen. The constructor stores the order, the owning
 * activity, the list position, the parent activity and the shared order list, binds the views with
 * ButterKnife and gives the button an ActivateGuideClickListener. refresh() first resets the
 * button and tip, then sets button text, enabled state, status line and tip from order.orderState,
 * the phone's current subscriber id, values in ApnPreferences and the global polling state in
 * AppState. The static helpers read and write the holder's private fields, start
 * ProvisionOrderRequest or GetImsiRequest tasks on BaseRequestTask.THREAD_POOL_EXECUTOR, and
 * switch the card between its activate button and its progress bar.
 */
package com.torleren.unifi.view.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.SlidingOrderDetailActivity;
import com.torleren.unifi.model.ActivateResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.OrderModel;

import java.util.ArrayList;
import java.util.Date;

import app.core.ApnCheckActivity;
import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseRequestTask;
import app.core.ActivateGuideClickListener;
import app.core.GetImsiRequest;
import app.core.IconButton;
import app.core.OrderHolderActivationReceiver;
import app.core.TelephonyHelper;
import app.core.ProvisionOrderRequest;
import app.core.SimSlotReceiver;
import app.core.Bind;
import app.core.ButterKnife;

public class OrderDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * Error label. refresh and showActivateError make it INVISIBLE, so it keeps its space;
     * showSendActiveOrder shows it with 10 dp margins.
     */
    @Bind
    public TextView mActivateError;
    @Bind
    public ExpandableListView mOrderInfoList;
    /**
     * Status line that refresh fills with the time left for ACTIVATED, the refund tip for
     * REFUNDING, the used date range for EXPIRED and the activation deadline for PURCHASED.
     */
    public TextView statusView;

    @Bind
    public IconButton mOrderDetailButton;
    public View contentView;
    @Bind
    public View mBlackLine;
    /**
     * The constructor replaces this with the caller's list. getOrderList returns that same list,
     * so a change made through either reference is seen by both.
     */
    private ArrayList<OrderModel> orderList = new ArrayList<>();
    public OrderModel order;
    /**
     * Only setActivatingOrderId and getActivatingOrderId touch this field; refresh compares
     * against AppState.activatingOrderId instead.
     */
    private int activatingOrderId;
    @Bind
    public ProgressBar mActiveProgress;
    @Bind
    public TextView mActiveProgressText;
    @Bind
    public LinearLayout mActivateLayout;
    @Bind
    public LinearLayout mProgressLayout;
    /**
     * Supplies resources, strings and startActivity, and goes to the button's click listener.
     * parentActivity has the same type but is only handed out by getParentActivity.
     */
    public SlidingOrderDetailActivity activity;
    private int position;
    private  SlidingOrderDetailActivity parentActivity;
    /**
     * Both receivers are created while fields initialise, after super() but before the constructor
     * body sets order, activity and position.
     */
    public SimSlotReceiver simStateReceiver = new SimSlotReceiver(this);
    public OrderHolderActivationReceiver activationReceiver = new OrderHolderActivationReceiver(this);
    /**
     * Package-private; the binder in the same package assigns it. refresh resets it to a red,
     * hidden activate_tips label before any state can show it.
     */
    @Bind
    TextView userTips;
    /**
     * Only setApn sets this; openApnSettings does nothing while it is null or empty.
     */
    private String apnName;

    /**
     * pos is kept as position and is also passed, with activity, to the click listener. All fields
     * are set before ButterKnife.bind runs.
     */
    public OrderDetailViewHolder(View contentView, OrderModel order, SlidingOrderDetailActivity activity, int pos, SlidingOrderDetailActivity parentActivity, ArrayList orderList) {
        super(contentView);
        this.orderList = orderList;
        this.order = order;
        this.activity = activity;
        this.position = pos;
        this.parentActivity = parentActivity;

        ButterKnife.bind(this, contentView);
        // The listener is attached after the ButterKnife.bind call because mOrderDetailButton must already
        // be assigned at this point.
        mOrderDetailButton.setOnClickListener(new ActivateGuideClickListener(this, pos, activity));


    }

    /**
     * Can be called again on the same holder. Each call starts from the default look, so a card
     * that earlier showed a disabled or send-order button is restored before the current state is
     * applied.
     */
    public final void refresh() {
        mOrderDetailButton.setVisibility(View.VISIBLE);
        mOrderDetailButton.setEnabled(true);
        resetButton();
        mActivateError.setVisibility(View.INVISIBLE);
        userTips.setBackgroundColor(activity.getResources().getColor(R.color.remind_red));
        userTips.setVisibility(View.GONE);
        userTips.setText(activity.getString(R.string.activate_tips));

        // Reads the subscriber id stored under this order's dataPlan.orderId as a String, with ""
        // as the default; only the ACTIVATED case compares it.
        String orderKey = String.valueOf(order.dataPlan.orderId);
        String apnImsi = ApnPreferences.getPreferences().getString(orderKey, "");
        // Each branch below checks this with isInvalidSubscriberId before calling substring or
        // comparing it.
        String currentIMSI= TelephonyHelper.getSubscriberId();
        // orderState must not be null, because a switch on a null String throws
        // NullPointerException. A state with no case keeps the defaults set above.
        switch(order.orderState) {

            case "ACTIVATED":
                statusView.setText(AppState.formatTimeLeft(order));
                boolean hasImsi = false;
                // While polling runs, the subscriber-id checks are skipped and only the progress
                // block below decides the button.
                if (!AppState.pollingStarted) {
                    if (TelephonyHelper.isInvalidSubscriberId(currentIMSI)) {
                        hasImsi = false;
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        // substring(0, 5) needs at least five characters. The prefix test runs
                        // before the apnImsi comparison, so an id starting with 23450 enables the
                        // button even when it also equals apnImsi.
                        if (!TelephonyHelper.isInvalidSubscriberId(currentIMSI) && currentIMSI.substring(0, 5).equals("23450")) {
                            hasImsi = true;
                        }
                        if (hasImsi) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else if (currentIMSI.equals(apnImsi)) {
                            showSendActiveOrder();
                        } else {
                            // A positive count stored under the current id itself shows
                            // reboot_tips and disables the button. With no count the reset
                            // defaults stay and the button remains enabled.
                            if (!TelephonyHelper.isInvalidSubscriberId(currentIMSI) && ApnPreferences.getPreferences().getInt(currentIMSI, 0) > 0) {
                                hasImsi = true;
                            }
                            if (hasImsi) {
                                userTips.setText(R.string.reboot_tips);
                                userTips.setVisibility(View.VISIBLE);
                                mOrderDetailButton.setEnabled(false);
                            }
                        }
                    }

                }
                // Only the order whose id equals AppState.activatingOrderId shows the progress bar. Every
                // other card keeps its button disabled until polling stops.
                if (order.orderId == AppState.activatingOrderId && AppState.pollingStarted) {
                    mActivateLayout.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    // pollCounter is passed straight in as the bar's progress value.
                    mActiveProgress.setProgress(AppState.pollCounter);
                } else {
                    mActivateLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                    if (AppState.pollingStarted) {
                        mOrderDetailButton.setEnabled(false);
                    }
                }
                break;

            // Keeps the reset look: a visible, enabled red activate button with the tip hidden.
            case "RESERVED":
                break;

            // The four closed states follow one pattern: a disabled button on btn_disable with
            // dark text and a state label. Of these four, only REFUNDING and EXPIRED also rewrite
            // statusView.
            case "OBSOLETE":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(activity.getString(R.string.order_expired));
                break;

            case "REFUNDED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(activity.getString(R.string.order_fefuned));
                break;

            case "REFUNDING":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(activity.getString(R.string.order_fefuning));
                statusView.setText(activity.getString(R.string.refune_tips));
                break;

            case "EXPIRED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.getColor2(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(activity.getString(R.string.order_used));
                // startDate and the end are epoch milliseconds. The end adds days times 86,400,000
                // ms, and 24L makes that product long; for example, 30 days adds 2,592,000,000 ms,
                // which is above Integer.MAX_VALUE.
                String start = AppUtils.formatShortDate(new Date(order.dataPlan.startDate));
                String end = AppUtils.formatShortDate(new Date(order.dataPlan.startDate + (3600 * 1000 * 24L * order.dataPlan.days)));
                String hint = String.format(activity.getString(R.string.used_time), start, end);
                statusView.setText(hint);
                break;

            case "PURCHASED":
                // The deadline is paymentDate plus expirationDays in milliseconds. The trailing
                // 1000L makes the last multiplication long; 30 days gives 2,592,000,000 ms, which
                // would not fit in an int.
                long deadline = order.dataPlan.paymentDate + order.dataPlan.expirationDays * 24 * 3600 * 1000L;
                String txt = AppState.appContext.getString(R.string.activate_in_deadline_prefix) + AppUtils.formatChineseDateTime(new Date(deadline)) + AppState.appContext.getString(R.string.activate_in_deadline_suffix);
                statusView.setText(txt);

                // This is the same variable as in the ACTIVATED case, because all cases of a
                // switch share one scope; it is reassigned here, not redeclared.
                hasImsi = false;
                if (!AppState.pollingStarted) {
                    if (TelephonyHelper.isInvalidSubscriberId(currentIMSI)) {
                        hasImsi = false;
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        if (!TelephonyHelper.isInvalidSubscriberId(currentIMSI) && currentIMSI.substring(0, 5).equals("23450")) {
                            hasImsi = true;
                        }
                        if (hasImsi) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else {
                            if (!TelephonyHelper.isInvalidSubscriberId(currentIMSI) && ApnPreferences.getPreferences().getInt(currentIMSI, 0) > 0) {
                                hasImsi = true;
                            }
                            if (hasImsi) {
                                userTips.setText(R.string.reboot_tips);
                                userTips.setVisibility(View.VISIBLE);
                                mOrderDetailButton.setEnabled(false);
                            }
                        }
                    }
                }

                // Makes the same choice between progress bar and button as the ACTIVATED case.
                if (order.orderId == AppState.activatingOrderId && AppState.pollingStarted) {
                    mActivateLayout.setVisibility(View.GONE);
                    mProgressLayout.setVisibility(View.VISIBLE);
                    mActiveProgress.setProgress(AppState.pollCounter);
                } else {
                    mActivateLayout.setVisibility(View.VISIBLE);
                    mProgressLayout.setVisibility(View.GONE);
                    if (AppState.pollingStarted) {
                        mOrderDetailButton.setEnabled(false);
                    }
                }
                break;

        }
    }

    /**
     * This undoes showSendActiveOrder's icon and label. The fields are set directly, so
     * invalidate() is needed to redraw the button.
     */
    private void resetButton() {
        mOrderDetailButton.icon = null;
        mOrderDetailButton.iconSpacing = 0;
        mOrderDetailButton.iconSize = 0;
        mOrderDetailButton.invalidate();
        // Also restores the background, the white text and the btn_activate label that the closed
        // states and showSendActiveOrder replace.
        mOrderDetailButton.setBackgroundResource(R.drawable.round_red_background);
        mOrderDetailButton.setTextColor(activity.getResources().getColor(R.color.white));
        mOrderDetailButton.setText(activity.getString(R.string.btn_activate));
    }

    /**
     * Shows the activate area rather than the progress bar, with a disabled grey button labelled
     * send_active_order and the icon_succ icon, and makes mActivateError visible.
     */
    private void showSendActiveOrder() {
        mActivateLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        mOrderDetailButton.setText(activity.getString(R.string.send_active_order));
        mOrderDetailButton.setIcon(R.drawable.icon_succ, 10, 20);
        mOrderDetailButton.setEnabled(false);
        mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
        mOrderDetailButton.setTextColor(AppState.getColor2(R.color.dark_text));
        mActivateError.setVisibility(View.VISIBLE);
        // Copies the label's current layout params into a LinearLayout.LayoutParams so margins can
        // be set. The next lines then apply 10 dp, converted by AppUtils.dpToPx, on all four
        // sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mActivateError.getLayoutParams());
        int dp = AppUtils.dpToPx(activity, 10);
        params.setMargins(dp, dp, dp, dp);
        mActivateError.setLayoutParams(params);
    }

    public static View getContentView(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.contentView;
    }

    /**
     * Asks ProvisionOrderRequest to provision orderId and expects an ActivateResponse. Before the
     * task starts on the shared executor, the error toast is turned off and activate_fail_msg is
     * stored as errorMessage.
     */
    public static void requestActivate(OrderDetailViewHolder orderDetailViewHolder, int orderId) {
        ProvisionOrderRequest rp = new ProvisionOrderRequest(orderDetailViewHolder, ActivateResponse.class, orderId);
        rp.errorMessage = AppState.appContext.getString(R.string.activate_fail_msg);
        rp.showErrorToast = false;
        rp.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the card to its activate button and shows the active_fail toast; AppState's polling
     * state is not changed here.
     */
    public static void showActivateError(OrderDetailViewHolder orderDetailViewHolder) {
        orderDetailViewHolder.mActivateLayout.setVisibility(View.VISIBLE);
        orderDetailViewHolder.mProgressLayout.setVisibility(View.GONE);
        orderDetailViewHolder.mActivateError.setVisibility(View.INVISIBLE);
        AppUtils.showToast(orderDetailViewHolder.activity.getString(R.string.active_fail));
    }

    public static String setApn(OrderDetailViewHolder orderDetailViewHolder, String apn) {
        orderDetailViewHolder.apnName = apn;
        return apn;
    }

    /**
     * Starts ApnCheckActivity from activity and passes apnName under the extra key_apn.
     */
    public static void openApnSettings(OrderDetailViewHolder orderDetailViewHolder) {
        if (!TextUtils.isEmpty(orderDetailViewHolder.apnName)) {
            Intent intent = new Intent();
            intent.putExtra("key_apn", orderDetailViewHolder.apnName);
            intent.setClass(orderDetailViewHolder.activity, ApnCheckActivity.class);
            orderDetailViewHolder.activity.startActivity(intent);

        }
    }

    /**
     * The bar restarts at 0 and polling begins for orderId. refresh() then shows progress only on
     * the card whose orderId matches it.
     */
    public static void showActivating(OrderDetailViewHolder orderDetailViewHolder, int orderId) {
        orderDetailViewHolder.mActivateLayout.setVisibility(View.GONE);
        orderDetailViewHolder.mProgressLayout.setVisibility(View.VISIBLE);
        orderDetailViewHolder.mActiveProgress.setProgress(0);
        AppState.startPolling(orderId);
    }

    public static int getActivatingOrderId(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.activatingOrderId;
    }

    /**
     * Same request pattern as requestActivate, but a GetImsiRequest for id that expects a
     * GetIMSIResponse.
     */
    public static void requestImsi(OrderDetailViewHolder orderDetailViewHolder, int id) {
        GetImsiRequest r = new GetImsiRequest(orderDetailViewHolder, GetIMSIResponse.class, id);
        r.errorMessage = AppState.appContext.getString(R.string.activate_fail_msg);
        r.showErrorToast = false;
        r.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    public static SlidingOrderDetailActivity getParentActivity(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.parentActivity;
    }

    public static int getPosition(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.position;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public static ArrayList getOrderList(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.orderList;
    }

    /**
     * Returns the value it stored, as setApn does.
     */
    public static int setActivatingOrderId(OrderDetailViewHolder orderDetailViewHolder, int orderId) {
        orderDetailViewHolder.activatingOrderId = orderId;
        return orderId;
    }

    public static OrderModel getOrder(OrderDetailViewHolder orderDetailViewHolder) {
        return orderDetailViewHolder.order;
    }

}
