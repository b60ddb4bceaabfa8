/*
 * Drives the plan purchase flow under Robolectric against the test server from AppTestSupport.
 * Most tests open MethodPaymentActivity with the PLAN JSON as its "plan" extra, pick a payment row
 * and tap pay. They then check the server's recorded requests, toasts, dialogs, broadcasts and the
 * next started activity. Every test starts with a card inserted and registered and an empty queue
 * of started activities. The Alipay cashier runs as its own activity, so passCashier walks the
 * paying screen through the stop and restart that leaving it causes, and tearDown puts back the
 * cashier's result status.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torleren.unifi.R;
import com.torleren.unifi.model.FlowsResponse;
import com.torleren.unifi.view.holder.DataplanViewHolder;
import com.torleren.unifi.wxapi.WXEntryActivity;
import com.torleren.unifi.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import app.core.AlipayClient;
import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppTestSupport;
import app.core.BaseActivity;
import app.core.CacheUtils;
import app.core.LocalBroadcast;
import device.SimShadow;

/** Buying a plan: the card check, the payment screen, Alipay, credit card and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class PaymentTest extends AppTestSupport {
    /**
     * Read again in each setUp; used to build intents and to inspect which activities were
     * started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        touchMode();
        app = RuntimeEnvironment.getApplication();
        insertCard();
        registerInApp();
        // Starts launched while the card was inserted and registered are dropped, so awaitStarted
        // and getNextStartedActivity in a test see only that test's own launches.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // The status is set through a static call and is not reset by the runner, so putting back
        // "6001" keeps a status set by one test from reaching the next.
        AlipayClient.setResultStatus("6001");
    }

    /**
     * Runs the screen through setup (create, start, resume); settle lets its startup requests,
     * such as the online check that enables WeChat, finish before the caller reads any view.
     */
    private ActivityController<MethodPaymentActivity> openPayment(String plan) throws InterruptedException {
        ActivityController<MethodPaymentActivity> payment = Robolectric.buildActivity(MethodPaymentActivity.class,
                new Intent(app, MethodPaymentActivity.class).putExtra("plan", plan)).setup();
        settle();
        return payment;
    }

    /** Alipay's cashier comes over the paying screen and is left; the screen resumes. */
    private void passCashier(ActivityController<MethodPaymentActivity> payment) throws InterruptedException {
        // The pay tap must already have launched the cashier; its intent is taken from the started
        // queue and checked to be AlipayClient.Cashier before anything else runs.
        Intent cashier = awaitStarted(100);
        assertEquals(AlipayClient.Cashier.class.getName(), cashier.getComponent().getClassName());
        // The paying screen is paused and stopped first, then the cashier runs its whole life,
        // then the paying screen restarts and resumes; that return is what brings up the
        // completion question in the Alipay tests.
        payment.pause().stop();
        Robolectric.buildActivity(AlipayClient.Cashier.class, cashier).setup().pause().stop().destroy();
        payment.restart().resume();
        settle();
    }

    /**
     * The id must name a CheckBox, or the cast fails.
     */
    private static boolean checked(MethodPaymentActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static String money(MethodPaymentActivity activity, String amount) {
        return activity.getString(R.string.money_symbol) + amount;
    }

    @Test
    public void paymentScreenShowsAmountBalanceAndOffersWechatOnceOnline() throws Exception {
        // Port 1 on the loopback address takes no connection, so this screen opens without the
        // server: WeChat stays disabled and the credit card is the ticked method.
        System.setProperty("unifi.server", "http://127.0.0.1:1");
        MethodPaymentActivity offline = openPayment(PLAN).get();
        assertFalse(offline.findViewById(R.id.cb_wechat).isEnabled());
        assertTrue(checked(offline, R.id.cb_credit));
        // Pointing back at the test server before the second screen opens lets its online check
        // succeed.
        System.setProperty("unifi.server", server.baseUrl());

        MethodPaymentActivity activity = openPayment(PLAN).get();
        // 5 days at 25.00, less the 5-day tier of 10.00
        assertEquals(money(activity, "115.00"), text(activity, R.id.tv_amount));
        assertEquals("Japan Unlimited 4G(5 days)", text(activity, R.id.tv_order_name));
        assertTrue(activity.findViewById(R.id.cb_wechat).isEnabled());
        // Online, WeChat becomes the default and the credit card is unticked, so one method is
        // ticked at a time.
        assertTrue(checked(activity, R.id.cb_wechat));
        assertFalse(checked(activity, R.id.cb_credit));
        // The new card's 10.00 covers part of the amount.
        assertEquals(activity.getString(R.string.text_balance_info, "10.00", "10.00"), text(activity, R.id.tv_balance_info));
        // Ticking the balance row takes the deductible 10.00 off the amount, 115.00 - 10.00 =
        // 105.00, and shows it as a negative balance line; the ticked payment method is left as it
        // was.
        tap(activity, R.id.rl_balance_pay);
        assertEquals(money(activity, "105.00"), text(activity, R.id.tv_amount));
        assertEquals("-" + money(activity, "10.00"), text(activity, R.id.tv_balance_price));
        assertTrue(checked(activity, R.id.cb_wechat));

        // A new balance that still covers part of the amount is shown as all deductible.
        FlowsResponse flows = new FlowsResponse();
        // The balance is kept in hundredths, so 2000 is shown as "20.00"; the amount is still
        // above it, so all 20.00 can be deducted.
        flows.setBalance(2000);
        CacheUtils.writeCacheFile("flows", flows);
        // The screen reloads the balance from the "flows" cache on this broadcast, so the cache
        // must be written first.
        LocalBroadcast.getInstance(app).sendBroadcast(new Intent("redtea.load_flows"));
        settle();
        assertEquals(activity.getString(R.string.text_balance_info, "20.00", "20.00"), text(activity, R.id.tv_balance_info));
    }

    @Test
    public void alipayPaymentEndsUnpaidAndTheScreenSaysSo() throws Exception {
        // Collects pay-success broadcasts; on this unpaid path the list must stay empty.
        List<Intent> paid = listen("redtea.pay_succ");
        ActivityController<MethodPaymentActivity> payment = openPayment(PLAN);
        MethodPaymentActivity activity = payment.get();
        tap(activity, R.id.rl_alipay);
        tap(activity, R.id.btn_payment);
        // The prepay body carries the Alipay row's method code 3, the amount in hundredths (115.00
        // becomes 11500) and the 5 days as count.
        JsonObject prepay = server.lastRequest("/payment/purchase/prepay");
        assertEquals(3, prepay.get("payMethod").getAsInt());
        assertEquals(11500, prepay.get("amount").getAsInt());
        assertEquals(5, prepay.get("count").getAsInt());
        passCashier(payment);

        assertEquals(activity.getString(R.string.is_complete_payment), text(activity, R.id.content));
        tap(activity, R.id.ok);
        // OK makes a single status check; the server has not marked the order paid, so the dialog
        // turns to the failure text, a toast says it is unpaid, and neither a broadcast nor a new
        // screen follows.
        assertEquals(1, server.hits("/order/rtAccount/checkPayStatus"));
        assertEquals(activity.getString(R.string.pay_failure_content), text(activity, R.id.content));
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("has not been paid"));
        assertTrue(paid.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        // "Pay again" reuses the order.
        tap(activity, R.id.cancel);
        // Cancel on the failure dialog is the pay-again button: a second prepay goes out with the
        // orderId kept in the screen's plan instead of a new order.
        assertEquals(2, server.hits("/payment/purchase/prepay"));
        assertEquals(MethodPaymentActivity.getPlan(activity).orderId,
                server.lastRequest("/payment/purchase/prepay").get("orderId").getAsInt());
        passCashier(payment);

        // Answered once, the question is not asked again when the user comes back to the screen.
        tap(activity, R.id.cancel);
        // Cancel here closes the second question; after another stop and restart no dialog content
        // view is on screen.
        payment.pause().stop().restart().resume();
        settle();
        assertNull(activity.findViewById(R.id.content));
    }

    @Test
    public void aPaymentTheTestMarksPaidRunsTheSuccessStepsOnce() throws Exception {
        List<Intent> paid = listen("redtea.pay_succ");
        ActivityController<MethodPaymentActivity> payment = openPayment(PLAN);
        MethodPaymentActivity activity = payment.get();
        tap(activity, R.id.rl_alipay);
        // The result is set before the pay tap, so the cashier that tap starts returns it.
        AlipayClient.setResultStatus("9000");
        tap(activity, R.id.btn_payment);
        int orderId = MethodPaymentActivity.getPlan(activity).orderId;
        // The order id exists only after the prepay, so the server is marked after the tap and
        // before the cashier returns.
        server.markPaid(orderId);
        passCashier(payment);
        // The extra settle lets the steps that follow a passed status check finish.
        settle();

        // The success steps run once: one pay broadcast and one IMSI request.
        assertEquals(1, paid.size());
        assertEquals(1, server.hits("/order/rtAccount/getIMSI"));
        // The IMSI is stored both ways in ApnPreferences: the order id as a string maps to the
        // IMSI, and the IMSI maps back to the order id.
        String imsi = ApnPreferences.getPreferences().getString(String.valueOf(orderId), null);
        assertEquals(orderId, ApnPreferences.getPreferences().getInt(imsi, 0));
        // The order detail screen opens flagged as after payment, with the order now PURCHASED,
        // and no second screen follows.
        Intent detail = awaitStarted(100);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("after_pay", false));
        assertTrue(detail.getStringExtra("order_info").contains("PURCHASED"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedPaymentsShowTheirMessageOrTheFailureDialog() throws Exception {
        MethodPaymentActivity activity = openPayment(PLAN).get();
        // WeChat is ticked by default online; the tap stops at the no-WeChat toast before any
        // prepay reaches the server.
        tap(activity, R.id.btn_payment);
        assertEquals(activity.getString(R.string.tip_no_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/payment/purchase/prepay"));

        // A stale price: the backend's "618" message shows, no dialog.
        MethodPaymentActivity stale = openPayment(PLAN.replace("\"finalPrice\":2500", "\"finalPrice\":2000")).get();
        tap(stale, R.id.rl_alipay);
        tap(stale, R.id.btn_payment);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("The price has changed"));
        assertNull(stale.findViewById(R.id.content));

        // A plan id the server does not know takes the other refusal path: the failure dialog,
        // whose OK closes the screen.
        MethodPaymentActivity unknown = openPayment(PLAN.replace("\"id\":101", "\"id\":999")).get();
        tap(unknown, R.id.rl_alipay);
        tap(unknown, R.id.btn_payment);
        assertEquals(unknown.getString(R.string.pay_failure_content), text(unknown, R.id.content));
        tap(unknown, R.id.ok);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void creditCardIsEncryptedAndPaidOnlyWhenTheTestAllows() throws Exception {
        // Collects pay-success broadcasts: the refused card payment must send none and the
        // accepted one exactly one.
        List<Intent> paid = listen("redtea.pay_succ");
        MethodPaymentActivity method = openPayment(PLAN).get();
        tap(method, R.id.rl_credit);
        tap(method, R.id.btn_payment);
        // The credit card row opens CreditPayActivity instead of paying from this screen.
        Intent start = awaitStarted(100);
        assertEquals(CreditPayActivity.class.getName(), start.getComponent().getClassName());
        CreditPayActivity activity = Robolectric.buildActivity(CreditPayActivity.class, start).setup().get();

        // Finishing with empty fields only toasts that the card information is invalid.
        tap(activity, R.id.btn_finish);
        assertEquals(activity.getString(R.string.credit_card_info_invalid), ShadowToast.getTextOfLatestToast());
        // The number field groups digits in fours as they are set, so 16 digits read back with
        // three spaces.
        activity.mCardNumber.setText("4111111111111111");
        assertEquals("4111 1111 1111 1111", activity.mCardNumber.getText().toString());
        ((EditText) activity.findViewById(R.id.card_name)).setText("Ann Lee");
        activity.mCardCode.setText("737");
        // Each picker, month then year, is opened and confirmed with the submit button; the month
        // read back is 6 both from getExpiry and in the month label.
        tap(activity, R.id.month);
        tap(activity, R.id.btn_submit_order);
        tap(activity, R.id.year);
        tap(activity, R.id.btn_submit_order);
        assertEquals(6, CreditPayActivity.getExpiry(activity)[0]);
        assertEquals("6" + activity.getString(R.string.month), activity.mMonthText.getText().toString());

        // The pay request goes out with method code 6, and the card reaches the server as a
        // cardEncryptedJson string, not as the number typed.
        tap(activity, R.id.btn_finish);
        settle();
        assertEquals(6, server.lastRequest("/payment/purchase/prepay").get("payMethod").getAsInt());
        assertTrue(server.lastRequest("/payment/process/creditCard").get("cardEncryptedJson").getAsString()
                .startsWith("adyenan"));
        // By default the server refuses card payments: a toast, no pay broadcast, and the card
        // screen stays open for another try.
        assertEquals("The card payment was refused", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isEmpty());
        assertFalse(activity.isFinishing());

        // With payments allowed, the same tap succeeds. There is one broadcast and the detail
        // screen opens after payment. The card and payment screens both finish, and the order list
        // is fetched once with its first order PURCHASED.
        server.setPaymentsSucceed(true);
        tap(activity, R.id.btn_finish);
        settle();
        assertEquals(1, paid.size());
        Intent detail = awaitStarted(100);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("after_pay", false));
        assertTrue(activity.isFinishing());
        assertTrue(method.isFinishing());
        assertEquals(1, server.hits("/order/rtAccount/orders"));
        assertEquals("PURCHASED", AppState.getOrders().orders[0].orderState);
    }

    @Test
    public void wechatAnswerBecomesThePayBroadcast() throws Exception {
        // WeChat's success and failure broadcasts are counted in separate lists.
        List<Intent> paid = listen("redtea.wechat.pay_succ");
        List<Intent> failed = listen("redtea.wechat.pay_failed");
        // WeChat's answer to a pay request, in the envelope the SDK checks.
        String content = "weixin://pay", wechat = "com.tencent.mm";
        // An errcode of 0 makes this a successful answer; the extras are laid out as the WeChat
        // SDK reads them from an incoming intent.
        Intent answer = new Intent(app, WXPayEntryActivity.class)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", wechat)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, wechat))
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0);
        // The pay entry turns the answer into one success broadcast and finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        settle();
        assertEquals(1, paid.size());
        // Putting -2 on the same intent replaces the 0, and the answer becomes one failure
        // broadcast.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer.putExtra("_wxapi_baseresp_errcode", -2)).setup();
        settle();
        assertEquals(1, failed.size());
        // The sign-in entry takes WeChat's answers and sends no pay broadcast.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // Both counts stay at one, so only the pay entry turns answers into pay broadcasts.
        settle();
        assertEquals(1, paid.size());
        assertEquals(1, failed.size());
    }

    @Test
    public void cardCheckSendsAValidCardToPaymentAndAnExpiredOneToRegistration() throws Exception {
        // The plan list's screen hosts the row, its progress and its tasks.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The holder's plan and its host activities are set by hand before purchase() is called.
        DataplanViewHolder holder = new DataplanViewHolder(View.inflate(host, R.layout.dataplan_list_item, null), 10,
                new HashMap<>());
        holder.fragmentActivity = host;
        holder.taskActivity = host;
        holder.dialogActivity = host;
        holder.plan = AppState.getGson().fromJson(PLAN, com.torleren.unifi.model.PlanModel.class);
        // With a valid card, purchase opens the payment screen and passes the plan as JSON under
        // "plan", here plan 101.
        holder.purchase();
        Intent pay = awaitStarted(100);
        assertEquals(MethodPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(101, AppState.getGson().fromJson(pay.getStringExtra("plan"),
                com.torleren.unifi.model.PlanModel.class).id);

        // Once the server reports the card expired, the same purchase opens card registration with
        // action 3 and a non-empty expiry time, unlike the action 2 used when there is no card
        // profile in PlansTest.
        server.expireCard(ICCID);
        holder.purchase();
        Intent register = awaitStarted(100);
        assertEquals(RegisterCardActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(3, register.getIntExtra("action", 0));
        assertFalse(register.getStringExtra("expired_time").isEmpty());
    }
}
