/*
 * Robolectric tests of SIM activation: the step-by-step activate guide, provisioning an order from
 * either order pager until the SIM loads its profile, the failure and refusal paths, the manual
 * APN check screen, and writing the APN into a fake telephony provider when a loaded SIM has
 * carrier privileges. Every test starts from the home SIM without carrier privileges, set in
 * setUp. Tests register their broadcast listeners before the click that leads to the broadcast, so
 * the result is caught. walkGuide and loadProfileDuringProgress are shared by the pager tests.
 * tearDown unregisters local receivers, so the SIM-swapping receiver from one test cannot fire in
 * the next.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;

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

import app.core.ApnCheckActivity;
import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppTestSupport;
import app.core.LocalBroadcast;
import device.SimShadow;
import device.TelephonyProvider;

/** Activation: the guide, provisioning and its progress on both order pagers, APN setup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class ActivationTest extends AppTestSupport {

    @Before
    public void setUp() {
        // The second argument of insertSim is whether the app has carrier privileges on that SIM;
        // false means the user sets the APN by hand.
        insertSim(HOME_IMSI, false);
        // A short poll period makes the activation progress polls come round quickly enough for
        // the pager tests to await their result.
        AppState.pollPeriod = 1;
        touchMode();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, a receiver from loadProfileDuringProgress would stay on the local
        // broadcaster and swap the SIM in later tests.
        forgetLocalReceivers();
    }

    /** Taps through the guide that an activate button started; its last step sends redtea.activate. */
    static void walkGuide(Intent started) throws InterruptedException {
        // The pager's button must start the guide, not activate directly; a different target fails
        // here before any clicks.
        assertEquals(ActivateGuideActivity.class.getName(), started.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(ActivateGuideActivity.class, started).setup().get();
        // "ignore" skips the system settings step, and the first btn_go click moves to the second
        // step. The second click, now labelled go_activate, finishes the guide and sends the
        // broadcast.
        guide.findViewById(R.id.ignore).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        assertTrue(guide.isFinishing());
    }

    /** From now on, the SIM answers with the profile the app received for orderId, as it loads it. */
    static void loadProfileDuringProgress(final int orderId) {
        // The IMSI is read when the broadcast arrives, not now, because the app stores it under
        // the order id only after provisioning. If nothing is stored yet, an empty IMSI is
        // inserted.
        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                insertSim(ApnPreferences.getPreferences().getString(String.valueOf(orderId), ""), false);
            }
        }, new IntentFilter("redtea.activating.order"));
    }

    @Test
    public void guideWalksItsStepsAndNamesTheOrderToActivate() throws Exception {
        // Listening starts before the guide is built, so the single activate broadcast from its
        // last step is recorded.
        List<Intent> activate = listen("redtea.activate");
        ActivityController<ActivateGuideActivity> controller = Robolectric.buildActivity(ActivateGuideActivity.class,
                new Intent().putExtra("order_id", 1005)).setup();
        ActivateGuideActivity guide = controller.get();
        View root = guide.getWindow().getDecorView();
        assertEquals(guide.getString(R.string.toolbar_title_activate_first), text(root, R.id.toolbar_title));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.note_apn).getVisibility());
        guide.findViewById(R.id.btn_go).performClick();
        // The first btn_go leaves for the system settings without changing the step; the roaming
        // question comes only after returning.
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        // Back from the settings: the roaming question; "it is on" moves to the next step.
        controller.pause().stop().restart().resume();
        settle();
        guide.findViewById(R.id.cancel).performClick();
        settle();
        assertEquals(guide.getString(R.string.toolbar_title_activate_second), text(root, R.id.toolbar_title));
        assertEquals(View.GONE, guide.findViewById(R.id.note_apn).getVisibility());
        // left_text steps back from the second step to the first, as the restored toolbar title
        // shows.
        guide.findViewById(R.id.left_text).performClick();
        assertEquals(guide.getString(R.string.toolbar_title_activate_first), text(root, R.id.toolbar_title));
        guide.findViewById(R.id.ignore).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        assertEquals(guide.getString(R.string.go_activate), text(root, R.id.btn_go));
        guide.findViewById(R.id.btn_go).performClick();
        settle();
        assertTrue(guide.isFinishing());
        // Exactly one broadcast, and it carries the order_id extra the guide was started with
        // (1005), not a default.
        assertEquals(1, activate.size());
        assertEquals(1005, activate.get(0).getIntExtra("order_id", 0));

        // With carrier privileges, the APN note is hidden from the start, and second_left_text
        // closes the guide without walking it.
        insertSim(HOME_IMSI, true);
        ActivateGuideActivity privileged = Robolectric.buildActivity(ActivateGuideActivity.class).setup().get();
        assertEquals("the app sets the APN itself", View.GONE, privileged.findViewById(R.id.note_apn).getVisibility());
        privileged.findViewById(R.id.second_left_text).performClick();
        assertTrue(privileged.isFinishing());
    }

    @Test
    public void orderPageProvisionsTheChosenOrderAndActivatesWhenTheSimLoadsIt() throws Exception {
        // Two orders are bought, so the pager has two pages, and only the shown one may be
        // provisioned.
        ArrayList<OrderModel> orders = purchase(true, true);
        ActivityController<OrderDetailSlidingActivity> controller = Robolectric.buildActivity(
                OrderDetailSlidingActivity.class, new Intent().putParcelableArrayListExtra("order_info", orders));
        OrderDetailSlidingActivity pager = controller.setup().visible().get();
        settle();
        List<Intent> result = listen("redtea.activated.success", "redtea.activated.fail");
        pager.findViewById(R.id.order_detail_button).performClick();
        Intent started = next();
        // The order id comes from the intent the click started; it must match the first page's
        // order.
        int orderId = started.getIntExtra("order_id", 0);
        assertEquals(orders.get(0).orderId, orderId);
        // The receiver must be registered before the guide's broadcast, because provisioning
        // starts from it.
        loadProfileDuringProgress(orderId);
        // The guide covers the pages; its broadcast arrives before they resume.
        controller.pause().stop();
        walkGuide(started);
        // Running the main looper while the pages are stopped delivers the activate broadcast and
        // starts provisioning before they resume.
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        await(result, 40);

        // A single getIMSI call shows that only the chosen order was asked for a profile.
        assertEquals("the other page's order stays", 1, server.hits("/order/rtAccount/getIMSI"));
        assertEquals(1, server.hits("/simCard/order/provision"));
        String imsi = ApnPreferences.getPreferences().getString(String.valueOf(orderId), "");
        // The stored IMSI begins with the stored home network "45400" and maps back to the order
        // id. The APN and home network are kept under "local_apn" and "local_hplmn" keys followed
        // by that IMSI.
        assertTrue(imsi.startsWith("45400"));
        assertEquals(orderId, ApnPreferences.getPreferences().getInt(imsi, 0));
        assertEquals("globaldata", ApnPreferences.getPreferences().getString("local_apn" + imsi, ""));
        assertEquals("45400", ApnPreferences.getPreferences().getString("local_hplmn" + imsi, ""));
        assertEquals("redtea.activated.success", result.get(0).getAction());
        assertEquals(orderId, AppState.activatedOrderId);
        assertEquals(orderId, ApnPreferences.getPreferences().getInt("last_order_id", 0));
        settle();
        // Success makes the pager fetch the orders again, so there are two hits: the one at setup
        // plus the refetch.
        assertEquals("the orders are fetched again", 2, server.hits("/order/rtAccount/orders"));
        assertEquals("ACTIVATED", AppState.getOrders().orders[0].orderState);
        assertEquals(pager.getString(R.string.send_active_order), text(pager, R.id.order_detail_button));
        assertFalse(pager.findViewById(R.id.order_detail_button).isEnabled());
        // Without carrier privileges the user sets the APN by hand.
        Intent apn = next();
        assertEquals(ApnCheckActivity.class.getName(), apn.getComponent().getClassName());
        assertEquals("globaldata", apn.getStringExtra("key_apn"));
    }

    @Test
    public void slidingPageShowsTheErrorWhenTheSimKeepsItsProfile() throws Exception {
        // No profile is loaded during progress here, so the SIM keeps the home IMSI and activation
        // ends in failure.
        ArrayList<OrderModel> orders = purchase(true, true);
        SlidingOrderDetailActivity pager = Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible().get();
        settle();
        List<Intent> result = listen("redtea.activated.success", "redtea.activated.fail");
        pager.findViewById(R.id.order_detail_button).performClick();
        walkGuide(next());
        await(result, 40);
        assertEquals(1, server.hits("/simCard/order/provision"));
        assertEquals("redtea.activated.fail", result.get(0).getAction());
        // On failure, activatedOrderId stays at its default of 0.
        assertEquals(0, AppState.activatedOrderId);
        settle();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.activate_layout).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(pager.getString(R.string.active_fail), ShadowToast.getTextOfLatestToast());
        // Unlike success, failure does not refetch the orders; the single hit is from setup.
        assertEquals(1, server.hits("/order/rtAccount/orders"));
    }

    @Test
    public void refusedProvisioningStartsNoProgress() throws Exception {
        ArrayList<OrderModel> orders = purchase(true);
        SlidingOrderDetailActivity pager = Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible().get();
        settle();
        // The order was refunded elsewhere meanwhile: the backend issues no profile for it.
        post("/order/rtAccount/refund", AppState.buildRequestBody().put("orderId", orders.get(0).orderId));
        pager.findViewById(R.id.order_detail_button).performClick();
        walkGuide(next());
        settle();
        // The profile was asked for once, but no provisioning call followed and no polling
        // started. The toast shows the order's refunded state.
        assertEquals(1, server.hits("/order/rtAccount/getIMSI"));
        assertEquals(0, server.hits("/simCard/order/provision"));
        assertFalse(AppState.pollingStarted);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("REFUNDING"));
    }

    @Test
    public void apnCheckShowsTheApnAndAsksOnReturnFromTheSettings() throws Exception {
        ActivityController<ApnCheckActivity> controller = Robolectric.buildActivity(ApnCheckActivity.class,
                new Intent().putExtra("key_apn", "globaldata")).setup();
        ApnCheckActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_desc_set_apn_step).contains("globaldata"));
        View done = activity.findViewById(R.id.right_text);
        // Done stays disabled until the user says the APN is set.
        assertFalse(done.isEnabled());
        activity.findViewById(R.id.go_setting_check_apn_btn).performClick();
        assertEquals(Settings.ACTION_APN_SETTINGS, next().getAction());

        controller.pause().stop().restart().resume();
        settle();
        activity.findViewById(R.id.ok).performClick();
        // Answering "ok" to the question after returning from the settings sends the user back to
        // the APN settings.
        assertEquals("not set yet: the settings again", Settings.ACTION_APN_SETTINGS, next().getAction());
        controller.pause().stop().restart().resume();
        settle();
        // "cancel" confirms the APN is set. It enables done, and done records apn_guide so the
        // guide is known to be completed.
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ApnPreferences.getPreferences().getBoolean("apn_guide", false));
    }

    @Test
    public void loadedSimWithItsProfileGetsItsApnWhenTheAppMayWriteIt() throws Exception {
        // The fake telephony provider answers under the "telephony" authority, where the app looks
        // up and inserts carrier rows.
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        String imsi = "454000000001001";
        // These preferences are the ones provisioning leaves: IMSI to order id 1001, and the APN
        // and home network stored for that IMSI.
        ApnPreferences.getPreferences().edit().putInt(imsi, 1001).apply();
        ApnPreferences.saveLocalApn("globaldata", imsi);
        ApnPreferences.saveLocalHplmn("45400", imsi);
        // The subscription extra picks the preferred APN path, so subscription 1 becomes
        // carriers/preferapn/subId/1.
        Intent loaded = new Intent("android.intent.action.SIM_STATE_CHANGED")
                .putExtra("slot", 0).putExtra("subscription", 1).putExtra("ss", "LOADED");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri carriers = Uri.parse("content://telephony/carriers");

        insertSim(imsi, false);
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        Cursor none = resolver.query(carriers, null, null, null, null);
        // Without carrier privileges, the LOADED broadcast writes nothing.
        assertEquals("no carrier privileges, no APN", 0, none.getCount());

        insertSim(imsi, true);
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        Cursor rows = resolver.query(carriers, null, null, null, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("globaldata", rows.getString(rows.getColumnIndex("apn")));
        // The stored home network "45400" is split into mcc "454" (the first three digits) and mnc
        // "00" (the rest).
        assertEquals("454", rows.getString(rows.getColumnIndex("mcc")));
        assertEquals("00", rows.getString(rows.getColumnIndex("mnc")));
        Cursor preferred = resolver.query(Uri.parse("content://telephony/carriers/preferapn/subId/1"),
                null, null, null, null);
        assertTrue(preferred.moveToFirst());
        assertEquals("globaldata", preferred.getString(preferred.getColumnIndex("apn")));

        // Loaded again: the row is found, not written twice. The home network has its own APN.
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        // The home SIM on subscription 2 gets its own APN row. A total of two rows proves the
        // repeated LOADED broadcast for the first SIM did not insert a duplicate.
        insertSim(HOME_IMSI, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(loaded).putExtra("subscription", 2));
        settle();
        Cursor all = resolver.query(carriers, null, null, null, null);
        assertEquals(2, all.getCount());
        all.moveToLast();
        assertEquals("exampleapn", all.getString(all.getColumnIndex("apn")));
        assertEquals("23450", all.getString(all.getColumnIndex("numeric")));
    }
}
