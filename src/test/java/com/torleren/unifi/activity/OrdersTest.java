/*
 * Runs the order and identity screens against the test backend from AppTestSupport, checking both
 * the requests the backend counts and the state left in AppState's order cache. purchase() creates
 * orders at the backend, cached() finds an order again by id in the cached list, and listeners
 * registered before an action let await() wait for the order-update broadcast that follows a round
 * trip. Refund timing is driven by the refund date stored per order id in ApnPreferences. Local
 * receivers are forgotten after each test so that a screen left open cannot react in the next one.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.view.holder.DataplanViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppTestSupport;
import app.core.BaseFragmentActivity;
import app.core.CacheUtils;
import device.SimShadow;

/** The card's orders (sync, refund, delete) and its identity documents, against the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class OrdersTest extends AppTestSupport {

    @Before
    public void setUp() {
        insertSim(HOME_IMSI, false);
        touchMode();
    }

    @After
    public void tearDown() throws Exception {
        // Local receivers registered by screens in this test are dropped, so none of them hears a
        // later test's broadcasts.
        forgetLocalReceivers();
    }

    /** The identity list, once its status request has come back. */
    private IdentifierListActivity identities() throws InterruptedException {
        IdentifierListActivity list = Robolectric.buildActivity(IdentifierListActivity.class).setup().get();
        // 200 ms of looper time let the status request go out, and settle() lets its response
        // reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        return list;
    }

    private static OrderModel cached(int orderId) {
        // Linear search by id over the cached orders; returns null when the id is absent.
        for (OrderModel order : AppState.getOrders().orders) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void ordersSyncKeepsALocalActivationAndIsCached() throws Exception {
        int orderId = purchase(true).get(0).orderId;
        OrderModel synced = cached(orderId);
        // The synced order carries a data plan that mirrors it: same order id and payment date,
        // key order_ plus the id, 3 days and amount 4500.
        assertEquals("PURCHASED", synced.orderState);
        assertEquals(orderId, synced.dataPlan.orderId);
        assertEquals("order_" + orderId, synced.dataPlan.key);
        assertEquals(3, synced.dataPlan.days);
        assertEquals(4500, synced.dataPlan.amount);
        assertEquals(synced.paymentDate, synced.dataPlan.paymentDate);

        // Activated here while the backend still says purchased: the local activation stays.
        synced.orderState = "ACTIVATED";
        // The state and start date are changed on the cached object itself, so the sync has to
        // merge the backend's copy into it rather than replace it.
        synced.startDate = 12345L;
        // The listener is registered before the fetch so the update broadcast cannot be missed.
        List<Intent> updates = listen("redtea.orders_update");
        AppState.fetchOrders(true, null, "");
        await(updates, 40);
        // After the sync the local activation wins over the backend's purchased state, and the
        // start date reaches the plan and the orders cache file on disk.
        assertEquals("ACTIVATED", cached(orderId).orderState);
        assertEquals(12345L, cached(orderId).startDate);
        assertEquals(12345L, cached(orderId).dataPlan.startDate);
        assertTrue(CacheUtils.readCacheFile("orders").contains("\"startDate\":12345"));

        // Without a registered card nothing is asked.
        AppState.cardProfile = null;
        // With cardProfile null the fetch sends nothing, so the count stays at the two syncs made
        // before it.
        AppState.fetchOrders(true, null, "");
        settle();
        assertEquals(2, server.hits("/order/rtAccount/orders"));
    }

    @Test
    public void refundFromTheOrderSheetFollowsTheThirteenMinuteRule() throws Exception {
        ArrayList<OrderModel> orders = purchase(true);
        int orderId = orders.get(0).orderId;
        // A refund date one minute old: 60,000 ms is under the 13-minute window of 780,000 ms, so
        // the sheet shows the wait prompt.
        ApnPreferences.saveRefundDate(String.valueOf(orderId), System.currentTimeMillis() - 60 * 1000);
        SlidingOrderDetailActivity page = Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible().get();
        settle();
        // right_title opens the order sheet, and its refund entry opens the confirmation holding
        // either the wait prompt or the refund details.
        page.findViewById(R.id.right_title).performClick();
        page.findViewById(R.id.refund).performClick();
        settle();
        // Activation was asked a minute ago: the prompt to wait, and no refund.
        assertEquals(page.getString(R.string.refund_prompt), text(page, R.id.content));
        // Confirming the wait prompt sends no refund request.
        page.findViewById(R.id.ok).performClick();
        settle();
        assertEquals(0, server.hits("/order/rtAccount/refund"));

        // Fourteen minutes is 840,000 ms, past the 780,000 ms window, so this time the refund
        // details are shown and confirming sends the refund.
        ApnPreferences.saveRefundDate(String.valueOf(orderId), System.currentTimeMillis() - 14 * 60 * 1000);
        List<Intent> updates = listen("redtea.orders_update");
        page.findViewById(R.id.right_title).performClick();
        page.findViewById(R.id.refund).performClick();
        settle();
        assertEquals(page.getString(R.string.refund_details), text(page, R.id.content));
        page.findViewById(R.id.ok).performClick();
        // The refund has gone through once the order-update broadcast arrives; the cached order is
        // then REFUNDING.
        await(updates, 40);
        assertEquals(1, server.hits("/order/rtAccount/refund"));
        assertEquals("REFUNDING", cached(orderId).orderState);
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        // The alert reporting the refund is closed by its negative button, which also finishes the
        // page.
        told.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void orderPagerActsOnTheOrderOnScreenAndReleasesEveryPage() throws Exception {
        // An empty order list is set up and destroyed first, so the pager must cope with having no
        // page at all.
        Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", new ArrayList<OrderModel>())).setup().destroy();
        ArrayList<OrderModel> orders = purchase(true, false, true);
        // The receiver count before the pager opens is the baseline the final check compares with
        // after destroy.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        ActivityController<SlidingOrderDetailActivity> controller = Robolectric.buildActivity(
                SlidingOrderDetailActivity.class, new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible();
        SlidingOrderDetailActivity page = controller.get();
        settle();
        // The first order is paid; the page built beside it holds the unpaid one.
        for (int item : new int[] {0, 1, 2, 0}) {
            // Items 0, 1, 2 and back to 0 are shown without smooth scrolling; refund is hidden
            // only on item 1, the unpaid order, so the sheet follows the page on screen.
            page.viewPager.setCurrentItem(item, false);
            settle();
            page.findViewById(R.id.right_title).performClick();
            assertEquals(item == 1 ? View.GONE : View.VISIBLE, page.findViewById(R.id.refund).getVisibility());
            // cancle closes the sheet before the next item is shown.
            page.findViewById(R.id.cancle).performClick();
            settle();
        }
        // The indicator draws one segment an order, also after drawing has sized it again.
        final int[] segments = {0};
        // This Canvas only counts drawPath calls, one for each indicator segment.
        Canvas canvas = new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                segments[0]++;
            }
        };
        // The first draw may resize the indicator; the count is reset after settling and only the
        // second draw is checked: 3 segments for 3 orders.
        page.slidingIconView.draw(canvas);
        settle();
        segments[0] = 0;
        page.slidingIconView.draw(canvas);
        assertEquals(3, segments[0]);
        controller.pause().stop().destroy();
        // Destroying the pager must unregister every receiver its pages registered.
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void cancellingAnUnpaidOrderRowDeletesIt() throws Exception {
        // Two orders are purchased; each is bound into a fresh list row hosted by a plain
        // BaseFragmentActivity.
        ArrayList<OrderModel> orders = purchase(false, true);
        Activity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        List<Intent> updates = listen("redtea.orders_update");
        for (OrderModel order : orders) {
            // The row is built with 6 and an empty map as they stand; its dialog and task activity
            // are set by hand because no list adapter sets them here.
            DataplanViewHolder row = new DataplanViewHolder(LayoutInflater.from(host)
                    .inflate(R.layout.dataplan_list_item, null), 6, new HashMap<>());
            row.dialogActivity = row.taskActivity = (BaseFragmentActivity) host;
            row.bindPlan(order.dataPlan);
            // The row's refund button offers deletion, and the alert's positive button confirms it
            // for each order.
            row.itemView.findViewById(R.id.refund_btn).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        // Both deletions reach the backend, but only one order-update broadcast follows, for the
        // order actually deleted.
        assertEquals(2, server.hits("/order/rtAccount/delete"));
        // Orders come newest first: the paid one is refused with the backend's reason.
        assertEquals("PURCHASED", cached(orders.get(0).orderId).orderState);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("cannot be deleted"));
        assertEquals("DELETED", cached(orders.get(1).orderId).orderState);
        assertEquals(1, updates.size());
    }

    @Test
    public void identityDocumentIsSubmittedAndItsReviewShown() throws Exception {
        purchase();
        IdentifierListActivity list = identities();
        assertEquals(1, server.hits("/identity/status"));
        // Before any submission the passport row shows its not-added text and opens the form with
        // type 0.
        assertEquals("未添加", text(list, R.id.detail_passport));
        list.findViewById(R.id.row_passport).performClick();
        Intent form = next();
        assertEquals(0, form.getIntExtra("type", -1));

        IdentifierDetailActivity detail = Robolectric.buildActivity(IdentifierDetailActivity.class, form).setup().get();
        // right_text is the submit control; it stays disabled without a photo even with all three
        // text fields filled.
        View submit = detail.findViewById(R.id.right_text);
        detail.lastName.setText("CHAN");
        detail.firstName.setText("TAI MAN");
        detail.passportNum.setText("K12345678");
        assertFalse("no photo yet", submit.isEnabled());
        // The photo panel asks for an image with startActivityForResult; a 40 by 30 PNG written to
        // the cache dir is returned as the result's data URI, which enables submit.
        detail.findViewById(R.id.photo_panel).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = new File(detail.getCacheDir(), "passport.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(submit.isEnabled());
        submit.performClick();
        settle();
        // The submitted body names the passport type and carries the typed first name and number;
        // the picture field ends in " bytes".
        JsonObject sent = server.lastRequest("/identity/submit");
        assertEquals("PASSPORT", sent.get("identificationType").getAsString());
        assertEquals("TAI MAN", sent.get("firstName").getAsString());
        assertEquals("K12345678", sent.get("identificationCode").getAsString());
        assertTrue(sent.get("indetificationPicture").getAsString().endsWith(" bytes"));

        // Under review: the row says so and opens the status dialog, whose button only closes it.
        list = identities();
        // The reloaded list shows the under-review text, and the status dialog's title includes
        // 5678, the last four characters of K12345678.
        assertEquals("审核中", text(list, R.id.detail_passport));
        list.findViewById(R.id.row_passport).performClick();
        settle();
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertTrue(title.getText().toString().contains("5678"));
        // The dialog's button closes the dialog but leaves the list open.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(list.isFinishing());

        // The backend marks the passport denied; reopening the list fetches the new status.
        server.reviewIdentity(ICCID, "PASSPORT", "DENIED");
        list = identities();
        list.findViewById(R.id.row_passport).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals("denied: the form again", 0, next().getIntExtra("type", -1));

        // After approval, the dialog's button broadcasts a main jump to page 0 and finishes the
        // list.
        server.reviewIdentity(ICCID, "PASSPORT", "APPROVED");
        List<Intent> jumps = listen("redtea.main_jump");
        list = identities();
        assertEquals("审核已通过", text(list, R.id.detail_passport));
        list.findViewById(R.id.row_passport).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        settle();
        assertEquals(0, jumps.get(0).getIntExtra("page", -1));
        assertTrue(list.isFinishing());
    }
}
