/*
 * Shows one order, passed in as JSON under the "order_info" extra, and keeps its action button,
 * description and tip line in step with the order's state. updateOrderState is the central step:
 * it resets the button, then styles it by orderState and by the SIM subscriber ID and the
 * activation-polling globals held in AppState. onCreate runs it once and registers a local
 * receiver for activation broadcasts and a system receiver for SIM state changes; onDestroy
 * unregisters both. The static methods take the activity as an argument and let other code read or
 * set its private state, redraw it, switch it into or out of activation progress, send the
 * activate, IMSI and refund requests, and open its dialogs.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.ActivateResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrderStatusResponse;
import com.torleren.unifi.view.holder.OrderActionViewHolder;

import java.util.Date;

import app.core.ApnCheckActivity;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.BoundView;
import app.core.ViewInjector;
import app.core.CacheUtils;
import app.core.DialogFactory;
import app.core.DialogPlusBuilder;
import app.core.DismissOnOkListener;
import app.core.DismissOnlyListener;
import app.core.IconButton;
import app.core.LocalBroadcast;
import app.core.OkCallbackListener;
import app.core.OrderActionListener;
import app.core.OrderActivationReceiver;
import app.core.OrderButtonClickListener;
import app.core.OrderDetailAdapter;
import app.core.OrderDetailCallback;
import app.core.OrderDetailEmptyListener;
import app.core.OrderEmptyStepListener;
import app.core.OrderGroupCollapseListener;
import app.core.OrderBlackLineCollapseListener;
import app.core.OrderGroupExpandListener;
import app.core.ActionConfirmListener;
import app.core.ImsiRequest;
import app.core.TelephonyHelper;
import app.core.ApnPreferences;
import app.core.ProvisionRequest;
import app.core.RefundRequest;
import app.core.SimStateReceiver;

public class OrderDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BoundView
    ImageView mBack;
    @BoundView
    TextView mToolbarTitle;
    @BoundView
    ImageView mSmallLogo;
    @BoundView
    RelativeLayout mToolbarContent;
    @BoundView
    Toolbar mAnimToolbar;
    @BoundView
    public ExpandableListView mOrderInfoList;
    @BoundView
    public View mBlackLine;
    @BoundView
    TextView mRightTitle;
    @BoundView
    TextView mLeftText;
    @BoundView
    IconButton mOrderDetailButton;
    @BoundView
    TextView mActivateError;
    @BoundView
    public ProgressBar mActiveProgress;
    @BoundView
    public TextView mActiveProgressText;
    @BoundView
    LinearLayout mActivateLayout;
    @BoundView
    LinearLayout mProgressLayout;
    @BoundView
    TextView userTips;

    private TextView mOrderDesc;
    private View mBrandFooter;
    /**
     * Set from the "after_pay" extra; when true, the back key and the left text both close the
     * page and jump to page 1 instead of only closing it.
     */
    private boolean mAfterPay = false;

    /**
     * Reset to 0 each time the more-actions dialog opens; other code reads and changes it through
     * getOptionState and setOptionState.
     */
    private int mOptionState = 0;
    private OrderModel mOrderModel;

    /**
     * Written only through setApn and read by openApnSettings, which does nothing while it is null
     * or empty.
     */
    private String mApn;

    private long mStartTime = 0;

    /**
     * Both receivers are built with this activity at field initialisation and only registered in
     * onCreate.
     */
    private SimStateReceiver mSimStateReceiver = new SimStateReceiver(this);
    private OrderActivationReceiver mActivateReceiver = new OrderActivationReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because the views are looked up in the layout it inflates;
        // every @BoundView field is null until this call.
        ViewInjector.bind(this);

        setupToolbar(mAnimToolbar);
        setTitle(" ");

        mToolbarTitle.setText(getString(R.string.order_detail));
        mBack.setOnClickListener(this);
        mLeftText.setOnClickListener(this);
        mRightTitle.setOnClickListener(this);
        mOrderDetailButton.setOnClickListener(this);
        mActivateError.setOnClickListener(this);

        mBlackLine.setVisibility(View.GONE);

        mOrderInfoList.setGroupIndicator(null);
        // The progress bar runs from 0 to 2000, and AppState.pollCounter is shown directly against
        // that maximum.
        mActiveProgress.setMax(2000);
        mOrderInfoList.setOnGroupCollapseListener(new OrderBlackLineCollapseListener(this));

        Intent intent = getIntent();
        String json = intent.getStringExtra("order_info");

        // Everything below reads mOrderModel and its dataPlan, so the order must be parsed before
        // the header, the adapter and updateOrderState use it.
        mOrderModel = AppState.getGson().fromJson(json,OrderModel.class);
        mAfterPay = intent.getBooleanExtra("after_pay", false);
        // After payment the left text replaces the back arrow; exactly one of the two is visible.
        mLeftText.setVisibility(mAfterPay ? View.VISIBLE : View.GONE);
        mBack.setVisibility(mAfterPay ? View.GONE : View.VISIBLE);

        if (mAfterPay) {
            String msg = getString(R.string.content_pay_success_dialog);
            int layoutId = R.layout.dialog_pay_success;
            DialogPlusBuilder builder = DialogFactory.createSuccessDialog(this, msg,
                    layoutId);
            builder.clickListener = new DismissOnlyListener();
            builder.create().show();
        }

        // The header is inflated by hand here because mOrderDesc, which updateOrderState writes,
        // lives inside it rather than in the activity layout.
        View header = View.inflate(this, R.layout.order_header, null);
        mBrandFooter = View.inflate(this, R.layout.brand_footer, null);
        ImageView logo = header.findViewById(R.id.order_detail_logo);
        TextView name = header.findViewById(R.id.order_detail_name);
        mOrderDesc = header.findViewById(R.id.order_detail_desc);

        // The header and the footer are added before setAdapter and passed false, so the list does
        // not treat them as selectable rows.
        mOrderInfoList.addHeaderView(header, null, false);
        mOrderInfoList.addFooterView(mBrandFooter, null, false);

        OrderDetailAdapter adapter = new OrderDetailAdapter(mOrderModel);
        mOrderInfoList.setAdapter(adapter);

        mOrderInfoList.setOnGroupExpandListener(new OrderGroupExpandListener(this,adapter));
        mOrderInfoList.setOnGroupCollapseListener(new OrderGroupCollapseListener(this,adapter));

        CacheUtils.loadImageInto(mOrderModel.dataPlan.logoUrl,R.drawable.default_flag,logo);

        // Builds the plan label from the name and the day count, with the plural word chosen by
        // the count. For example, name "Plan A" with 7 days gives "Plan A(7", then the choose_day
        // quantity string for 7, then ")".
        StringBuffer sb = new StringBuffer(mOrderModel.dataPlan.name);
        sb.append("(").append(mOrderModel.dataPlan.days)
                .append(getResources().getQuantityString(R.plurals.choose_day, mOrderModel.dataPlan.days))
                .append(")");
        name.setText(sb);

        // Runs only after mOrderDesc has been assigned above, since several states write to it.
        updateOrderState();
        IntentFilter activating = new IntentFilter("redtea.activating.order");
        activating.addAction("redtea.activated.success");
        activating.addAction("redtea.activated.fail");
        activating.addAction("redtea.activate");

        // All four activation actions go to one receiver through the app's local broadcast; the
        // same receiver is unregistered in onDestroy.
        LocalBroadcast.getInstance(this).register(mActivateReceiver, activating);

        IntentFilter stateChanged = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");

        // SIM state changes are a system broadcast, so they are registered on the context itself
        // and must be unregistered in onDestroy.
        registerReceiver(mSimStateReceiver, stateChanged);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(this).unregister(mActivateReceiver);
        unregisterReceiver(mSimStateReceiver);
    }

    /**
     * Redraws the page for the current mOrderModel.orderState. It first resets the shared
     * defaults, so a repeated call does not keep the tips or the disabled button of an earlier
     * pass. States with no branch, such as RESERVED or an unknown value, are left with these
     * defaults.
     */
    private void updateOrderState() {
        mOrderDetailButton.setVisibility(View.VISIBLE);
        mOrderDetailButton.setEnabled(true);
        mActivateError.setVisibility(View.INVISIBLE);

        userTips.setBackgroundColor(getResources().getColor(R.color.remind_red));
        userTips.setVisibility(View.GONE);
        userTips.setText(getString(R.string.activate_tips));

        int orderId = mOrderModel.dataPlan.orderId;
        // The IMSI stored under the order ID as a string, or "" when none is stored. Only the
        // ACTIVATED branch compares it with the current subscriber ID.
        String orderImsi = ApnPreferences.getPreferences().getString(String.valueOf(orderId), "");
        final String subscriberId = TelephonyHelper.getSubscriberId();
        switch (mOrderModel.orderState) {
            case "PURCHASED":
                resetOrderButton();

                // The activation deadline is the payment time plus expirationDays whole days in
                // milliseconds. The trailing 1000L makes the last multiplication a long, so 30
                // days gives 30 * 86400 = 2592000, times 1000 = 2592000000 ms, beyond the int
                // range.
                long expire = mOrderModel.dataPlan.paymentDate + mOrderModel.dataPlan.expirationDays * 24 * 3600 * 1000L;

                String format = AppState.appContext.getString(R.string.activate_in_deadline_prefix)
                            + AppUtils.formatChineseDateTime(new Date(expire))
                            + AppState.appContext.getString(R.string.activate_in_deadline_suffix);
                mOrderDesc.setText(format);

                // SIM checks run only while no activation is polling. While one is polling, the
                // block below decides the layout and the button's state instead.
                if (!AppState.pollingStarted) {
                    // An invalid subscriber ID shows the activate tips and disables the button.
                    if (TelephonyHelper.isInvalidSubscriberId(subscriberId)) {
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        boolean localCard = !TelephonyHelper.isInvalidSubscriberId(subscriberId);
                        // Only a subscriber ID whose first five characters are "23450" counts as
                        // local here; it hides the tips and enables the button.
                        localCard = localCard && (subscriberId.substring(0, 5).equals("23450"));

                        if (localCard) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else {
                            boolean prompt = !TelephonyHelper.isInvalidSubscriberId(subscriberId);
                            // For other cards, a positive count stored under the subscriber ID
                            // shows the reboot tip and disables the button. With no count the
                            // defaults stay, with the button enabled.
                            prompt = prompt && (ApnPreferences.getPreferences().getInt(subscriberId, 0) > 0);
                            if (prompt) {
                                userTips.setText(R.string.reboot_tips);
                                userTips.setVisibility(View.VISIBLE);
                                mOrderDetailButton.setEnabled(false);
                            }
                        }
                    }
                }

                // The progress bar is shown only for the order that is being polled. Any other
                // order shows its activate layout, but the button is disabled while a poll for
                // some order is running.
                if (mOrderModel.orderId == AppState.activatingOrderId && AppState.pollingStarted) {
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
            // Refunding, refunded, expired and obsolete orders all get a disabled button in the
            // grey style and differ only in the label and the description.
            case "REFUNDING":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.resolveColor(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getString(R.string.order_fefuning));
                mOrderDesc.setText(getString(R.string.refune_tips));
                break;
            case "ACTIVATED":
                resetOrderButton();

                // An activated order describes its remaining time rather than a deadline.
                mOrderDesc.setText(AppState.formatTimeLeft(mOrderModel));

                if (!AppState.pollingStarted) {
                    if (TelephonyHelper.isInvalidSubscriberId(subscriberId)) {
                        userTips.setText(R.string.activate_tips);
                        userTips.setVisibility(View.VISIBLE);
                        mOrderDetailButton.setEnabled(false);
                    } else {
                        boolean localCard = !TelephonyHelper.isInvalidSubscriberId(subscriberId);
                        localCard = localCard && (subscriberId.substring(0, 5).equals("23450"));

                        if (localCard) {
                            userTips.setVisibility(View.GONE);
                            mOrderDetailButton.setEnabled(true);
                        } else if (subscriberId.equals(orderImsi)) {
                            showSendOrderPrompt();
                        } else {
                            boolean rebootDevice = !TelephonyHelper.isInvalidSubscriberId(subscriberId);
                            rebootDevice = rebootDevice && (ApnPreferences.getPreferences().getInt(subscriberId, 0) > 0);
                            if (rebootDevice) {
                                userTips.setText(R.string.reboot_tips);
                                userTips.setVisibility(View.VISIBLE);
                                mOrderDetailButton.setEnabled(false);
                            }
                        }
                    }
                }

                if (mOrderModel.orderId == AppState.activatingOrderId && AppState.pollingStarted) {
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
            case "REFUNDED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.resolveColor(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getString(R.string.order_fefuned));
                break;
            case "RESERVED":
                //预留
                break;
            case "EXPIRED":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.resolveColor(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getString(R.string.order_used));

                // The usage window runs from startDate to startDate plus days whole days. For
                // example, 7 days adds 7 * 86400 * 1000 = 604800000 ms; used_time is then filled
                // with the start date and the end date, in that order.
                String start = AppUtils.formatShortDate(new Date(mOrderModel.dataPlan.startDate));
                String end = AppUtils.formatShortDate(
                        new Date(mOrderModel.dataPlan.startDate + mOrderModel.dataPlan.days * 24 * 3600 * 1000L));

                String usedTime = String.format(getString(R.string.used_time), start, end);
                mOrderDesc.setText(usedTime);
                break;
            case "OBSOLETE":
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
                mOrderDetailButton.setTextColor(AppState.resolveColor(R.color.dark_text));
                mOrderDetailButton.setEnabled(false);
                mOrderDetailButton.setText(getString(R.string.order_expired));
                break;
        }
    }

    /**
     * Returns the button to its red activate look for the purchased and activated states. It does
     * not touch the enabled flag, which the defaults and the calling branch set.
     */
    private void resetOrderButton() {
        // Clear the icon directly on the button and redraw it
        mOrderDetailButton.icon = null;
        mOrderDetailButton.iconSpacing = 0;
        mOrderDetailButton.iconSize = 0;
        mOrderDetailButton.invalidate();
        // This restores the active colours and label that the disabled states and the send prompt
        // replace.
        mOrderDetailButton.setBackgroundResource(R.drawable.round_red_background);
        mOrderDetailButton.setTextColor(getResources().getColor(R.color.white));
        mOrderDetailButton.setText(getString(R.string.btn_activate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            // Does the same as the back key after payment: it closes this page and jumps to page
            // 1.
            case R.id.left_text:
                finish();
                AppState.jumpToPage(1);
                break;

            case R.id.right_title:
                // The choice is reset before the dialog opens, so a choice made in an earlier
                // dialog does not carry over.
                mOptionState = 0;
                View view = LayoutInflater.from(this).inflate(R.layout.order_more_action, null);
                OrderActionViewHolder holder = new OrderActionViewHolder(view);

                // Refund and buy-again are offered only for a purchased order that is not the one
                // currently being polled.
                if (!mOrderModel.orderState.equals("PURCHASED")
                        || (mOrderModel.orderId == AppState.activatingOrderId && AppState.pollingStarted)) {
                    holder.mRefund.setVisibility(View.GONE);
                    holder.mBuyAgainLine.setVisibility(View.GONE);
                }

                DialogPlusBuilder builder = new DialogPlusBuilder(this);
                builder.clickListener = new OrderButtonClickListener(this);
                builder.holder = holder;
                builder.backgroundColor = R.color.transparent;
                builder.dismissListener = new OrderActionListener(this);
                builder.create().show();
                break;
            case R.id.order_detail_button:

                // The order ID is passed on, and ActivateGuideActivity works with that ID.
                ActivateGuideActivity.start(this, mOrderModel.orderId);
                break;
            case R.id.activate_error:
                // The FAQ page receives its layout, its title and the network flag inside one
                // bundle under the "bun" extra.
                Bundle bundle = new Bundle();
                bundle.putInt("layoutId", R.layout.activity_faq);
                bundle.putString("title", getString(R.string.network_question));
                bundle.putBoolean("isNetWork", true);
                Intent intent = new Intent(this, FaqActivity.class);
                intent.putExtra("bun", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the activate layout with a disabled, grey button labelled send_active_order and
     * carrying the success icon, and makes the activate-error link visible below it.
     */
    private void showSendOrderPrompt() {
        mActivateLayout.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
        mOrderDetailButton.setText(getString(R.string.send_active_order));
        mOrderDetailButton.setIcon(R.drawable.icon_succ, 10, 20);
        mOrderDetailButton.setEnabled(false);
        mOrderDetailButton.setBackgroundResource(R.drawable.btn_disable);
        mOrderDetailButton.setTextColor(AppState.resolveColor(R.color.dark_text));
        mActivateError.setVisibility(View.VISIBLE);
        // Copies the current layout params so the width and height are kept, then sets a 10 dp
        // margin on all four sides.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mActivateError.getLayoutParams());
        int margin = AppUtils.dpToPx(this, 10.0F);
        lp.setMargins(margin, margin, margin, margin);
        mActivateError.setLayoutParams(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only after payment does the back key close the page and jump to page 1; returning true
        // consumes the key. Otherwise the key is handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAfterPay) {
            finish();
            AppState.jumpToPage(1);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static int getOptionState(OrderDetailActivity activity) {
        return activity.mOptionState;
    }

    public static void refreshOrderState(OrderDetailActivity activity) {
        activity.updateOrderState();
    }

    /**
     * Switches the page to the progress view at 0 and starts polling for this order.
     * updateOrderState then keeps showing progress because activatingOrderId and pollingStarted
     * match this order.
     */
    public static void startActivating(OrderDetailActivity activity) {
        activity.mActivateLayout.setVisibility(View.GONE);
        activity.mProgressLayout.setVisibility(View.VISIBLE);
        activity.mActiveProgress.setProgress(0);
        AppState.startPolling(activity.mOrderModel.orderId);
    }

    /**
     * Returns the page to the activate layout, keeps the error link hidden and reports the failure
     * in a toast.
     */
    public static void showActivateFailure(OrderDetailActivity activity) {
        activity.mActivateLayout.setVisibility(View.VISIBLE);
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.mActivateError.setVisibility(View.INVISIBLE);
        AppUtils.showToast(activity.getString(R.string.active_fail));
    }

    public static OrderModel getOrderModel(OrderDetailActivity activity) {
        return activity.mOrderModel;
    }

    public static View getBrandFooter(OrderDetailActivity activity) {
        return activity.mBrandFooter;
    }

    /**
     * Sends the activate request for the given ID on the shared thread pool. Its failure text is
     * preset and the automatic error toast is turned off.
     */
    public static void executeActivate(OrderDetailActivity activity, int id) {
        ProvisionRequest provisionRequest = new ProvisionRequest(activity, ActivateResponse.class, id);
        provisionRequest.errorMessage = AppState.appContext.getString(R.string.activate_fail_msg);
        provisionRequest.showErrorToast = false;
        provisionRequest.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the value it stores, so a caller can set the state and use it in one expression.
     */
    public static int setOptionState(OrderDetailActivity activity, int state) {
        activity.mOptionState = state;
        return state;
    }

    /**
     * The request receives the activity twice, as its context and as a further argument, together
     * with the text to show while it runs.
     */
    public static void submitRefund(OrderDetailActivity activity) {
        String text = "正在提交";
        RefundRequest request = new RefundRequest(activity, OrderStatusResponse.class, activity, text);
        request.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Built like executeActivate, with the same failure text and no automatic error toast, but it
     * asks for a GetIMSIResponse.
     */
    public static void executeGetImsi(OrderDetailActivity activity, int id) {
        ImsiRequest imsiRequest = new ImsiRequest(activity, GetIMSIResponse.class, id);
        imsiRequest.errorMessage = AppState.appContext.getString(R.string.activate_fail_msg);
        imsiRequest.showErrorToast = false;
        imsiRequest.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reports true when the cached "locations" file is missing or empty, or when none of its
     * locations has this ID. For example, with cached IDs 3 and 5, ID 5 gives false and ID 4 gives
     * true.
     */
    public static boolean isLocationAbsent(int id) {
        String cache = CacheUtils.readCacheFile("locations");
        if (!TextUtils.isEmpty(cache)) {
            LocationModel[] allLocations = AppState.getGson().fromJson(cache, LocationsResponse.class).locations;
            for(LocationModel model : allLocations) {
                if (id == model.id) {
                    return false;
                }
            }
        }

        return true;
    }

    public static void showRefundDialog(OrderDetailActivity activity) {
        String content = activity.getString(R.string.refund_prompt);
        String ok = activity.getString(R.string.ok);
        OrderDetailEmptyListener listener = new OrderDetailEmptyListener(activity);
        // A press on OK is wrapped so that it dismisses the dialog before the inner listener runs.
        DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(activity, content, ok, true);
        builder.clickListener = new DismissOnOkListener(listener);
        builder.create().show();
    }

    /**
     * The dialog gets one listener for confirming and a separate callback, both built with this
     * activity.
     */
    public static void showResumeDialog(OrderDetailActivity activity) {
        String content = activity.getString(R.string.ask_resune);
        ActionConfirmListener listener = new ActionConfirmListener(activity);
        OrderEmptyStepListener callback = new OrderEmptyStepListener(activity);
        DialogFactory.createActionDialog(activity, content, listener, callback).show();
    }

    public static void showRefundDetails(OrderDetailActivity activity) {
        OrderDetailCallback callback = new OrderDetailCallback(activity);
        String dialogTitle = activity.getString(R.string.refund_details);
        DialogPlusBuilder builder = DialogFactory.createSuccessDialog(activity, dialogTitle, R.layout.refund_dialog);
        // OK in the refund-details dialog hands the press to a callback built with this activity.
        builder.clickListener = new OkCallbackListener(callback);
        builder.create().show();
    }

    /**
     * Returns the value it stores; openApnSettings reads it later.
     */
    public static String setApn(OrderDetailActivity activity, String value) {
        activity.mApn = value;
        return value;
    }

    /**
     * Does nothing while no APN is set; otherwise it opens ApnCheckActivity with the APN under
     * "key_apn".
     */
    public static void openApnSettings(OrderDetailActivity activity) {
        if (!TextUtils.isEmpty(activity.mApn)) {
            Intent intent = new Intent();
            intent.putExtra("key_apn", activity.mApn);
            intent.setClass(activity, ApnCheckActivity.class);
            activity.startActivity(intent);
        }
    }
}
