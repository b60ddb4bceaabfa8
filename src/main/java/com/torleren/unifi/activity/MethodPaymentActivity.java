/*
 * Lets the user choose how to pay for the plan passed in as JSON, shows the price breakdown with
 * an optional balance deduction, and starts the payment. onCreate binds views, reads the cached
 * balance and the plan, and registers a local broadcast receiver. onCheckedChanged keeps the
 * method checkboxes exclusive and recalculates the payable amount. pay() turns the selection into
 * a payMethod code and either opens CreditPayActivity or requests an order; handlePrePayResponse
 * then launches Alipay, launches WeChat or finishes a balance payment. Results return through
 * PayResultReceiver, AlipayResultTask or the dialog shown in onResume, and success ends in
 * onPaySuccess, which opens the order details.
 */
package com.torleren.unifi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.fragment.ProgressFragment;
import com.torleren.unifi.model.FlowsResponse;
import com.torleren.unifi.model.GetIMSIResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.PayResult;
import com.torleren.unifi.model.PayStatusResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.PrePayResponse;

import java.util.ArrayList;

import app.core.ActivityStack;
import app.core.AlipayClient;
import app.core.AppState;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.BaseRequestTask;
import app.core.BoundView;
import app.core.CacheUtils;
import app.core.ChoiceOkDismissListener;
import app.core.DialogPlusBuilder;
import app.core.DialogFactory;
import app.core.ImsiFetchTask;
import app.core.LocalBroadcast;
import app.core.Logger;
import app.core.MethodPaymentCallback;
import app.core.MethodPaymentDialogListener;
import app.core.NetworkUtils;
import app.core.OkCancelDialogListener;
import app.core.PayStatusCheckTask;
import app.core.PayStatusPollListener;
import app.core.PaymentMessageHandler;
import app.core.PrePayTask;
import app.core.MethodPaymentDismissProgressRunnable;
import app.core.Analytics;
import app.core.ViewInjector;
import app.core.WxApi;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Implements both listener interfaces itself, so onCreate can pass this to each row and checkbox.
 * onClick dispatches on the view id, and onCheckedChanged on the checkbox id.
 */
