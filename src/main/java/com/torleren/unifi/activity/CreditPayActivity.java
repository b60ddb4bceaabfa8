/*
 * Collects credit card details for paying a data plan and passes them to a background payment
 * task. onCreate reads the plan JSON and the balance options from the launching intent, then wires
 * the clicks. The month and year pickers fill the two-slot expiry array, and submitPayment checks
 * the form before starting AdyenPayTask on ApiTask's thread pool. The public static methods give
 * outside tasks, dialogs and listeners access to the activity's private state. They also let those
 * callers start follow-up work: status checks, order syncs, activation and the success or failure
 * dialogs.
 */
package com.torleren.unifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.AdyenPayResponse;
import com.torleren.unifi.model.CreditPayResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PayStatusResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.view.holder.SelectItemViewHolder;

import java.util.Calendar;

import app.core.AdyenPayTask;
import app.core.ApiTask;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.BindView;
import app.core.ButterKnife;
import app.core.CardDateListener;
import app.core.CardNumberFormatter;
import app.core.ChoiceOkDismissListener;
import app.core.CreditPayTask;
import app.core.DialogFactory;
import app.core.DialogPlusBuilder;
import app.core.LocalBroadcast;
import app.core.OkCancelDialogListener;
import app.core.CreditPayImsiTask;
import app.core.OrdersSyncTask;
import app.core.PayDialogCallback;
import app.core.PayStatusTask;
import app.core.PaymentResultCallback;

public class CreditPayActivity extends BaseActivity implements View.OnClickListener {

    private PlanModel planModel;
    private String payOrderId;
    private OrderModel orderModel;
    /**
     * Slot 0 holds the expiry month and slot 1 the year, as submitPayment reads them. A 0 in
     * either slot means that value has not been picked yet, which blocks submission.
     */
    private int[] expiry = new int[2];
    @BindView
    ImageView mBack;
    @BindView
    TextView mToolbarTitle;
    @BindView
    public TextView mMonthText;
    @BindView
    public TextView mYearText;
    @BindView
    public EditText mCardNumber;
    @BindView
    EditText mCardName;
    @BindView
    public EditText mCardCode;
    @BindView
    TextView mBtnFinish;

    private boolean useBalance = false;

    private int payBalanceAmount = 0;

    public static OrderModel getOrderModel(CreditPayActivity activity) {
        return activity.orderModel;
    }

    public static void checkPayStatus(CreditPayActivity activity) {
        new PayStatusTask(activity, PayStatusResponse.class, activity, "checkPayStatus")
                .executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
    }

    public static void creditPay(CreditPayActivity activity) {
        new CreditPayTask(activity, CreditPayResponse.class).executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
    }

    public static OrderModel setOrderModel(CreditPayActivity activity, OrderModel model) {
        activity.orderModel = model;
        return model;
    }

    public static PlanModel getPlanModel(CreditPayActivity activity) {
        return activity.planModel;
    }

    public static String setPayOrderId(CreditPayActivity activity, String orderId) {
        activity.payOrderId = orderId;
        return orderId;
    }

    /**
     * Asks whether the payment was completed. The answer reaches PaymentResultCallback through
     * ChoiceOkDismissListener.
     */
    public static void showCompletePaymentDialog(CreditPayActivity activity) {
        String title = activity.getString(R.string.is_complete_payment);
        String message = activity.getString(R.string.complete_payment);
        PaymentResultCallback callback = new PaymentResultCallback(activity);
        DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(activity, title, message, false);
        builder.clickListener = new ChoiceOkDismissListener(callback);
        builder.create().show();
    }

    /**
     * Announces the payment through a local broadcast, then opens the order detail screen. The
     * order goes in as its toString form, with after_pay set to true. If the method-selection
     * screen's static instance is still set, that screen is finished along with this one.
     * CLEAR_TOP also removes any activities above an existing order detail screen in the task.
     * finish is called before startActivity, which still works because finish only schedules the
     * close.
     */
    public static void onPaySuccess(CreditPayActivity activity, OrderModel model) {
        LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("redtea.pay_succ"));
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("order_info", model.toString());
        intent.putExtra("order_desc", "");
        intent.putExtra("after_pay", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (MethodPaymentActivity.instance != null) {
            MethodPaymentActivity.instance.finish();
        }
        activity.finish();
        activity.startActivity(intent, AppState.transitionOptions);
    }

    public static boolean isUseBalance(CreditPayActivity activity) {
        return activity.useBalance;
    }

    public static int getPayBalanceAmount(CreditPayActivity activity) {
        return activity.payBalanceAmount;
    }

