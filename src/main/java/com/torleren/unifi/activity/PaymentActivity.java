/*
 * Lets the user pay for a data plan by WeChat, Alipay or card, then opens the order detail on
 * success. onCreate parses the plan from the intent and shows its name, length and price. It
 * builds a three-entry payment list whose entries carry runnables built on this activity, and
 * registers a local receiver for WeChat results. Alipay results come back through AlipayTask and
 * WeChat results through WechatPayReceiver. Both success paths mark the plan paid, fill orderModel
 * as PURCHASED, start an IMSI fetch, broadcast "redtea.pay_succ" and open OrderDetailActivity. The
 * progress fragment and the pendingPayCheck flag are shared between those paths and onResume.
 */
package com.torleren.unifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.AlipayResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.PayResult;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.WXPayResponse;
import com.torleren.unifi.view.CustomSuperscriptSpan;

import app.core.ActivityStack;
import app.core.AlipayClient;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseFragmentActivity;
import app.core.BaseRequestTask;
import app.core.ImsiFetchTask;
import app.core.ItemRunnableClickListener;
import app.core.LocalBroadcast;
import app.core.Logger;
import app.core.NetworkUtils;
import app.core.Analytics;
import app.core.WechatPayRunnable;
import app.core.CreditPayRunnable;
import app.core.PaymentListView;
import app.core.PaymentMenuEnabler;
import app.core.AlipayPayRunnable;
import app.core.PaymentProgressDismissRunnable;
import app.core.AlipayPrepayTask;
import app.core.WxApi;
import app.core.WxPayRequestTask;
import app.core.Bind;
import app.core.ButterKnife;

