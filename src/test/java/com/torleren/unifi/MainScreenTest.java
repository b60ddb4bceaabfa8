/*
 * Robolectric tests of the main screen and the screens it opens, run against the test server with
 * the SIM shadow. Most tests start MainActivity through start, then tap views, send local or
 * system broadcasts, and read the result through the text, tab and shows helpers, or through next
 * for the activity it started. Orders are built by order and put in place by cacheOrders, or
 * bought at the server with prepay and read back with loadOrders. step is overridden so that each
 * wait in settle and await also advances the main looper's clock.
 */
package com.torleren.unifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torleren.unifi.activity.ChooseSortTypeActivity;
import com.torleren.unifi.activity.LocationDetailActivity;
import com.torleren.unifi.activity.NoNetActivity;
import com.torleren.unifi.activity.OrderDetailActivity;
import com.torleren.unifi.activity.OrderDetailSlidingActivity;
import com.torleren.unifi.fragment.HomeFragment;
import com.torleren.unifi.fragment.OrderFragment;
import com.torleren.unifi.fragment.ProfileFragment;
import com.torleren.unifi.model.DiscountModel;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.model.RegisterCardResponse;
import com.torleren.unifi.view.holder.SimpleViewHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ApnCheckActivity;
import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppTestSupport;
import app.core.CacheUtils;
import app.core.CaptureActivity;
import app.core.HttpUtils;
import app.core.LocalBroadcast;
import device.SimShadow;

