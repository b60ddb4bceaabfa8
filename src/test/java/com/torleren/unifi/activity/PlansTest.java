/*
 * Drives the plan screens under Robolectric against the test server. LocationDetailActivity lists
 * a location's plans, and a row's Buy opens a day wheel that leads to the payment screen, card
 * registration or the no-network screen. ChooseSortTypeActivity changes how MainActivity groups
 * its location list, and ContinueBuyActivity shows a plan with the card's account number.
 * LocationDetailActivity.locationsUpdated gates buying until the plans are refreshed, so setUp
 * clears it and open waits for it to be set. Each test starts with a card inserted but no card
 * profile.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;
import com.torleren.unifi.model.LocationModel;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.PlanModel;
import com.torleren.unifi.view.holder.DataplanViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppState;
import app.core.AppTestSupport;
import app.core.CacheUtils;
import app.core.WheelView;
import device.SimShadow;

/** Plans: a location's plan list, buying days of a plan, the sort chooser and the continue-buy screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class PlansTest extends AppTestSupport {
    /**
     * Read again in each setUp; used to build intents, read strings and inspect started
     * activities.
     */
    private Application app;

    @Before
    public void setUp() {
        touchMode();
        app = RuntimeEnvironment.getApplication();
        insertCard();
        // A new install: no card, and no location list fetched while a plan screen was open.
        AppState.cardProfile = null;
        // The flag is static and outlives a test, so a refresh in one test would otherwise let
        // buying in the next skip the wait.
        LocationDetailActivity.locationsUpdated = false;
    }

    /** A location's plans as the home list opens them (the location's JSON as "info"), after their refresh. */
    private LocationDetailActivity open(int id) throws InterruptedException {
        // Only the id is given in "info"; the rest comes from the screen's refresh.
        LocationDetailActivity activity = Robolectric.buildActivity(LocationDetailActivity.class,
                new Intent(app, LocationDetailActivity.class).putExtra("info", "{\"id\":" + id + "}")).setup().get();
        // Waits at most 40 rounds of 100 ms of main-looper time plus a settle, so a refresh that
        // never comes returns the screen unrefreshed instead of hanging.
        for (int i = 0; i < 40 && !LocationDetailActivity.locationsUpdated; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        return activity;
    }

    private static View row(LocationDetailActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Position 0 is the location's header and plans start at 1; the row must be laid out, or
        // the holder lookup returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Buy on the first plan, the wheel dragged to that many days (the finger lifts, it snaps), submit. */
    private void buy(LocationDetailActivity activity, int days) throws InterruptedException {
        row(activity, 1).findViewById(R.id.purchase_button).performClick();
        settle();
        WheelView wheel = (WheelView) activity.findViewById(R.id.wheelview);
        // Each day is one item of the wheel's inner list, so scrolling days - 1 item heights lands
        // on that day: 3 days scrolls past two items.
        wheel.scrollTo(0, (days - 1) * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        // The lifted finger makes the wheel snap to the item, and the idle lets the snap finish.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(850); // the submit button takes no second tap within 800 ms
        tap(activity, R.id.btn_submit_order);
    }

    @Test
    public void locationDetailListsActivePlansRefreshesFadesInTheToolbarAndGoesBack() throws Exception {
        LocationDetailActivity activity = open(2);
        assertEquals("Thailand", text(activity, R.id.toolbar_title));
        assertEquals("Thailand", text(row(activity, 0), R.id.name));
        // Four items: the header and three plans.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        View plan = row(activity, 1);
        assertEquals("Thailand Unlimited 4G", text(plan, R.id.name));
        // A plan without a promotion shows only its price per day, with the old price hidden and
        // the 4G icon shown.
        assertEquals("¥18.00/day", text(plan, R.id.now_price));
        assertEquals(View.GONE, plan.findViewById(R.id.rl_old_price).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.icon_4g).getVisibility());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Scrolling down fades the animated toolbar in; scrolling back up hides it again as
        // INVISIBLE, not GONE.
        list.scrollBy(0, 300);
        assertEquals(View.VISIBLE, activity.animToolbar.getVisibility());
        assertTrue(activity.animToolbar.getAlpha() > 0);
        View promo = row(activity, 2);
        assertEquals("¥9.90/day", text(promo, R.id.now_price));
        assertEquals("¥12.00/day", text(promo, R.id.old_price));
        // A promo row shows the old price beside its own and no 4G icon.
        assertEquals(View.VISIBLE, promo.findViewById(R.id.rl_old_price).getVisibility());
        assertEquals(View.GONE, promo.findViewById(R.id.icon_4g).getVisibility());
        // Recycled: the promo row takes the plain plan, then the promo plan again.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(2), 1);
        // After the plain plan is bound, rebinding the promo plan must show the old price again,
        // so each bind sets visibility for its own plan.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(2), 2);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.rl_old_price).getVisibility());
        list.scrollBy(0, -300);
        assertEquals(View.INVISIBLE, activity.animToolbar.getVisibility());

        // A refresh asks for the location list again: the second hit after the one made at open,
        // waited for with up to 40 settles.
        activity.onRefresh();
        for (int i = 0; i < 40 && server.hits("/v1/location/list") < 2; i++) {
            settle();
        }
        assertEquals(2, server.hits("/v1/location/list"));

        tap(activity, R.id.back2);
        assertTrue(activity.isFinishing());

        // A plan off sale is not listed.
        assertEquals(3, ((RecyclerView) open(3).findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void buyingThreeDaysOpensPaymentWithThePlanItsDaysAndPrice() throws Exception {
        // Registering first gives a card profile, so buying reaches payment instead of
        // registration; the registration's starts are cleared.
        registerInApp();
        shadowOf(app).clearNextStartedActivities();
        LocationDetailActivity activity = open(1);
        buy(activity, 3);
        Intent pay = awaitStarted(40);
        assertEquals(MethodPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Payment gets the plan as JSON with the wheel's days; calculateMoney gives 3 × 2500 =
        // 7500, with nothing taken off at 3 days.
        PlanModel plan = AppState.getGson().fromJson(pay.getStringExtra("plan"), PlanModel.class);
        assertEquals(101, plan.id);
        assertEquals(3, plan.days);
        assertEquals(2500, plan.finalPrice);
        plan.calculateMoney();
        assertEquals(7500, plan.amount);

        // A plan sold for a fixed 3-day duration: Buy takes it once, with no day choice.
        ((DataplanViewHolder) ((RecyclerView) activity.findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(1)).plan.duration = 3;
        // With duration set to 3, Buy skips the wheel and sends days as 1.
        row(activity, 1).findViewById(R.id.purchase_button).performClick();
        pay = awaitStarted(40);
        assertEquals(MethodPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, AppState.getGson().fromJson(pay.getStringExtra("plan"), PlanModel.class).days);
    }

    @Test
    public void buyingWaitsForFreshPlansAndNeedsTheNetworkAndACard() throws Exception {
        // No registration ran and setUp cleared the card profile, so buying goes to card
        // registration with action 2.
        LocationDetailActivity activity = open(1);
        buy(activity, 2);
        Intent register = awaitStarted(40);
        assertEquals(RegisterCardActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(2, register.getIntExtra("action", 0));

        // The plans on screen have not been refreshed since it opened.
        LocationDetailActivity.locationsUpdated = false;
        // With the flag cleared, buying shows the server failure toast, keeps the wheel hidden and
        // starts nothing.
        buy(activity, 2);
        assertEquals(app.getString(R.string.default_request_server_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.wheelview) != null && activity.findViewById(R.id.wheelview).isShown());
        assertNull(shadowOf(app).getNextStartedActivity());

        LocationDetailActivity.locationsUpdated = true;
        // Offline, buying opens the no-network screen; the network is restored before the check,
        // so the rest of the run is online.
        NetworkInfo network = offline();
        buy(activity, 2);
        online(network);
        assertEquals(NoNetActivity.class.getName(), awaitStarted(40).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void sortChooserTicksTheCurrentSortAndItsChoiceRegroupsTheHomeListByLetter() throws Exception {
        // The home list is read from the "locations" cache, so it is written before MainActivity
        // opens; the names mix Chinese, an accented letter and a leading digit.
        CacheUtils.writeCacheFile("locations", AppState.getGson().fromJson("{\"locations\":[{\"id\":1,\"name\":\"泰国\"},"
                + "{\"id\":2,\"name\":\"3 Islands\"},{\"id\":3,\"name\":\"日本\"},{\"id\":4,\"name\":\"Éire\"},"
                + "{\"id\":5,\"name\":\"Japan\"}]}", LocationsResponse.class));
        // The tall h1000dp screen lets all five home rows be laid out, since the list's children
        // are only the rows on screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ChooseSortTypeActivity chooser = Robolectric.buildActivity(ChooseSortTypeActivity.class,
                new Intent(app, ChooseSortTypeActivity.class).putExtra("sort_info", 1)).setup().get();
        RecyclerView sorts = (RecyclerView) chooser.findViewById(R.id.sort_recyclerView);
        assertEquals(3, sorts.getChildCount());
        assertEquals(View.VISIBLE, sorts.getChildAt(1).findViewById(R.id.icon_ticked).getVisibility());
        assertEquals(View.INVISIBLE, sorts.getChildAt(2).findViewById(R.id.icon_ticked).getVisibility());
        // Choosing the third sort finishes the chooser and regroups the home list, which stays
        // open behind it.
        sorts.getChildAt(2).findViewById(R.id.sort_item_view).performClick();
        settle();
        assertTrue(chooser.isFinishing());

        // Letter groups E, J, R (日本, riben), T (泰国, taiguo), then # for a name without a letter.
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            names.add(text(home.getChildAt(i), R.id.name));
        }
        assertEquals(Arrays.asList("Éire", "Japan", "日本", "泰国", "3 Islands"), names);
    }

    @Test
    public void continueBuyShowsThePlanAndAccountCopiesOpensWechatAndContinuesToThePlans() throws Exception {
        // The continue screen needs a registered card and the location list, so both are fetched
        // first, waiting up to 40 settles for the locations.
        registerAtBackend();
        AppState.fetchLocations(false);
        for (int i = 0; i < 40 && AppState.getLocations() == null; i++) {
            settle();
        }
        Intent intent = new Intent(app, ContinueBuyActivity.class).putExtra("locationId", 1).putExtra("count", 3);
        ContinueBuyActivity activity = Robolectric.buildActivity(ContinueBuyActivity.class, intent).setup().get();
        // Location 1's name with the count of 3 days; the account number is taken from the card's
        // ICCID.
        assertEquals("Japan (3天)", text(activity, R.id.tv_combo));
        assertEquals("678901F", text(activity, R.id.tv_account_no));
        // The copy button puts the account number on the clipboard as shown.
        tap(activity, R.id.tv_copy_account);
        assertEquals("678901F", clipboard());

        shadowOf(app).clearNextStartedActivities();
        // The WeChat button opens an activity in WeChat's package; with activity checking on, the
        // start does not resolve and the button shows the no-WeChat toast instead, then the check
        // is turned back off.
        tap(activity, R.id.to_weixin_button);
        assertEquals("com.tencent.mm", awaitStarted(40).getComponent().getPackageName());
        shadowOf(app).checkActivities(true); // WeChat is not installed
        tap(activity, R.id.to_weixin_button);
        shadowOf(app).checkActivities(false);
        assertEquals(app.getString(R.string.tip_no_wechat), ShadowToast.getTextOfLatestToast());

        // Continue opens the plan list for location 1 with its JSON as "info", as the home list
        // does, and closes this screen.
        tap(activity, R.id.continue_buy_button);
        Intent detail = awaitStarted(40);
        assertEquals(LocationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, AppState.getGson().fromJson(detail.getStringExtra("info"), LocationModel.class).id);
        assertTrue(activity.isFinishing());

        // A location the list no longer holds: the main screen says it can no longer be bought.
        ContinueBuyActivity gone = Robolectric.buildActivity(ContinueBuyActivity.class,
                new Intent(app, ContinueBuyActivity.class).putExtra("locationId", 999)).setup().get();
        // For a location missing from the list, continue returns to MainActivity with
        // "location_exist" set to true.
        tap(gone, R.id.continue_buy_button);
        Intent main = awaitStarted(40);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("location_exist", false));

        // A 20-digit ICCID gives its last 7 digits.
        AppState.cardProfile.iccid = "89445000123456789012";
        assertEquals("6789012", text(Robolectric.buildActivity(ContinueBuyActivity.class, intent).setup().get(),
                R.id.tv_account_no));
    }
}