public class PaymentActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@Bind
	ImageView back;
	@Bind
	TextView done;
	@Bind
	TextView mOrderName;
	@Bind
	Toolbar toolbar;
	@Bind
	TextView toolbarTitle;
	@Bind
	TextView totalMoney;
	private OrderModel orderModel;
	private PaymentListView paymentListView;
	private PlanModel plan;
	/**
	 * Set by setProgressFragment and cleared by dismissProgress, which dismisses it once and nulls
	 * it, so a second call does nothing.
	 */
	private ProgressFragment progressFragment;
	private WechatPayReceiver wechatPayReceiver;
	/**
	 * When true, the next onResume clears it and schedules the progress dismissal. The WeChat
	 * result handlers clear it first, so that scheduling does not also happen.
	 */
	private boolean pendingPayCheck = false;
	private WxApi wxApi;

	public static PlanModel getPlan(PaymentActivity activity) {
		return activity.plan;
	}

	public static OrderModel getOrderModel(PaymentActivity activity) {
		return activity.orderModel;
	}

	public static ProgressFragment setProgressFragment(PaymentActivity activity, ProgressFragment progressFragment) {
		activity.progressFragment = progressFragment;
		return progressFragment;
	}

	public static boolean setPendingPayCheck(PaymentActivity activity, boolean pendingPayCheck) {
		activity.pendingPayCheck = pendingPayCheck;
		return pendingPayCheck;
	}

	public static WxApi getWxApi(PaymentActivity activity) {
		return activity.wxApi;
	}

	/**
	 * The plan goes to the card screen as its toString text under "dataPlan".
	 */
	public static void openCreditPay(PaymentActivity activity) {
		Intent intent = new Intent(activity, CreditPayActivity.class);
		intent.putExtra("dataPlan", activity.plan.toString());
		activity.startActivity(intent);
	}

	public static void payAlipay(PaymentActivity activity) {
		// Runs the Alipay prepay request on the shared thread pool, with AlipayResponse as the
		// response type.
		new AlipayPrepayTask(activity, AlipayResponse.class, activity, "goPay").executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	public static void dismissProgress(PaymentActivity activity) {
		if (activity.progressFragment != null) {
			activity.progressFragment.dismiss(true);
			activity.progressFragment = null;
		}
	}

	public static void payWechat(PaymentActivity activity) {
		// Both checks must pass before the WeChat pay request is sent. Otherwise only a toast is
		// shown.
		if (activity.wxApi.isWxInstalled() && activity.wxApi.isWxSupported()) {
			new WxPayRequestTask(activity, WXPayResponse.class, activity, "goPay").executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			AppUtils.showToast(R.string.tip_no_wechat);
		}
	}

	public static PaymentListView getPaymentListView(PaymentActivity activity) {
		return activity.paymentListView;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.title_payment);
        back.setOnClickListener(this);
        done.setOnClickListener(this);
        // The plan arrives as JSON under "plan". calculateMoney runs before plan.amount is read
        // for the price below.
        String dataPlansJson = getIntent().getStringExtra("plan");
        plan = AppState.getGson().fromJson(dataPlansJson, PlanModel.class);
        plan.calculateMoney();
        orderModel = new OrderModel();
        // Builds the order title as the name followed by the day count and the plural unit in
        // brackets. Example: name "Asia" with days 7 gives "Asia(7", the plural text for 7, then
        // ")".
        StringBuffer builder = new StringBuffer(plan.name);
        builder.append("(")
               .append(plan.days)
               .append(getResources().getQuantityString(R.plurals.choose_day, plan.days))
               .append(")");
        mOrderName.setText(builder);
        SpannableStringBuilder money = new SpannableStringBuilder();
        SpannableString span = new SpannableString(getString(R.string.money_symbol));
        // Only the first character, the currency symbol, is drawn as a superscript at 0.7 scale.
        // The span covers index 0 up to, but not including, 1.
        span.setSpan(new CustomSuperscriptSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        money.append(span);
        money.append(AppUtils.formatPriceSpannable(plan.amount, 17, 10));
        totalMoney.setText(money, TextView.BufferType.SPANNABLE);
        paymentListView = findViewById(android.R.id.list);
        if (done != null) {
            // This replaces the activity as done's click listener set above, so a tap on done goes
            // to the payment list's listener and never reaches onClick.
            done.setOnClickListener(new ItemRunnableClickListener(paymentListView));
        }
        Logger.verbose();
        wxApi = new WxApi(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wechatPayReceiver = new WechatPayReceiver();
        // The receiver listens for both WeChat outcomes and is removed again in onDestroy.
        IntentFilter intentFilter = new IntentFilter("redtea.wechat.pay_succ");
        intentFilter.addAction("redtea.wechat.pay_failed");
        LocalBroadcast.getInstance(this).registerReceiver(wechatPayReceiver, intentFilter);
        registerPayReceiver();
        ActivityStack.addActivity(PaymentActivity.this);
        // Entries are added in the order WeChat, Alipay, card. Each one carries a runnable built
        // on this activity.
        paymentListView.setData(
                new PaymentListView.PaymentItem(R.drawable.icon_pay_wechat, getString(R.string.wechat_pay),
                        new WechatPayRunnable(this)),
                new PaymentListView.PaymentItem(R.drawable.icon_pay_alipay, getString(R.string.ali_pay),
                        new AlipayPayRunnable(this)),
                new PaymentListView.PaymentItem(R.drawable.creditcard, getString(R.string.credit_pay),
                        new CreditPayRunnable(this)));
        paymentListView.setDisableItem(0, 1);
        // The network ping is given a PaymentMenuEnabler built on this activity as its callback.
        NetworkUtils.pingBaidu(new PaymentMenuEnabler(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate. The null check and reset keep it from
		// being removed twice.
		if (wechatPayReceiver != null) {
			LocalBroadcast.getInstance(this).unregisterReceiver(wechatPayReceiver);
			wechatPayReceiver = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here under the same page name that onPause ends.
		Analytics.onPageStart("选择支付方式");
		Analytics.onResume(PaymentActivity.this);
		// Clearing the flag first queues the delayed dismissal only once per pending check, 100 ms
		// after the screen returns.
		if (pendingPayCheck) {
			pendingPayCheck = false;
			new Handler().postDelayed(new PaymentProgressDismissRunnable(this), 100L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd("选择支付方式");
		Analytics.onPause(PaymentActivity.this);
	}

	/**
	 * Runs the Alipay client off the main thread and handles its result string in onPostExecute.
	 */
	public final class AlipayTask extends AsyncTask<String, Void, String> {

		private PaymentActivity activity;

		public AlipayTask() {
			this.activity = PaymentActivity.this;
		}

		@Override
		protected final String doInBackground(String[] params) {
			// Only params[0] is used, so the task must be executed with at least one string.
			String str = params[0];
			return new AlipayClient(activity).pay(str);
		}

		@Override
		protected final void onPostExecute(String resultString) {
			super.onPostExecute(resultString);
			PayResult payResult = new PayResult(resultString);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// Status "9000" takes the success path, and "8000" only shows a wait-for-confirmation
			// toast. Any other status does nothing here.
			if (TextUtils.equals(resultStatus, "9000")) {
				AppUtils.showToast("支付成功");
				Class<GetIMSIResponse> cls = GetIMSIResponse.class;
				// The IMSI fetch for the paid order starts on the shared pool. It and the order
				// fields below both use plan.orderId.
				new ImsiFetchTask(activity, cls, activity.plan.orderId).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
				activity.plan.paymentDate = System.currentTimeMillis();
				// orderModel is created in onCreate, but this still covers a null field before it
				// is filled.
				if (activity.orderModel == null) {
					activity.orderModel = new OrderModel();
				}
				activity.orderModel.dataPlan = activity.plan;
				activity.orderModel.orderId = activity.plan.orderId;
				activity.orderModel.orderState = "PURCHASED";
				LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("redtea.pay_succ"));
				// The order goes to the detail screen as its toString text, flagged as after
				// payment. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing detail
				// screen in the task.
				Intent intent = new Intent(activity, OrderDetailActivity.class);
				intent.putExtra("order_info", activity.orderModel.toString());
				intent.putExtra("order_desc", "");
				intent.putExtra("after_pay", true);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// An order refresh is requested before the detail screen starts.
				AppState.fetchOrders(false, null, "");
				activity.startActivity(intent, AppState.activityOptions);
			} else if (TextUtils.equals(resultStatus, "8000")) {
				AppUtils.showToast(R.string.tip_wait_alipay_confirm);
			}
		}
	}

	/**
	 * Handles the two local WeChat broadcasts registered in onCreate. A null intent is ignored.
	 */
	final class WechatPayReceiver extends BroadcastReceiver {

		private PaymentActivity activity;

		private WechatPayReceiver() {
			this.activity = PaymentActivity.this;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if ("redtea.wechat.pay_succ".equals(intent.getAction())) {
				// Clearing pendingPayCheck before dismissing stops onResume from scheduling
				// another dismissal. The rest repeats the Alipay success path in AlipayTask step
				// for step.
				setPendingPayCheck(activity, false);
				dismissProgress(activity);
				AppUtils.showToast("支付成功");
				Class<GetIMSIResponse> cls = GetIMSIResponse.class;
				new ImsiFetchTask(activity, cls, activity.plan.orderId).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR, new Void[0]);
				activity.plan.paymentDate = System.currentTimeMillis();
				if (activity.orderModel == null) {
					activity.orderModel = new OrderModel();
				}
				activity.orderModel.dataPlan = activity.plan;
				activity.orderModel.orderId = activity.plan.orderId;
				activity.orderModel.orderState = "PURCHASED";
				LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("redtea.pay_succ"));
				Intent intent2 = new Intent(activity, OrderDetailActivity.class);
				intent2.putExtra("order_info", activity.orderModel.toString());
				intent2.putExtra("order_desc", "");
				intent2.putExtra("after_pay", true);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AppState.fetchOrders(false, null, "");
				activity.startActivity(intent2, AppState.activityOptions);
			} else if ("redtea.wechat.pay_failed".equals(intent.getAction())) {
				// Failure only clears the pending check and removes the progress, leaving the user
				// on this screen.
				setPendingPayCheck(activity, false);
				dismissProgress(activity);
			}
		}
	}
}
