/*
 * Drives the payment screen and the purchase-complete screen against the test backend from
 * AppTestSupport, with AlipayClient's cashier activity and its settable result status deciding
 * whether a payment goes through. openPayment() records each screen so tearDown can close it,
 * choose() taps a row and reads the check marks, and passCashier() lets the cashier open and close
 * so its result reaches the payment screen. One test sets the unifi.server system property to an
 * unreachable port for the offline case.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torleren.unifi.R;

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

import java.util.ArrayList;
import java.util.List;

import app.core.AlipayClient;
import app.core.AppState;
import app.core.AppTestSupport;
import device.SimShadow;

/** The second payment screen (PaymentActivity) and the purchase-complete screen with its suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class PaymentScreensTest extends AppTestSupport {
    private Application app;
    /** Screens left open, closed after each test so that their receivers hear no later test. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        touchMode();
        app = RuntimeEnvironment.getApplication();
        insertCard();
        registerInApp();
        // Starts left over from setup are cleared, so getNextStartedActivity in a test returns
        // only what that test started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // The result status is put back to 6001, so a 9000 set by one test does not carry into the
        // next.
        AlipayClient.setResultStatus("6001");
    }

    private PaymentActivity openPayment() throws InterruptedException {
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class,
                new Intent(app, PaymentActivity.class).putExtra("plan", PLAN)).setup();
        // Each screen is recorded so tearDown closes it even when the test stops early.
        opened.add(payment);
        settle();
        return payment.get();
    }

    /** Taps a row of the payment list; returns the rows' check marks. */
    private boolean[] choose(PaymentActivity activity, int row) throws InterruptedException {
        ListView list = activity.findViewById(android.R.id.list);
        // A negative row only reads the marks, which shows the default choice.
        if (row >= 0) {
            list.performItemClick(list.getChildAt(row), row, row);
            settle();
        }
        // The list is read as three rows; each mark comes from that row's checkbox.
        boolean[] checked = new boolean[3];
        for (int i = 0; i < 3; i++) {
            checked[i] = ((CheckBox) list.getChildAt(i).findViewById(R.id.cb_item_payment)).isChecked();
        }
        return checked;
    }

    /** Alipay's cashier opens over the screen and is left at once. */
    private void passCashier() throws InterruptedException {
        // The cashier must start within the await bound of 50; its whole lifecycle is then run so
        // its result is delivered back.
        Intent cashier = awaitStarted(50);
        assertEquals(AlipayClient.Cashier.class.getName(), cashier.getComponent().getClassName());
        Robolectric.buildActivity(AlipayClient.Cashier.class, cashier).setup().pause().stop().destroy();
        settle();
    }

    @Test
    public void alipayOnTheSecondPaymentScreenStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        List<Intent> paid = listen("redtea.pay_succ");
        PaymentActivity activity = openPayment();
        assertEquals("Japan Unlimited 4G(5 days)", text(activity, R.id.order_name));
        // The total 115.00 reaches the backend as amount 11500, the price in hundredths; choosing
        // row 1 sends payMethod 3.
        assertEquals(activity.getString(R.string.money_symbol) + "115.00", text(activity, R.id.total_money));
        assertTrue(choose(activity, 1)[1]);
        tap(activity, R.id.done);
        assertEquals(3, server.lastRequest("/payment/purchase/prepay").get("payMethod").getAsInt());
        assertEquals(11500, server.lastRequest("/payment/purchase/prepay").get("amount").getAsInt());
        // The first cashier pass runs with the unpaid status: no pay-success broadcast and no next
        // screen.
        passCashier();
        assertTrue(paid.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Paid the second time: the same order, then the success steps.
        int orderId = PaymentActivity.getPlan(activity).orderId;
        AlipayClient.setResultStatus("9000");
        tap(activity, R.id.done);
        assertEquals(orderId, server.lastRequest("/payment/purchase/prepay").get("orderId").getAsInt());
        // The backend is told the order is paid before the cashier returns, so the screen's check
        // finds it paid.
        server.markPaid(orderId);
        passCashier();
        // Success gives one pay-success broadcast, a toast, one IMSI request, and the order detail
        // opened with after_pay set.
        assertEquals(1, paid.size());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.hits("/order/rtAccount/getIMSI"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("after_pay", false));
    }

    @Test
    public void walletRowsWaitForTheNetworkAndTheCardRowOpensTheCardForm() throws Exception {
        // Port 1 on localhost is unreachable, so the screen opens offline.
        System.setProperty("unifi.server", "http://127.0.0.1:1");
        PaymentActivity offline = openPayment();
        // Offline, the card row at index 2 is the one checked; done opens the card form with the
        // plan as JSON, whose id 101 is parsed back.
        assertTrue("only the card row can be chosen", choose(offline, -1)[2]);
        tap(offline, R.id.done);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditPayActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(101, AppState.getGson().fromJson(card.getStringExtra("dataPlan"),
                com.torleren.unifi.model.PlanModel.class).id);

        // Pointed back at the test server, wallet row 0 is checked; done then only shows the
        // no-wallet tip and sends no prepay.
        System.setProperty("unifi.server", server.baseUrl());
        PaymentActivity online = openPayment();
        assertTrue(choose(online, -1)[0]);
        tap(online, R.id.done);
        assertEquals(online.getString(R.string.tip_no_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/payment/purchase/prepay"));
    }

    @Test
    public void purchaseCompleteShowsTheBoughtPlanThenTheSuggestionsAndLeavesForTheOrders() throws Exception {
        List<Intent> jumps = listen("redtea.main_jump");
        // A description is inserted before the plan's final brace by replacing its closing "}]}".
        String plan = PLAN.replace("}]}", "}],\"description\":\"2 GB a day\"}");
        ActivityController<AfterPayActivity> afterPay = Robolectric.buildActivity(AfterPayActivity.class,
                new Intent().putExtra("plan", plan)).setup();
        AfterPayActivity activity = afterPay.get();
        settle();
        assertEquals(1, server.hits("/v1/dataPlan/suggests"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int suggestions = AppState.getPlansResponse().dataPlans.length;
        assertTrue(suggestions > 0);
        // The list holds two rows besides one per suggestion from the suggests request.
        assertEquals(2 + suggestions, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.suggests_label), text(activity, R.id.text));

        // Back finishes the screen and broadcasts one main jump to page 1.
        pressBack(activity);
        assertTrue(activity.isFinishing());
        assertEquals(1, jumps.size());
        assertEquals(1, jumps.get(0).getIntExtra("page", -1));
        afterPay.pause().stop().destroy();
    }
}