/** The main screen: tabs, home list, orders tab, order detail and order pager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class MainScreenTest extends AppTestSupport {
    /** The looper's clock moves on with each step of a wait, so that delayed posts come due. */
    @Override
    protected void step() throws InterruptedException {
        // The real sleep gives work on other threads time to progress; idleFor then runs whatever
        // was posted to the main looper with a delay falling due within the next 20 ms.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    // ---- helpers ----

    private void local(Intent intent) throws InterruptedException {
        // The intent goes through the app's LocalBroadcast instance, not a system broadcast, and
        // settle lets the receivers run before the next assertion.
        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        settle();
    }

    private ActivityController<MainActivity> start(Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume; settle then lets the requests
        // it started finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return main;
    }

    private static View tab(FragmentActivity main, int index) {
        // Tabs are fragments tagged with their index as a string ("0" home, "1" orders, "2"
        // profile); this throws if that tab was never created.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index)).getView();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Whether a shown TextView under root reads text. */
    private static boolean shows(View root, String text) {
        // isShown also checks every ancestor, so a hidden view ends the search for its whole
        // subtree.
        if (!root.isShown()) {
            return false;
        }
        // Only an exact match of the whole text counts, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static OrderModel order(int id, String state, String name) {
        OrderModel order = new OrderModel();
        order.orderId = id;
        order.orderState = state;
        order.orderNo = "UF" + id;
        order.purchasedDays = 3;
        // Start and payment dates are set to the current time, so date fields in these tests
        // depend on when they run.
        order.startDate = System.currentTimeMillis();
        order.paymentDate = System.currentTimeMillis();
        order.dataPlan = new PlanModel();
        order.dataPlan.orderId = id;
        order.dataPlan.key = "order_" + id;
        order.dataPlan.name = name;
        order.dataPlan.days = 3;
        order.dataPlan.locationId = 1;
        order.dataPlan.amount = 4500;
        order.dataPlan.paymentDate = order.paymentDate;
        order.dataPlan.startDate = order.startDate;
        order.dataPlan.expirationDays = 30;
        // The description carries HTML bold tags, and the detail test expects to find it as the
        // plain text "500 MB a day".
        order.dataPlan.description = "<b>500 MB</b> a day";
        return order;
    }

    /**
     * The orders go both to the "orders" cache file and to AppState.orders, so code reading either
     * source sees the same list; with no arguments an empty array is stored.
     */
    private static void cacheOrders(OrderModel... orders) {
        OrdersResponse response = new OrdersResponse();
        response.orders = orders;
        CacheUtils.writeCacheFile("orders", response);
        AppState.orders = response;
    }

    // ---- main screen ----

    @Test
    public void mainScreenHostsTheTabsAndReportsToTheBackend() throws Exception {
        insertSim(HOME_IMSI);
        registerAtBackend();
        MainActivity main = start(new Intent()).get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomeFragment);
        // The home fragment's view sits directly in fragment_container.
        assertEquals(R.id.fragment_container, ((View) home.getView().getParent()).getId());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        assertEquals(1, server.hits("/order/rtAccount/orders"));
        assertEquals(1, server.hits("/v1/simCard/account/balance"));
        // Start reports the SIM's IMSI to /device/register and asks once each for the orders and
        // the balance.
        assertEquals(HOME_IMSI, server.lastRequest("/device/register").get("imsi").getAsString());

        tap(main, R.id.tab_order);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof OrderFragment);
        assertTrue(tab(main, 1).isShown());
        assertFalse(home.getView().isShown());
        // Opening the orders tab asks for the orders again, bringing the count to 2.
        assertEquals("the orders tab refreshes as it opens", 2, server.hits("/order/rtAccount/orders"));

        // A main-jump broadcast with page 2 switches to the profile tab, creating its fragment and
        // moving the selected state between the tab buttons.
        local(new Intent("redtea.main_jump").putExtra("page", 2));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2") instanceof ProfileFragment);
        assertTrue(tab(main, 2).isShown());
        assertTrue(main.findViewById(R.id.tab_profile).isSelected());
        assertFalse(main.findViewById(R.id.tab_order).isSelected());
    }

    @Test
    public void mainScreenBackHintDialogAndReturn() throws Exception {
        // location_exist set to true makes the main screen open with the notice that the
        // destination is gone; ok closes it.
        ActivityController<MainActivity> controller = start(new Intent().putExtra("location_exist", true));
        MainActivity main = controller.get();
        assertTrue(shows(main, "This destination is no longer available: its plans cannot be bought again."));
        tap(main, R.id.ok);
        assertFalse(shows(main, string(R.string.location_info)));

        // Once only: a second press within 2 s ends the process.
        pressBack(main);
        assertEquals(string(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Coming back from a purchase closes the screens it left open.
        Activity plans = Robolectric.buildActivity(LocationDetailActivity.class,
                new Intent().putExtra("info", "{\"id\":1}")).setup().get();
        // Pause then resume stands for the return from the purchase; the plans screen opened on
        // top must be finishing by then.
        controller.pause().resume();
        assertTrue(plans.isFinishing());
    }

    // ---- home tab ----

    @Test
    public void homeListGroupsTheLocationsAndOpensThem() throws Exception {
        List<Intent> loaded = listen("redtea.locations.update");
        MainActivity main = start(new Intent()).get();
        // The home list fills only after the locations broadcast; settle then lets the adapter
        // bind.
        await(loaded, 20);
        settle();
        View home = tab(main, 0);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        HomeFragment.LocationAdapter adapter = (HomeFragment.LocationAdapter) list.getAdapter();
        // Popular (Japan, Thailand), then each continent as the data lists it.
        assertEquals(7, adapter.getItemCount());
        assertEquals(string(R.string.hot_sort), text(home, R.id.toolbar_title));
        SimpleViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, 1);
        assertEquals(string(R.string.text_hot) + " (2)", header.text.getText().toString());
        adapter.onBindHeaderViewHolder(header, 2);
        assertEquals(string(R.string.text_asia) + " (2)", header.text.getText().toString());
        assertEquals(0, adapter.getHeaderId(1));
        assertEquals(1, adapter.getHeaderId(2));

        // The first row opens the location detail with the location's JSON in "info"; its id is 1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(LocationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, new JSONObject(detail.getStringExtra("info")).getInt("id"));

        tap(home, R.id.toolbar_title);
        Intent chooser = next();
        assertEquals(ChooseSortTypeActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser is told the current sort, 0.
        assertEquals(0, chooser.getIntExtra("sort_info", -1));
        // The choice comes back as the string "2" over a local broadcast and switches to sorting
        // by letter: the sidebar shows, and the list regroups into 5 rows headed by letters, the
        // first being A.
        local(new Intent("redtea.choose.home.sort.type").putExtra("sort_info", "2"));
        assertEquals(string(R.string.letter_sort), text(home, R.id.toolbar_title));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sidebar).getVisibility());
        assertEquals(5, adapter.getItemCount());
        adapter.onBindHeaderViewHolder(header, 0);
        assertEquals("A", header.text.getText().toString());
    }

    @Test
    public void homePromptShowsTheOrderInUseAndOpensThePager() throws Exception {
        insertSim(HOME_IMSI);
        // This preference maps order id 8 to the inserted SIM's IMSI, which the test treats as
        // order 8 being activated on this SIM.
        ApnPreferences.getPreferences().edit().putString("8", HOME_IMSI).apply();
        OrderModel inUse = order(8, "ACTIVATED", "Japan 500 MB");
        // A nested bulk-discount array is set so the parcel check below shows it survives the
        // trip.
        inUse.dataPlan.bulkDiscount = AppState.getGson().fromJson("[{\"purchasedDays\":5,\"reducedPrice\":1000}]",
                DiscountModel[].class);
        cacheOrders(order(7, "PURCHASED", "Thailand 1 GB"), inUse, order(9, "EXPIRED", "UK 1 GB"));
        MainActivity main = start(new Intent()).get();
        View home = tab(main, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_prompts).getVisibility());
        // The prompt names the activated order, followed by the in-use suffix and a bracketed
        // detail.
        assertTrue(text(home, R.id.tv_package_name).startsWith("Japan 500 MB使用中("));

        tap(home, R.id.rl_prompts);
        Intent pager = next();
        assertEquals(OrderDetailSlidingActivity.class.getName(), pager.getComponent().getClassName());
        // Through a parcel, as the system hands the intent on.
        Parcel parcel = Parcel.obtain();
        pager.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ArrayList<OrderModel> orders = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("order_info");
        parcel.recycle();
        // The pager gets the activated order first, then the purchased one; the expired order 9 is
        // left out.
        assertEquals(2, orders.size());
        assertEquals(8, orders.get(0).orderId);
        assertEquals(1000, orders.get(0).dataPlan.bulkDiscount[0].reducedPrice);
        assertEquals(7, orders.get(1).orderId);

        // Not activated on this SIM: the purchased order waits for activation.
        ApnPreferences.getPreferences().edit().remove("8").apply();
        cacheOrders(order(7, "PURCHASED", "Thailand 1 GB"));
        // The operator-plan broadcast makes the home prompt read the orders again; order 7 now
        // shows as waiting for activation.
        local(new Intent("redtea.operator_plan"));
        assertEquals("Thailand 1 GB待激活", text(home, R.id.tv_package_name));
    }

    @Test
    public void homeRefreshesOnPullAndWhenTheNetworkReturns() throws Exception {
        MainActivity main = start(new Intent()).get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        int fetched = server.hits("/v1/location/list");
        // onRefresh stands for a pull and fetches the location list once more.
        home.onRefresh();
        settle();
        assertEquals(fetched + 1, server.hits("/v1/location/list"));

        // The same CONNECTIVITY_ACTION intent is sent twice; only the one sent after the network
        // is back fetches again.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // offline returns the network it replaced, so online can restore it later.
        NetworkInfo network = offline();
        main.sendBroadcast(change);
        settle();
        assertEquals(fetched + 1, server.hits("/v1/location/list"));
        online(network);
        main.sendBroadcast(change);
        settle();
        assertEquals(fetched + 2, server.hits("/v1/location/list"));
    }

    // ---- orders tab ----

    @Test
    public void ordersTabRegistersTheCardThroughItsFormThenListsItsOrders() throws Exception {
        // The card already holds a purchased order and a refunded one at the backend.
        registerAtBackend();
        // prepay returns the new order's id; the second order is then refunded directly at the
        // backend.
        int bought = prepay(1, true);
        int refunded = prepay(1, true);
        HttpUtils.postJson("https://api.example/order/rtAccount/refund",
                AppState.buildRequestBody().put("orderId", refunded));
        // Clearing the local card profile makes the orders tab ask for the card again, while the
        // backend still holds its orders.
        AppState.cardProfile = null;

        MainActivity main = start(new Intent()).get();
        tap(main, R.id.tab_order);
        View orders = tab(main, 1);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.register_card_page).getVisibility());
        ((EditText) orders.findViewById(R.id.sim_textView)).setText(ICCID);
        ((EditText) orders.findViewById(R.id.puk_number)).setText(PUK);
        List<Intent> updated = listen("redtea.orders_update");
        // Submitting the ICCID and PUK registers the card, and the orders-update broadcast signals
        // that its orders have loaded.
        tap(orders, R.id.btn_submit_sim);
        await(updated, 20);
        settle();

        assertNotNull(AppState.cardProfile);
        assertEquals(View.GONE, orders.findViewById(R.id.register_card_page).getVisibility());
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycler_view);
        // Four rows in all; the section texts show an unactivated group, a history group and the
        // refunding state, and position 1 is the bought order.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(shows(list, string(R.string.unactivated_order)));
        assertTrue(shows(list, string(R.string.history_order)));
        assertTrue(shows(list, string(R.string.order_fefuning)));

        // Clicking location_view in row 1 opens the order detail with the order as JSON in
        // order_info and FLAG_ACTIVITY_CLEAR_TOP set.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.location_view).performClick();
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bought, AppState.getGson().fromJson(detail.getStringExtra("order_info"), OrderModel.class).orderId);
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void ordersTabScanResultFillsTheCardNumber() throws Exception {
        MainActivity main = start(new Intent()).get();
        tap(main, R.id.tab_order);
        tap(tab(main, 1), R.id.btn_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan result is fed back with a leading space and a trailing newline, which must not
        // end up in the field.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", " " + ICCID + "\n"));
        settle();
        // Spaces are removed before comparing, since the field may group the digits.
        assertEquals(ICCID, text(tab(main, 1), R.id.sim_textView).replace(" ", ""));
    }

    @Test
    public void ordersTabRefusesBadCardsWithTheCodesMessages() throws Exception {
        registerAtBackend();
        AppState.cardProfile = null;
        MainActivity main = start(new Intent()).get();
        tap(main, R.id.tab_order);
        View orders = tab(main, 1);
        EditText iccid = (EditText) orders.findViewById(R.id.sim_textView);
        EditText puk = (EditText) orders.findViewById(R.id.puk_number);
        // Each case is an ICCID, a PUK and the toast expected for them, checked in order; the
        // first four are refused with the app's own texts, and the last, a well-formed PUK that
        // does not match, is refused with the backend's message.
        String[][] cases = {
                {"", "", string(R.string.iccid_empty)},
                {"894450001234567890", PUK, string(R.string.iccid_invalid)},
                {ICCID, "", string(R.string.puk_empty)},
                {ICCID, "1234567", string(R.string.puk_invalid)},
                {ICCID, "87654321", "PUK does not match this card"},
        };
        for (String[] c : cases) {
            iccid.setText(c[0]);
            puk.setText(c[1]);
            tap(orders, R.id.btn_submit_sim);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refusals leaves the form or sets a card profile.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.register_card_page).getVisibility());
        assertEquals(null, AppState.cardProfile);

        NetworkInfo network = offline();
        puk.setText(PUK);
        tap(orders, R.id.btn_submit_sim);
        // Offline, a well-formed form opens NoNetActivity.
        assertEquals(NoNetActivity.class.getName(), next().getComponent().getClassName());
        online(network);
    }

    @Test
    public void ordersTabGroupsOrdersByStateWithItsTipRows() throws Exception {
        insertSim(HOME_IMSI);
        // A card the backend does not know: its orders never load.
        AppState.cardProfile = new RegisterCardResponse();
        AppState.cardProfile.token = "unknown";
        // The network is cut before start, so the orders tab opens with nothing loaded.
        NetworkInfo network = offline();
        MainActivity main = start(new Intent()).get();
        tap(main, R.id.tab_order);
        OrderFragment fragment = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // Nothing loaded yet and no network.
        assertTrue(list.findViewById(R.id.no_network_layout).isShown());
        assertFalse(list.findViewById(R.id.no_order_layout).isShown());
        fragment.onRefresh();
        // A refresh while offline shows the default failure text.
        assertEquals(string(R.string.default_request_server_fail), ShadowToast.getTextOfLatestToast());
        // The network returns while another tab is shown: the list is rebuilt as it shows again.
        tap(main, R.id.tab_home);
        online(network);
        tap(main, R.id.tab_order);
        assertTrue(list.findViewById(R.id.no_order_layout).isShown());

        cacheOrders();
        local(new Intent("redtea.orders_update"));
        // An empty order list keeps the no-order row, and its button switches to the home tab.
        assertTrue(list.findViewById(R.id.no_order_layout).isShown());
        tap(list, R.id.order_button);
        assertTrue(tab(main, 0).isShown());
        tap(main, R.id.tab_order);

        cacheOrders(order(1, "EXPIRED", "UK 1 GB"), order(2, "PURCHASED", "Thailand 1 GB"),
                order(3, "RESERVED", "USA 500 MB"), order(4, "ACTIVATED", "Japan 500 MB"),
                order(5, "REFUNDED", "Australia 1 GB"));
        local(new Intent("redtea.orders_update"));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.getAdapter().getItemViewType(i));
        }
        // Five orders give seven rows: four order rows of types 1001, 3, 4 and 7 placed among the
        // current-order, suggested-plan and history section rows, in that order.
        assertEquals(Arrays.<Object>asList(OrderFragment.CURRENT_ORDER, 1001, OrderFragment.SUGGEST_DATA_PLAN, 3,
                OrderFragment.SECTION_HISTORY_ORDER, 4, 7), rows);
        assertTrue(shows(list, string(R.string.order_activated_noused)));
    }

    // ---- order detail ----

    @Test
    public void orderDetailFromAPushShowsTheOrder() throws Exception {
        insertSim(HOME_IMSI);
        cacheOrders(order(1001, "PURCHASED", "Japan 500 MB"));
        // A push payload is handed straight to the push manager; PRENOTIFY_ORDER_ACTIVE with
        // orderId 1001 must post notification 2, whose content intent opens that order.
        com.igexin.sdk.PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(),
                ("{\"type\":\"NOTIFICATION\",\"msg\":{\"title\":\"PRENOTIFY_ORDER_ACTIVE\",\"content\":\"Go\"},"
                        + "\"action\":{\"params\":{\"orderId\":1001}}}").getBytes("UTF-8"));
        settle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent saved in the notification's PendingIntent is used to start the detail screen,
        // as a tap on the notification would.
        Intent open = shadowOf(shadowOf(notifications).getNotification(2).contentIntent).getSavedIntent();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        settle();
        // The title joins the plan name and its days from the cached order 1001.
        assertEquals("Japan 500 MB(3 days)", text(detail, R.id.order_detail_name));
        assertTrue(detail.findViewById(R.id.order_detail_button).isEnabled());
        assertTrue(detail.findViewById(R.id.back).isShown());

        ExpandableListView info = detail.mOrderInfoList;
        // Group 1 holds the order number; while it is open the brand footer stays hidden.
        info.expandGroup(1);
        settle();
        assertTrue(shows(info, "UF1001"));
        assertFalse(OrderDetailActivity.getBrandFooter(detail).isShown());
        info.expandGroup(0);
        settle();
        assertFalse("one group open at a time", info.isGroupExpanded(1));
        // Group 0 holds the plan description, shown without its bold tags.
        assertTrue(shows(info, "500 MB a day"));
    }

    @Test
    public void orderDetailButtonFollowsTheOrderAndTheSim() throws Exception {
        OrderDetailActivity noSim = detail(order(1, "PURCHASED", "Japan 500 MB"), false);
        // With no SIM inserted the purchased order cannot be activated: the button is disabled and
        // activate_tips is shown.
        assertFalse(noSim.findViewById(R.id.order_detail_button).isEnabled());
        assertTrue(shows(noSim, string(R.string.activate_tips)));

        OrderDetailActivity used = detail(order(2, "EXPIRED", "Japan 500 MB"), false);
        assertFalse(used.findViewById(R.id.order_detail_button).isEnabled());
        // An expired order gets a disabled button that reads order_used.
        assertEquals(string(R.string.order_used), text(used, R.id.order_detail_button));

        // Another operator's SIM that already got this order's profile: activation was sent.
        insertSim("310260000000001");
        // Order id 3 is mapped to this SIM's IMSI, marking the order's profile as already
        // delivered to it.
        ApnPreferences.getPreferences().edit().putString("3", "310260000000001").apply();
        OrderDetailActivity sent = detail(order(3, "ACTIVATED", "Japan 500 MB"), false);
        assertEquals(string(R.string.send_active_order), text(sent, R.id.order_detail_button));
        assertFalse(sent.findViewById(R.id.order_detail_button).isEnabled());
        assertTrue(sent.findViewById(R.id.activate_error).isShown());
        // A pager opened on the same order shows the same state on its page.
        ActivityController<OrderDetailSlidingActivity> pager = Robolectric.buildActivity(OrderDetailSlidingActivity.class,
                new Intent().putParcelableArrayListExtra("order_info",
                        new ArrayList<>(Arrays.asList(order(3, "ACTIVATED", "Japan 500 MB"))))).setup();
        settle();
        assertEquals(string(R.string.send_active_order), text(pager.get(), R.id.order_detail_button));

        // Another subscriber loads: the detail and its pager page offer the activation again.
        insertSim("310260000000002");
        // The SIM state broadcast carries slot 0, subscription 1 and "ss" LOADED; both screens
        // must react to it.
        sent.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("slot", 0)
                .putExtra("subscription", 1).putExtra("ss", "LOADED"));
        settle();
        for (Activity screen : new Activity[] {sent, pager.get()}) {
            assertTrue(screen.findViewById(R.id.order_detail_button).isEnabled());
            assertEquals(string(R.string.btn_activate), text(screen, R.id.order_detail_button));
        }
        pager.destroy();
    }

    /**
     * The order goes in as its toString text under order_info, and after_pay chooses whether the
     * screen opens in its after-payment mode.
     */
    private OrderDetailActivity detail(OrderModel order, boolean afterPay) throws InterruptedException {
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("order_info", order.toString()).putExtra("after_pay", afterPay)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void orderDetailAfterPaymentGoesBackToTheOrdersTab() throws Exception {
        touchMode();
        // As on the phone: the main screen is stopped under the order screen.
        ActivityController<MainActivity> main = start(new Intent()).pause().stop();
        OrderDetailActivity detail = detail(order(1, "PURCHASED", "Japan 500 MB"), true);
        // after_pay set to true opens the detail with the payment-success dialog.
        assertTrue(shows(detail, string(R.string.content_pay_success_dialog)));
        assertTrue(detail.findViewById(R.id.left_text).isShown());
        tap(detail, R.id.ok);
        assertFalse(shows(detail, string(R.string.content_pay_success_dialog)));

        pressBack(detail);
        settle();
        // Back after a payment finishes the detail screen.
        assertTrue(detail.isFinishing());
        main.restart().resume();
        // When the stopped main screen is restarted and resumed, it shows the orders tab.
        assertTrue(tab(main.get(), 1).isShown());
    }

    @Test
    public void orderDetailActivatesItsOrderOnTheGuidesBroadcast() throws Exception {
        insertSim(HOME_IMSI);
        registerAtBackend();
        int id = prepay(1, true);
        // The order is loaded back from the server so that the detail holds the backend's id.
        OrderModel order = loadOrders()[0];
        OrderDetailActivity detail = detail(order, false);

        // An activate broadcast for another order id is ignored, so no IMSI is requested.
        local(new Intent("redtea.activate").putExtra("order_id", id + 1));
        assertEquals("another order's activation", 0, server.hits("/order/rtAccount/getIMSI"));

        long period = AppState.pollPeriod;
        // The poll period is set to 1 for this wait and put back after the result arrives.
        AppState.pollPeriod = 1;
        List<Intent> done = listen("redtea.activated.success", "redtea.activated.fail");
        local(new Intent("redtea.activate").putExtra("order_id", id));
        assertEquals(1, server.hits("/order/rtAccount/getIMSI"));
        assertEquals(1, server.hits("/simCard/order/provision"));
        // After activation the preferences map the order id to the issued IMSI, and that IMSI back
        // to the order id.
        String issued = ApnPreferences.getPreferences().getString(String.valueOf(id), "");
        assertEquals(id, ApnPreferences.getPreferences().getInt(issued, 0));
        assertTrue(AppState.pollingStarted);
        assertEquals(id, AppState.activatingOrderId);
        assertTrue(detail.findViewById(R.id.progress_layout).isShown());

        // The SIM now answers with the profile's HOME_IMSI.
        insertSim(issued);
        // Polling sees the SIM answer with the issued IMSI and broadcasts success; the APN check
        // screen then opens with the APN globaldata.
        await(done, 20);
        settle();
        AppState.pollPeriod = period;
        assertEquals("redtea.activated.success", done.get(0).getAction());
        assertFalse(detail.findViewById(R.id.progress_layout).isShown());
        Intent apn = next();
        assertEquals(ApnCheckActivity.class.getName(), apn.getComponent().getClassName());
        assertEquals("globaldata", apn.getStringExtra("key_apn"));
    }

    @Test
    public void orderDetailSheetBuysAgainOrExplainsTheRefund() throws Exception {
        touchMode();
        // Locations are fetched first, so buy again can find location 1 for the order's plan.
        AppState.fetchLocations(false);
        settle();
        OrderDetailActivity detail = detail(order(1, "PURCHASED", "Japan 500 MB"), false);
        View screen = detail.getWindow().getDecorView();
        // right_title opens the action sheet; each action below opens it anew.
        tap(screen, R.id.right_title);
        tap(screen, R.id.buy_again);
        Intent plans = next();
        assertEquals(LocationDetailActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals(1, new JSONObject(plans.getStringExtra("info")).getInt("id"));

        tap(screen, R.id.right_title);
        tap(screen, R.id.refund);
        // Without a saved refund date, refund asks ask_resune; once a date is saved for order 1 it
        // shows refund_prompt instead.
        assertTrue(shows(detail, string(R.string.ask_resune)));
        tap(screen, R.id.ok);
        ApnPreferences.saveRefundDate("1", System.currentTimeMillis());
        tap(screen, R.id.right_title);
        tap(screen, R.id.refund);
        assertTrue(shows(detail, string(R.string.refund_prompt)));
        tap(screen, R.id.ok);

        OrderModel elsewhere = order(2, "ACTIVATED", "Atlantis");
        // Location 99 is not among the fetched locations, so buy again goes back to the main
        // screen with location_exist set and closes the detail.
        elsewhere.dataPlan.locationId = 99;
        OrderDetailActivity other = detail(elsewhere, false);
        tap(other, R.id.right_title);
        assertFalse("only a purchased order is refunded", other.findViewById(R.id.refund).isShown());
        tap(other, R.id.buy_again);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("location_exist", false));
        assertTrue(other.isFinishing());
    }

    // ---- order pager ----

    @Test
    public void orderPagerShowsAPagePerOrderAndRefundsFromItsSheet() throws Exception {
        touchMode();
        insertSim(HOME_IMSI);
        registerAtBackend();
        prepay(1, true);
        int latest = prepay(1, true);
        ArrayList<OrderModel> orders = new ArrayList<>(Arrays.asList(loadOrders()));
        OrderDetailSlidingActivity pager = Robolectric.buildActivity(OrderDetailSlidingActivity.class,
                new Intent().putParcelableArrayListExtra("order_info", orders)).setup().get();
        settle();
        // Two orders give two pages; the sliding icon shows while the page number stays hidden.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(pager.slidingIconView.isShown());
        assertFalse(pager.tvPageNum.isShown());

        View screen = pager.getWindow().getDecorView();
        tap(screen, R.id.right_title);
        tap(screen, R.id.refund);
        assertTrue(shows(pager, string(R.string.refund_details)));
        tap(screen, R.id.ok);
        // The refund is sent for the latest order, which the loaded list holds first.
        assertEquals(latest, server.lastRequest("/order/rtAccount/refund").get("orderId").getAsInt());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.refund_action_message), shadowOf(done).getMessage().toString());
        // The completion dialog's negative button closes the pager, and the cached first order now
        // reads REFUNDING.
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(pager.isFinishing());
        assertEquals("REFUNDING", AppState.getOrders().orders[0].orderState);
    }
}
