package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.RegisterCardResponse;

import org.json.JSONObject;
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
import app.core.HttpUtils;
import app.core.LocalBroadcast;
import backend.BackendServer;
import device.SimShadow;
import device.TelephonyProvider;

/** Activation: the guide, provisioning and its progress on both order pagers, APN setup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class ActivationTest {
    static final String ICCID = "8944500012345678901";
    static final String HOME_IMSI = "234500012345678";
    BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        System.setProperty("unifi.server", server.baseUrl());
        sim(HOME_IMSI, false);
        AppState.pollPeriod = 1;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void stopBackend() throws Exception {
        System.clearProperty("unifi.server");
        server.stop();
        // The support library's LocalBroadcastManager outlives the test with the screens' receivers.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void sim(String imsi, boolean privileged) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId(imsi);
        shadowOf(tm).setSimSerialNumber(ICCID);
        shadowOf(tm).setHasCarrierPrivileges(privileged);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void await(List<Intent> received) throws InterruptedException {
        for (int i = 0; i < 40 && received.isEmpty(); i++) {
            settle();
        }
    }

    static List<Intent> listen(String... actions) {
        final List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
        return received;
    }

    static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JSONObject post(String path, JSONObject body) throws Exception {
        return new JSONObject(HttpUtils.postJson("https://api.example" + path, body));
    }

    /** A registered card with orders of 3 days of plan 102, each paid if asked, synced to the app. */
    static ArrayList<OrderModel> purchase(BackendServer server, boolean... paid) throws Exception {
        JSONObject card = post("/simCard/register", new JSONObject().put("iccid", ICCID).put("puk", "12345678"));
        RegisterCardResponse profile = new RegisterCardResponse();
        profile.token = card.getString("token");
        profile.uid = card.getString("uid");
        profile.cardDeviceId = card.getString("cardDeviceId");
        AppState.setCardProfile(profile);
        for (boolean p : paid) {
            JSONObject order = post("/payment/purchase/prepay", AppState.buildRequestBody().put("payMethod", 3)
                    .put("dataPlanId", 102).put("count", 3).put("amount", 4500));
            if (p) {
                server.markPaid(order.getInt("orderId"));
            }
        }
        List<Intent> updates = listen("redtea.orders_update");
        AppState.fetchOrders(false, null, "");
        await(updates);
        ArrayList<OrderModel> orders = new ArrayList<>();
        for (OrderModel order : AppState.getOrders().orders) {
            orders.add(order);
        }
        return orders;
    }

    /** Taps through the guide that an activate button started; its last step sends redtea.activate. */
    static void walkGuide(Intent started) throws InterruptedException {
        assertEquals(ActivateGuideActivity.class.getName(), started.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(ActivateGuideActivity.class, started).setup().get();
        guide.findViewById(R.id.ignore).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        assertTrue(guide.isFinishing());
    }

    /** From now on, the SIM answers with the profile the app received for orderId, as it loads it. */
    static void loadProfileDuringProgress(final int orderId) {
        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sim(ApnPreferences.getPreferences().getString(String.valueOf(orderId), ""), false);
            }
        }, new IntentFilter("redtea.activating.order"));
    }

    @Test
    public void guideWalksItsStepsAndNamesTheOrderToActivate() throws Exception {
        List<Intent> activate = listen("redtea.activate");
        ActivityController<ActivateGuideActivity> controller = Robolectric.buildActivity(ActivateGuideActivity.class,
                new Intent().putExtra("order_id", 1005)).setup();
        ActivateGuideActivity guide = controller.get();
        View root = guide.getWindow().getDecorView();
        assertEquals(guide.getString(R.string.toolbar_title_activate_first), text(root, R.id.toolbar_title));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.note_apn).getVisibility());
        guide.findViewById(R.id.btn_go).performClick();
        assertEquals(Settings.ACTION_SETTINGS, next().getAction());
        // Back from the settings: the roaming question; "it is on" moves to the next step.
        controller.pause().stop().restart().resume();
        settle();
        guide.findViewById(R.id.cancel).performClick();
        settle();
        assertEquals(guide.getString(R.string.toolbar_title_activate_second), text(root, R.id.toolbar_title));
        assertEquals(View.GONE, guide.findViewById(R.id.note_apn).getVisibility());
        guide.findViewById(R.id.left_text).performClick();
        assertEquals(guide.getString(R.string.toolbar_title_activate_first), text(root, R.id.toolbar_title));
        guide.findViewById(R.id.ignore).performClick();
        guide.findViewById(R.id.btn_go).performClick();
        assertEquals(guide.getString(R.string.go_activate), text(root, R.id.btn_go));
        guide.findViewById(R.id.btn_go).performClick();
        settle();
        assertTrue(guide.isFinishing());
        assertEquals(1, activate.size());
        assertEquals(1005, activate.get(0).getIntExtra("order_id", 0));

        sim(HOME_IMSI, true);
        ActivateGuideActivity privileged = Robolectric.buildActivity(ActivateGuideActivity.class).setup().get();
        assertEquals("the app sets the APN itself", View.GONE, privileged.findViewById(R.id.note_apn).getVisibility());
        privileged.findViewById(R.id.second_left_text).performClick();
        assertTrue(privileged.isFinishing());
    }

    @Test
    public void orderPageProvisionsTheChosenOrderAndActivatesWhenTheSimLoadsIt() throws Exception {
        ArrayList<OrderModel> orders = purchase(server, true, true);
        ActivityController<OrderDetailSlidingActivity> controller = Robolectric.buildActivity(
                OrderDetailSlidingActivity.class, new Intent().putParcelableArrayListExtra("order_info", orders));
        OrderDetailSlidingActivity pager = controller.setup().visible().get();
        settle();
        List<Intent> result = listen("redtea.activated.success", "redtea.activated.fail");
        pager.findViewById(R.id.order_detail_button).performClick();
        Intent started = next();
        int orderId = started.getIntExtra("order_id", 0);
        assertEquals(orders.get(0).orderId, orderId);
        loadProfileDuringProgress(orderId);
        // The guide covers the pages; its broadcast arrives before they resume.
        controller.pause().stop();
        walkGuide(started);
        shadowOf(Looper.getMainLooper()).idle();
        controller.restart().resume();
        await(result);

        assertEquals("the other page's order stays", 1, server.hits("/order/rtAccount/getIMSI"));
        assertEquals(1, server.hits("/simCard/order/provision"));
        String imsi = ApnPreferences.getPreferences().getString(String.valueOf(orderId), "");
        assertTrue(imsi.startsWith("45400"));
        assertEquals(orderId, ApnPreferences.getPreferences().getInt(imsi, 0));
        assertEquals("globaldata", ApnPreferences.getPreferences().getString("local_apn" + imsi, ""));
        assertEquals("45400", ApnPreferences.getPreferences().getString("local_hplmn" + imsi, ""));
        assertEquals("redtea.activated.success", result.get(0).getAction());
        assertEquals(orderId, AppState.currentSubId);
        assertEquals(orderId, ApnPreferences.getPreferences().getInt("last_order_id", 0));
        settle();
        assertEquals("the orders are fetched again", 2, server.hits("/order/rtAccount/orders"));
        assertEquals("ACTIVATED", AppState.getOrders().orders[0].orderState);
        assertEquals(pager.getString(R.string.send_active_order), text(pager.getWindow().getDecorView(),
                R.id.order_detail_button));
        assertFalse(pager.findViewById(R.id.order_detail_button).isEnabled());
        // Without carrier privileges the user sets the APN by hand.
        Intent apn = next();
        assertEquals(ApnCheckActivity.class.getName(), apn.getComponent().getClassName());
        assertEquals("globaldata", apn.getStringExtra("key_apn"));
    }

    @Test
    public void slidingPageShowsTheErrorWhenTheSimKeepsItsProfile() throws Exception {
        ArrayList<OrderModel> orders = purchase(server, true, true);
        SlidingOrderDetailActivity pager = Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible().get();
        settle();
        List<Intent> result = listen("redtea.activated.success", "redtea.activated.fail");
        pager.findViewById(R.id.order_detail_button).performClick();
        walkGuide(next());
        await(result);
        assertEquals(1, server.hits("/simCard/order/provision"));
        assertEquals("redtea.activated.fail", result.get(0).getAction());
        assertEquals(0, AppState.currentSubId);
        settle();
        assertEquals(View.VISIBLE, pager.findViewById(R.id.activate_layout).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(pager.getString(R.string.active_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.hits("/order/rtAccount/orders"));
    }

    @Test
    public void refusedProvisioningStartsNoProgress() throws Exception {
        ArrayList<OrderModel> orders = purchase(server, true);
        SlidingOrderDetailActivity pager = Robolectric.buildActivity(SlidingOrderDetailActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().visible().get();
        settle();
        // The order was refunded elsewhere meanwhile: the backend issues no profile for it.
        post("/order/rtAccount/refund", AppState.buildRequestBody().put("orderId", orders.get(0).orderId));
        pager.findViewById(R.id.order_detail_button).performClick();
        walkGuide(next());
        settle();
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
        assertFalse(done.isEnabled());
        activity.findViewById(R.id.go_setting_check_apn_btn).performClick();
        assertEquals(Settings.ACTION_APN_SETTINGS, next().getAction());

        controller.pause().stop().restart().resume();
        settle();
        activity.findViewById(R.id.ok).performClick();
        assertEquals("not set yet: the settings again", Settings.ACTION_APN_SETTINGS, next().getAction());
        controller.pause().stop().restart().resume();
        settle();
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ApnPreferences.getPreferences().getBoolean("apn_guide", false));
    }

    @Test
    public void loadedSimWithItsProfileGetsItsApnWhenTheAppMayWriteIt() throws Exception {
        Robolectric.setupContentProvider(TelephonyProvider.class, "telephony");
        String imsi = "454000000001001";
        ApnPreferences.getPreferences().edit().putInt(imsi, 1001).apply();
        ApnPreferences.saveLocalApn("globaldata", imsi);
        ApnPreferences.saveLocalHplmn("45400", imsi);
        Intent loaded = new Intent("android.intent.action.SIM_STATE_CHANGED")
                .putExtra("slot", 0).putExtra("subscription", 1).putExtra("ss", "LOADED");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri carriers = Uri.parse("content://telephony/carriers");

        sim(imsi, false);
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        Cursor none = resolver.query(carriers, null, null, null, null);
        assertEquals("no carrier privileges, no APN", 0, none.getCount());

        sim(imsi, true);
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        Cursor rows = resolver.query(carriers, null, null, null, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("globaldata", rows.getString(rows.getColumnIndex("apn")));
        assertEquals("454", rows.getString(rows.getColumnIndex("mcc")));
        assertEquals("00", rows.getString(rows.getColumnIndex("mnc")));
        Cursor preferred = resolver.query(Uri.parse("content://telephony/carriers/preferapn/subId/1"),
                null, null, null, null);
        assertTrue(preferred.moveToFirst());
        assertEquals("globaldata", preferred.getString(preferred.getColumnIndex("apn")));

        // Loaded again: the row is found, not written twice. The home network has its own APN.
        RuntimeEnvironment.getApplication().sendBroadcast(loaded);
        settle();
        sim(HOME_IMSI, true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(loaded).putExtra("subscription", 2));
        settle();
        Cursor all = resolver.query(carriers, null, null, null, null);
        assertEquals(2, all.getCount());
        all.moveToLast();
        assertEquals("exampleapn", all.getString(all.getColumnIndex("apn")));
        assertEquals("23450", all.getString(all.getColumnIndex("numeric")));
    }
}