    /**
     * Syncs the order list in the background without showing a progress indicator. retryCount is
     * handed to OrdersSyncTask unchanged.
     */
    public static void loadOrders(CreditPayActivity activity, int retryCount) {
        ApiTask<OrdersResponse> task = new OrdersSyncTask(activity, OrdersResponse.class, retryCount);
        task.showProgress = false;
        task.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the live array, not a copy, so a caller that writes into it changes the month and
     * year that submitPayment later sends.
     */
    public static int[] getExpiry(CreditPayActivity activity) {
        return activity.expiry;
    }

    /**
     * Lets code outside the class rerun submitPayment, which re-reads the form fields at the time
     * of the call.
     */
    public static void callSubmitPayment(CreditPayActivity activity) {
        activity.submitPayment();
    }

    public static String getPayOrderId(CreditPayActivity activity) {
        return activity.payOrderId;
    }

    public static void activate(CreditPayActivity activity, int retryCount) {
        new CreditPayImsiTask(activity, GetIMSIResponse.class, activity, "正在启用", retryCount)
                .executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the payment failure dialog and routes its OK and cancel choices to PayDialogCallback.
     * cancelable is turned off so the dialog is not meant to close without a choice.
     */
    public static void showConfirmDialog(CreditPayActivity activity) {
        PayDialogCallback callback = new PayDialogCallback(activity);
        DialogPlusBuilder builder = DialogFactory.createPaymentFailureDialog(activity);
        builder.clickListener = new OkCancelDialogListener(callback);
        builder.cancelable = false;
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_pay);
        // Binding must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String planString = intent.getStringExtra("dataPlan");
        // The plan arrives as JSON in the dataPlan extra and is parsed with the app's shared Gson.
        // If the extra is missing, the string is null and so is planModel.
        planModel = AppState.getGson().fromJson(planString, PlanModel.class);
        mToolbarTitle.setText(R.string.creditcard_name);
        // Without these extras, balance use defaults to off and the balance amount defaults to 0.
        useBalance = intent.getBooleanExtra("useBalance",false);
        payBalanceAmount = intent.getIntExtra("payBalanceAmount",0);
        mBack.setOnClickListener(this);
        mMonthText.setOnClickListener(this);
        mYearText.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        mCardNumber.addTextChangedListener(new CardNumberFormatter(this));
    }

    /**
     * Opens a wheel picker for one expiry field. The CardDateListener receives the type so it
     * knows which slot to fill.
     */
    private void showDatePicker(int type) {
        final int min;
        final int max;
        int init = 6;
        int selection = 5;
        // Years span 100 either side of the current year. With current year Y, the wheel runs from
        // Y-100 to Y+100, which is 201 entries, and index 100 holds Y. So init and selection both
        // point at the current year.
        if (type == DateField.YEAR) {
            min = Calendar.getInstance().get(Calendar.YEAR) - 100;
            max = Calendar.getInstance().get(Calendar.YEAR) + 100;
            init = min + 100;
            selection = 100;
        } else {
            // Months run from 1 to 12 and keep the defaults above. Index 5 of that range is 6,
            // which matches init.
            min = 1;
            max = 12;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.select_item_dialog, null);
        SelectItemViewHolder viewHolder = new SelectItemViewHolder(view);
        viewHolder.setRange(min, max);
        viewHolder.mBtnSubmitOrder.setText(getString(R.string.ok));
        viewHolder.mWheelview.setShowExtra(false);
        DialogPlusBuilder builder = new DialogPlusBuilder(this);
        builder.clickListener = new CardDateListener(this, type, viewHolder);
        builder.holder = viewHolder;
        // The wheel position is set after the dialog is shown. selectedValue is preset to init so
        // the holder starts with the value the wheel points at.
        builder.create().show();
        viewHolder.mWheelview.setSeletion(selection);
        viewHolder.selectedValue = init;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.month:
                showDatePicker(DateField.MONTH);
                break;
            case R.id.year:
                showDatePicker(DateField.YEAR);
                break;
            case R.id.btn_finish:
                submitPayment();
                break;
        }
    }

    private void submitPayment() {
        String number = mCardNumber.getText().toString().trim();
        String name = mCardName.getText().toString().trim();
        String code = mCardCode.getText().toString().trim();
        String month = String.valueOf(expiry[0]);
        String year = String.valueOf(expiry[1]);
        // The form passes only when all of these hold: number, name and code are non-empty after
        // trimming, the code has at most 4 characters, and both expiry slots are nonzero. For
        // example, code "12345" or an unpicked month fails and shows a toast instead.
        if (!number.isEmpty() && !name.isEmpty() && !code.isEmpty() && code.length() <= 4 && expiry[0] != 0 && expiry[1] != 0) {
            // The progress fragment is stored in the inherited progressFragment field before the
            // task starts, with a single-space message.
            progressFragment = ProgressFragment.showProgress(this, " ");
            // Month and year are sent as decimal strings with no zero padding, so month 3 goes out
            // as "3".
            new AdyenPayTask(this, AdyenPayResponse.class, number, name, code, month, year)
                    .executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR);
        }else{
            AppUtils.showToast(getString(R.string.credit_card_info_invalid));
        }
    }

    /**
     * Picker type codes passed to showDatePicker and CardDateListener.
     */
    public static final class DateField {

        public static final int YEAR = 1;
        public static final int MONTH = 2;

        protected DateField() {

        }
    }


}