public class MethodPaymentActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@BoundView ImageView ivArrowDown;
	@BoundView LinearLayout llArrowUp;
	@BoundView LinearLayout llDetailed;
	@BoundView CheckBox cbWeChat;
	@BoundView CheckBox cbAlipay;
	@BoundView CheckBox cbCredit;
	@BoundView public CheckBox cbBalancePay;
	@BoundView TextView tvOrderName;
	@BoundView TextView tvTotalMoney;
	@BoundView TextView toolbarTitle;
	@BoundView ImageView back;
	@BoundView Button btnPayment;
	@BoundView TextView tvBalanceInfo;
	@BoundView ImageView ivWechat;
	@BoundView ImageView ivAlipay;
	@BoundView TextView tvWechat;
	@BoundView TextView tvAlipay;
	@BoundView TextView tvShortName;
	@BoundView TextView tvUnitPrice;
	@BoundView TextView tvDays;
	@BoundView TextView tvTotalPrice;
	@BoundView TextView tvBalancePrice;
	@BoundView TextView rvRealityPrice;
	@BoundView TextView tvAmount;
	@BoundView TextView tvBalancePay;
	@BoundView RelativeLayout rlWechat;
	@BoundView RelativeLayout rlAlipay;
	@BoundView RelativeLayout rlCredit;
	@BoundView RelativeLayout rlBalancePay;
	@BoundView RelativeLayout rlArrowDown;
	@BoundView LinearLayout llBalanceModules;
	@BoundView View viewBackground;
	@BoundView LinearLayout llBalancePrice;
	
	private WxApi wxApi;
	/**
	 * Set just before the WeChat request is sent. Cleared by a result broadcast or by the next
	 * onResume, whichever comes first.
	 */
	private boolean wechatPaying; //正在启动微信支付
	/**
	 * Non-null only while the WeChat progress is showing. dismissProgress dismisses it and nulls
	 * it, so a second call does nothing.
	 */
	private ProgressFragment wechatProgress;
	private PayResultReceiver payResultReceiver;
	/**
	 * Replaced in onCreate, and on each balance-reload broadcast, by the cached JSON. onCreate
	 * falls back to an empty FlowsResponse when parsing gives null.
	 */
	private FlowsResponse flows = new FlowsResponse();
	
	private PlanModel plan;
	private OrderModel order;
	/**
	 * Written only by onCheckedChanged, to plan.amount or to the whole balance, and zeroed by
	 * resetBalanceDisplay. pay() forwards it to CreditPayActivity.
	 */
	private int balanceDeduction = 0; //用余额支付的金额
	/**
	 * Set in pay(): 7 when the balance covers the plan and its box is checked, 4 for WeChat, 3 for
	 * Alipay, 6 for credit card. handlePrePayResponse switches on it and has no branch for 6,
	 * because the credit path returns before any order request.
	 */
	private int payMethod = 0;
	/**
	 * Set when Alipay or WeChat is launched. Cleared by onResume before it shows the confirmation
	 * dialog, and by onPaySuccess.
	 */
	private boolean awaitingPayConfirm; // 正在等待确认支付结果
	private String amountText = null; //套餐总价的格式
	private String balanceText = null; //balance的格式
	/**
	 * Points at the most recently created activity. onDestroy clears it only while it still points
	 * at that same activity, so destroying an older instance leaves a newer one in place.
	 */
	public static MethodPaymentActivity instance = null;
	private PaymentMessageHandler payCallback = new PaymentMessageHandler(this);
	/**
	 * Ids of the checkboxes that onCheckedChanged keeps mutually exclusive. The balance box joins
	 * only when the balance covers the full amount, so a partial balance can be combined with one
	 * other method.
	 */
	private ArrayList<Integer> payMethodCheckIds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_method_payment);
		// Must run before any bound field is touched; until then the fields below are null.
		ViewInjector.inject(this);

		instance = this;
		Logger.verbose();
		wxApi = new WxApi(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// The receiver handles the WeChat success and failure actions and the balance-reload
		// action. onDestroy unregisters it.
		payResultReceiver = new PayResultReceiver();
		IntentFilter filter = new IntentFilter("redtea.wechat.pay_succ");
		filter.addAction("redtea.wechat.pay_failed");
		filter.addAction("redtea.load_flows");
		LocalBroadcast.getInstance(this).registerReceiver(payResultReceiver, filter);
		initWindow();
		ActivityStack.addActivity(this);
		toolbarTitle.setText(R.string.title_payment);
		ivArrowDown.setOnClickListener(this);
		rlArrowDown.setOnClickListener(this);
		llArrowUp.setOnClickListener(this);
		cbWeChat.setOnCheckedChangeListener(this);
		cbAlipay.setOnCheckedChangeListener(this);
		cbCredit.setOnCheckedChangeListener(this);
		cbBalancePay.setOnCheckedChangeListener(this);
		back.setOnClickListener(this);
		btnPayment.setOnClickListener(this);
		rlCredit.setOnClickListener(this);
		llDetailed.setOnClickListener(this);
		rlBalancePay.setOnClickListener(this);
		payMethodCheckIds.add(R.id.cb_wechat);
		payMethodCheckIds.add(R.id.cb_alipay);
		payMethodCheckIds.add(R.id.cb_credit);
		// WeChat and Alipay start disabled and their rows have no click listener.
		// resetPayMethodViews later enables them, wires the rows and checks WeChat.
		cbWeChat.setEnabled(false);
		cbAlipay.setEnabled(false);
		// The checked-change listener is already attached, so this runs onCheckedChanged, which
		// ends in resetBalanceDisplay. The price texts it writes are overwritten below once
		// amountText has been formatted.
		cbCredit.setChecked(true);
		NetworkUtils.pingBaidu(new PayStatusPollListener(MethodPaymentActivity.this));
		order = new OrderModel();
		String flowsJson = CacheUtils.readCacheFile("flows");
		flows = AppState.getGson().fromJson(flowsJson, FlowsResponse.class);
		if (flows == null) {
			flows = new FlowsResponse();
		}
		String planJson = getIntent().getStringExtra("plan");
		plan = AppState.getGson().fromJson(planJson, PlanModel.class);
		// Must run before plan.amount is read for the formatted texts and the balance comparisons.
		plan.calculateMoney();
		amountText = AppUtils.formatPrice(plan.amount);
		balanceText = AppUtils.formatPrice(flows.getBalance());
		StringBuffer orderName = new StringBuffer(plan.name);
		// Builds name(days + day word); getQuantityString picks the plural form from plan.days.
		orderName.append("(").append(plan.days).append(getResources().getQuantityString(R.plurals.choose_day, plan.days)).append(")");
		tvOrderName.setText(orderName);
		tvTotalMoney.setText(getString(R.string.money_symbol) + amountText);
		tvShortName.setText(plan.name);
		// Shows promoPrice unless it is 0, in which case the regular price is shown.
		tvUnitPrice.setText(getString(R.string.unit_price, AppUtils.formatPrice(plan.promoPrice == 0 ? plan.price : plan.promoPrice)));
		tvDays.setText("x" + plan.days);
		tvTotalPrice.setText(getString(R.string.money_symbol) + amountText);
		rvRealityPrice.setText(getString(R.string.money_symbol) + amountText);
		tvAmount.setText(getString(R.string.money_symbol) + amountText);
		// A balance of 0 or less hides the balance row. A balance covering the amount makes the
		// balance box exclusive and shows the amount as usable. A smaller balance shows the whole
		// balance as usable; for example, balance 500 against amount 2000 puts balanceText in both
		// placeholders.
		if (flows.getBalance() <= 0) {
			rlBalancePay.setVisibility(View.GONE);
			tvBalancePay.setVisibility(View.GONE);
		}
		else if (flows.getBalance() >= plan.amount) {
			payMethodCheckIds.add(R.id.cb_balance_pay);
			tvBalanceInfo.setText(getString(R.string.text_balance_info, balanceText, amountText));
		} else {
			tvBalanceInfo.setText(getString(R.string.text_balance_info, balanceText, balanceText));
		}
	}

	/**
	 * Tapping a row toggles its checkbox, which then runs onCheckedChanged. The WeChat and Alipay
	 * rows reach this method only after resetPayMethodViews sets their listeners.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;

			case R.id.rl_wechat:
				cbWeChat.setChecked(!cbWeChat.isChecked());
				break;

			case R.id.rl_alipay:
				cbAlipay.setChecked(!cbAlipay.isChecked());
				break;

			case R.id.rl_credit:
				cbCredit.setChecked(!cbCredit.isChecked());
				break;

			case R.id.rl_balance_pay:
				cbBalancePay.setChecked(!cbBalancePay.isChecked());
				break;

			case R.id.btn_payment:
				pay();
				break;

			// Collapsing the detail panel also hides the background view. Expanding shows both and
			// gives the background this click listener.
			case R.id.rl_arrow_down:
			case R.id.iv_arrow_down:
				viewBackground.setVisibility(View.GONE);
				llDetailed.setVisibility(View.GONE);
				llArrowUp.setVisibility(View.VISIBLE);
				break;

			case R.id.ll_arrow_up:
				viewBackground.setVisibility(View.VISIBLE);
				viewBackground.setOnClickListener(this);
				llDetailed.setVisibility(View.VISIBLE);
				llArrowUp.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Runs for every checkbox change, including the changes this method makes itself, so one tap
	 * can re-enter it several times.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId() == R.id.cb_balance_pay) {
			if(cbBalancePay.isChecked()) {
				llBalancePrice.setVisibility(View.VISIBLE);
				tvBalancePay.setVisibility(View.VISIBLE);
				// Full cover: balance 3000 and amount 2000 show 0.00 to pay and set
				// balanceDeduction to 2000. Partial: balance 500 shows formatPrice(1500) and sets
				// balanceDeduction to 500.
				if(flows.getBalance() >= plan.amount) {
					rvRealityPrice.setText(getString(R.string.money_symbol) + "0.00");
					tvAmount.setText(getString(R.string.money_symbol) + "0.00");
					tvBalancePay.setText(getString(R.string.balance_pay, amountText));
					balanceDeduction = plan.amount;
					tvBalancePrice.setText("-" + getString(R.string.money_symbol) + amountText);
				} else {
					rvRealityPrice.setText(getString(R.string.money_symbol) + AppUtils.formatPrice(plan.amount - flows.getBalance()));
					tvAmount.setText(getString(R.string.money_symbol) + AppUtils.formatPrice(plan.amount - flows.getBalance()));
					tvBalancePay.setText(getString(R.string.balance_pay, balanceText));
					balanceDeduction = flows.getBalance();
					tvBalancePrice.setText("-" + getString(R.string.money_symbol) + balanceText);
				}
			} else {
				// In the full-cover case the balance box is exclusive, so it is unchecked only
				// when another box gets checked. That box's own callback then resets the display
				// at the end.
				if(flows.getBalance() < plan.amount) {
					resetBalanceDisplay();
				}
			}
		}
		// Checking a box unchecks each other listed box, and each uncheck re-enters this method
		// with isChecked false. With a partial balance the balance box is not listed, so checking
		// it briefly unchecks the chosen method. That method then finds no listed box checked and
		// re-checks itself, which leaves both checked.
		if(isChecked) {
			for(int i = 0; i < payMethodCheckIds.size(); i++) {
				if(payMethodCheckIds.get(i) != buttonView.getId()) {
					((CheckBox)(findViewById(payMethodCheckIds.get(i)))).setChecked(false);
				}
			}
		} else {
			// 至少保持一种支付方式被选中
			for(int i = 0; i < payMethodCheckIds.size(); i++) {
				// Returns early while another listed box is still checked, which skips the reset
				// below. Otherwise the box just unchecked is checked again, so the last selected
				// listed method cannot be cleared.
				if(payMethodCheckIds.get(i) != buttonView.getId()) {
					if (((CheckBox) (findViewById(payMethodCheckIds.get(i)))).isChecked()) {
						return;
					}
				}
			}
			buttonView.setChecked(true);
		}
		// Any change that leaves the balance box unchecked drops the deduction and restores the
		// full price.
		if(!cbBalancePay.isChecked()) {
			resetBalanceDisplay();
		}
	}

	/**
	 * Restores the full price texts, hides the balance lines and zeroes balanceDeduction, so a
	 * later credit payment carries no balance amount.
	 */
	private void resetBalanceDisplay() {
		rvRealityPrice.setText(getString(R.string.money_symbol) + amountText);
		tvAmount.setText(getString(R.string.money_symbol) + amountText);
		llBalancePrice.setVisibility(View.GONE);
		tvBalancePay.setVisibility(View.GONE);
		balanceDeduction = 0;
	}

	/**
	 * Static and given the activity explicitly, so code outside the class can call it. Checking
	 * WeChat runs onCheckedChanged, which unchecks credit and the other listed boxes.
	 */
	public static void resetPayMethodViews(MethodPaymentActivity activity) {
		activity.ivWechat.setImageResource(R.drawable.icon_wechat);
		activity.ivAlipay.setImageResource(R.drawable.icon_alipay);
		activity.tvWechat.setTextColor(activity.getResources().getColor(R.color.dark_text));
		activity.tvAlipay.setTextColor(activity.getResources().getColor(R.color.dark_text));
		activity.rlWechat.setOnClickListener(activity);
		activity.rlAlipay.setOnClickListener(activity);
		activity.cbWeChat.setEnabled(true);
		activity.cbAlipay.setEnabled(true);
		activity.cbWeChat.setChecked(true);
	}

	/**
	 * These static accessors read the fields at call time, so they reflect the latest pay() or
	 * checkbox change.
	 */
	public static PlanModel getPlan(MethodPaymentActivity activity) {
		return activity.plan;
	}

	public static int getPayMethod(MethodPaymentActivity activity) {
		return activity.payMethod;
	}

	public static void dismissProgress(MethodPaymentActivity activity) {
		if (activity.wechatProgress != null) {
			activity.wechatProgress.dismiss(true);
			activity.wechatProgress = null;
		}
	}

	/**
	 * 处理下单返回的结果，启动支付宝或微信支付界面，或直接完成余额支付
	 *
	 * @param response 下单的返回结果
	 */
	public static void handlePrePayResponse(MethodPaymentActivity activity, PrePayResponse response) {
		// The order id and number go onto the plan first, because onPaySuccess copies them into
		// the order. Any payMethod other than 3, 4 or 7 does nothing here.
		activity.plan.orderId = response.getOrderId();
		activity.plan.orderNo = response.getOrderNo();
		switch (activity.payMethod) {
			case 3:
				// 启动支付宝界面
				activity.awaitingPayConfirm = true;
				activity.order.orderNo = response.getOrderNo();
				// AlipayResultTask makes the Alipay call in doInBackground and handles the status
				// in onPostExecute.
				activity.new AlipayResultTask().execute(response.getRequestStr());
				break;

			case 4:
				// 启动微信支付界面
				activity.awaitingPayConfirm = true;
				activity.plan.orderId = response.getOrderId();
				// Each request field is copied unchanged from the pre-pay response.
				PayReq payReq = new PayReq();
				payReq.appId = "YOUR_WECHAT_APP_ID";
				payReq.partnerId = response.getPartnerid();
				payReq.prepayId = response.getPrepayid();
				payReq.nonceStr = response.getNoncestr();
				payReq.timeStamp = response.getTimestamp();
				payReq.packageValue = response.getPackageValue();
				payReq.sign = response.getSign();
				payReq.extData = "";
				// The progress stays up until a result broadcast calls dismissProgress or the
				// runnable that onResume posts runs.
				activity.wechatProgress = ProgressFragment.showProgress(activity, null);
				activity.wechatPaying = true;
				activity.wxApi.sendPayRequest(payReq);
				activity.order.orderNo = response.getOrderNo();
				break;

			// The balance covers everything, so no payment app is opened and success follows at
			// once.
			case 7:
				activity.onPaySuccess();
				break;
		}
	}

	public static void triggerPay(MethodPaymentActivity activity) {
		activity.pay();
	}

	public static void triggerPaySuccess(MethodPaymentActivity activity) {
		activity.onPaySuccess();
	}

	/**
	 * Builds the payment-failure dialog, marked not cancelable; MethodPaymentDialogListener
	 * receives its button clicks.
	 */
	public static void showPayConfirmDialog(MethodPaymentActivity activity) {
		MethodPaymentDialogListener clickListener = new MethodPaymentDialogListener(activity);
		DialogPlusBuilder builder = DialogFactory.createPaymentFailureDialog(activity);
		builder.clickListener = new OkCancelDialogListener(clickListener);
		builder.cancelable = false;
		builder.create().show();
	}

	public static void queryPayStatus(MethodPaymentActivity activity) {
		// Started with executeOnExecutor on a thread pool, so it can run alongside other request
		// tasks.
		new PayStatusCheckTask(activity, PayStatusResponse.class, activity, "checkPayStatus")
			.executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
	}

	public static PaymentMessageHandler getPayCallback(MethodPaymentActivity activity) {
		return activity.payCallback;
	}

	public static int getBalanceDeduction(MethodPaymentActivity activity) {
		return activity.balanceDeduction;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("选择支付方式");
		Analytics.onResume(this);
		// Both checks below run on every resume, the first one included.
		if (awaitingPayConfirm) {
			// Asked once for each return from the payment app; the dialog's answer takes it on.
			awaitingPayConfirm = false;
			// 向用户确认支付是否已经完成
			String text = getString(R.string.is_complete_payment);
			String positiveText = getString(R.string.complete_payment);
			// The dialog's positive answer reaches MethodPaymentCallback through
			// ChoiceOkDismissListener.
			MethodPaymentCallback clickListener = new MethodPaymentCallback(this);
			DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(this, text, positiveText, false);
			builder.clickListener = new ChoiceOkDismissListener(clickListener);
			builder.create().show();
		}
		// 用户从微信客户端返回后的处理
		if (wechatPaying) {
			// Cleared before posting, so each return from WeChat schedules the progress dismissal only
			// once.
			wechatPaying = false;
			// 处理延迟，不能立刻动快
			new Handler().postDelayed(new MethodPaymentDismissProgressRunnable(MethodPaymentActivity.this), 100);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd("选择支付方式");
		Analytics.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Unregisters the receiver, so no broadcast reaches this activity after it is destroyed.
		if (payResultReceiver != null) {
			LocalBroadcast.getInstance(this).unregisterReceiver(payResultReceiver);
			payResultReceiver = null;
		}
	}

	/**
	 * 发起下单请求拉取支付信息，随后用户必须与界面进行交互
	 */
	private void pay() {
		// The order of checks decides the method: a full-covering balance with its box checked
		// wins, then WeChat, Alipay and credit. For example, balance 3000, amount 2000 and the
		// balance box checked give 7, whatever else is checked.
		if(flows.getBalance() >= plan.amount && cbBalancePay.isChecked()) {
			payMethod = 7;
		} else if(cbWeChat.isChecked()) {
			// Without an installed and supported WeChat, the tap ends here with a toast and no
			// request.
			if (!wxApi.isWxInstalled() || !wxApi.isWxSupported()) {
				AppUtils.showToast(R.string.tip_no_wechat);
				return;
			}
			payMethod = 4;
		} else if(cbAlipay.isChecked()) {
			payMethod = 3;
		} else if(cbCredit.isChecked()) {
			//是信用卡支付，创建信用卡支付界面
			payMethod = 6;
			// Credit payments skip the order request. The plan goes to CreditPayActivity, plus the
			// balance flag and balanceDeduction when the balance box is checked.
			Intent creditPayIntent = new Intent(this, CreditPayActivity.class);
			creditPayIntent.putExtra("dataPlan", plan.toString());
			if(cbBalancePay.isChecked()) {
				creditPayIntent.putExtra("useBalance", cbBalancePay.isChecked());
				creditPayIntent.putExtra("payBalanceAmount", balanceDeduction);
			}
			startActivity(creditPayIntent);
			return;
		}
		// For codes 7, 4 and 3 an order is requested first. handlePrePayResponse then acts on its
		// PrePayResponse according to payMethod.
		new PrePayTask(this, PrePayResponse.class, this, "goPay").executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 处理支付成功之后的后续操作
	 */
	private void onPaySuccess() {
		// Reached from the balance branch of handlePrePayResponse, from triggerPaySuccess, and
		// from a WeChat success broadcast or Alipay status 9000 while the balance box is
		// unchecked.
		AppUtils.showToast("支付成功");
		awaitingPayConfirm = false;
		// Uses the plan.orderId that handlePrePayResponse stored.
		new ImsiFetchTask(this, GetIMSIResponse.class, plan.orderId).executeOnExecutor(BaseRequestTask.THREAD_POOL_EXECUTOR);

		// The plan gets the current time and is attached to the order, which goes as text to
		// OrderDetailActivity. With FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the
		// task, the activities above it are removed.
		plan.paymentDate = System.currentTimeMillis();
		if (order == null) {
			order = new OrderModel();
		}
		order.dataPlan = plan;
		order.orderId = plan.orderId;
		order.orderNo = plan.orderNo;
		order.orderState = "PURCHASED";
		// Receivers of the success action are notified before the detail screen opens.
		LocalBroadcast.getInstance(MethodPaymentActivity.this).sendBroadcast(new Intent("redtea.pay_succ"));
		Intent intent1 = new Intent(MethodPaymentActivity.this, OrderDetailActivity.class);
		intent1.putExtra("order_info", order.toString());
		intent1.putExtra("order_desc", "");
		intent1.putExtra("after_pay", true);
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AppState.fetchOrders(false, null, "");
		startActivity(intent1, AppState.activityOptions);
	}

	/**
	 * An inner class, so it reads and writes the activity's fields directly. It handles only the
	 * three actions registered in onCreate.
	 */
	final class PayResultReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent == null)
				return;

			// 处理微信支付状态的广播
			if ("redtea.wechat.pay_succ".equals(intent.getAction())) {
				wechatPaying = false;
				dismissProgress(MethodPaymentActivity.this);
				// With the balance box checked, success is confirmed through a dialog; otherwise
				// it is accepted at once.
				if(cbBalancePay.isChecked()) {
					// 向用户确认支付是否已经完成
					String text = getString(R.string.is_complete_payment);
					String positiveText = getString(R.string.complete_payment);
					MethodPaymentCallback callback = new MethodPaymentCallback(MethodPaymentActivity.this);
					DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(MethodPaymentActivity.this, text, positiveText, false);
					builder.clickListener = new ChoiceOkDismissListener(callback);
					builder.create().show();
				} else {
					triggerPaySuccess(MethodPaymentActivity.this);
				}
			} else if ("redtea.wechat.pay_failed".equals(intent.getAction())) {
				// A failure only clears the WeChat state and the progress, so the selection stays
				// for another try.
				wechatPaying = false;
				dismissProgress(MethodPaymentActivity.this);
			} else if ("redtea.load_flows".equals(intent.getAction())) {
				//当余额有变时
				flows = AppState.getGson().fromJson(CacheUtils.readCacheFile("flows"), FlowsResponse.class);
				// Recomputes the usable-balance text with the same rule as onCreate: the amount
				// when the balance covers it, otherwise the whole balance.
				balanceText = AppUtils.formatPrice(flows.getBalance());
				tvBalanceInfo.setText(getString(R.string.text_balance_info, balanceText, flows.getBalance() >= plan.amount ? amountText : balanceText));
			}
		}
	}

	/**
	 * Calls AlipayClient.pay in doInBackground with the order string from the pre-pay response,
	 * then checks the returned status in onPostExecute.
	 */
	final class AlipayResultTask extends AsyncTask<String, Integer, String> {
		@Override
		protected final String doInBackground(String... params) {
			AlipayClient client = new AlipayClient(MethodPaymentActivity.this);
			return client.pay(params[0]);
		}

		@Override
		protected final void onPostExecute(String result) {
			super.onPostExecute(result);
			PayResult payResult = new PayResult(result);
			payResult.getResult();
			// Only 9000 leads to success handling. 8000 shows a toast only, and any other status
			// changes nothing.
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				if(cbBalancePay.isChecked()) {
					// 向用户确认支付是否已经完成
					String text = getString(R.string.is_complete_payment);
					String positiveText = getString(R.string.complete_payment);
					MethodPaymentCallback callback = new MethodPaymentCallback(MethodPaymentActivity.this);
					DialogPlusBuilder builder = DialogFactory.createCompletePaymentDialog(MethodPaymentActivity.this, text, positiveText, false);
					builder.clickListener = new ChoiceOkDismissListener(callback);
					builder.create().show();
				} else {
					triggerPaySuccess(MethodPaymentActivity.this);
				}
			} else if (TextUtils.equals(resultStatus, "8000")) {
				AppUtils.showToast(R.string.tip_wait_alipay_confirm);
			}
		}
	}
}
