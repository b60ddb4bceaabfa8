/*
 * Exercises the launcher path and the push SDK hand-off against the test backend provided by
 * AppTestSupport. Each test starts with a card registered and the home SIM inserted. launch()
 * resolves the entry screen from the package's launcher intent rather than naming it, so the
 * manifest entry is checked too. Preferences carry state between screens: first_launch chooses
 * intro or splash, and the downloaded-splash flag is waited on before launching. The notification
 * tests deliver raw JSON payloads through the push SDK and read back the notification posted under
 * id 2 and the intent it would open.
 */
package com.torleren.unifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import app.core.ApnPreferences;
import app.core.AppState;
import app.core.AppTestSupport;
import app.core.LocalBroadcast;
import device.SimShadow;

/** The launcher's splash and intro, and the push messages the push SDK hands to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class LauncherTest extends AppTestSupport {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with a card and the home SIM, so push handling and provisioning see a
        // registered device.
        insertCard();
        insertSim(HOME_IMSI);
    }

    private SplashActivity launch() {
        // The launcher intent is built from MAIN and LAUNCHER within this package, and the first
        // match is taken as the entry screen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);
        return Robolectric.buildActivity(SplashActivity.class, main.setClassName(app, launcher)).setup().get();
    }

    /** The start button of the intro page that shows it, or null. */
    private static View startButton(ViewPager pager) {
        // The pager's children are the pages it has built so far; the first whose start button is
        // visible is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_splash_start);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    private Notification notification(String payload) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing every notification first makes getNotification(2) return null unless this
        // delivery posted one, which the null checks in the last test rely on.
        manager.cancelAll();
        // The payload reaches the SDK as UTF-8 bytes, and settle() lets its handling finish before
        // the notification is read.
        PushManager.getInstance().deliver(app, payload.getBytes("UTF-8"));
        settle();
        return shadowOf(manager).getNotification(2);
    }

    private static Intent opens(Notification notification) {
        // The notification's content PendingIntent keeps the intent it was made from, which the
        // shadow exposes.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void firstLaunchShowsTheIntroWhoseLastPageStartsTheMainScreen() {
        SplashActivity splash = launch();
        // On first launch the splash image is hidden and the three-page intro shows; the start
        // button stays hidden on pages 0 and 1 and appears on page 2.
        assertEquals(View.GONE, splash.pageSplash.getVisibility());
        assertEquals(3, splash.viewpager.getAdapter().getCount());
        assertNull(startButton(splash.viewpager));
        splash.viewpager.setCurrentItem(1);
        assertNull(startButton(splash.viewpager));
        splash.viewpager.setCurrentItem(2);
        // Tapping start finishes the splash, opens the main screen and stores first_launch as
        // false, so a later launch skips the intro.
        startButton(splash.viewpager).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ApnPreferences.getPreferences().getBoolean("first_launch", true));
    }

    @Test
    public void laterLaunchShowsTheDownloadedSplashThenTheMainScreenAfterThreeSeconds() throws Exception {
        // first_launch is false, so this launch takes the splash path instead of the intro.
        ApnPreferences.getPreferences().edit().putBoolean("first_launch", false).apply();
        // The continue-buy screen asks for the splash page; its picture is downloaded.
        Robolectric.buildActivity(ContinueBuyActivity.class).setup();
        // settle() is repeated until the download flag is set, at most 20 rounds, so the loop ends
        // even if the flag never appears.
        for (int i = 0; i < 20 && !ApnPreferences.getPreferences().getBoolean("isSplashPageDownload", false); i++) {
            settle();
        }
        assertEquals(1, server.hits("/app/splashPage"));

        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.viewpager.getVisibility());
        // The downloaded picture, not the logo the layout shows by default.
        assertNotEquals(R.drawable.icon_logo, shadowOf(splash.pageSplash.getDrawable()).getCreatedFromResId());
        // Right after setup nothing has been started; the switch to the main screen waits for the
        // delay.
        settle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Thread.sleep lets three seconds of real time pass before the next settle, after which
        // the splash has finished and opened the main screen.
        Thread.sleep(3000);
        settle();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushClientIdFromTheMainScreenIsSentWithProvisioning() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The main screen stores the push client id in the push_sdk preferences and copies it into
        // AppState, where provisioning later reads it.
        String clientId = app.getSharedPreferences("push_sdk", Context.MODE_PRIVATE).getString("clientid", null);
        assertNotNull(clientId);
        assertEquals(clientId, AppState.pushClientId);

        registerInApp();
        // An order is prepaid and the orders reloaded, so orders[0] exists when the detail screen
        // is opened on it.
        int id = prepay(1, true);
        loadOrders();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_info", AppState.getOrders().orders[0].toString())).setup();
        // The poll period is cut to 1 so the activation window runs out within the await; the old
        // value is put back afterwards.
        long period = AppState.pollPeriod;
        AppState.pollPeriod = 1;
        List<Intent> done = listen("redtea.activated.fail");
        // The activate broadcast, carrying the order id, makes the detail screen send the
        // provision request, whose body must carry the same client id.
        LocalBroadcast.getInstance(app).sendBroadcast(new Intent("redtea.activate").putExtra("order_id", id));
        settle();
        assertEquals(clientId, server.lastRequest("/simCard/order/provision").get("getuiClientId").getAsString());
        // The activation window runs out (this SIM never loads the profile): no poll outlives the test.
        await(done, 40);
        // Exactly one activation-failed broadcast arrives once the window has run out.
        assertEquals(1, done.size());
        AppState.pollPeriod = period;
        // Closed, so that their receivers hear no later test.
        detail.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void expiryPushShowsANotificationThatOpensContinueBuy() throws Exception {
        Notification expiry = notification("{\"type\":\"NOTIFICATION\",\"msg\":{\"title\":\"PRENOTIFY_ORDER_EXPIRE\","
                + "\"content\":\"x\"},\"action\":{\"params\":{\"locationId\":1,\"count\":3}}}");
        // An expiry title is replaced by the app's own texts: app name, separator and the expiry
        // suffix, with the app's expiry content; the payload's content x is not shown.
        assertEquals(app.getString(R.string.app_name) + app.getString(R.string.semicolon)
                + app.getString(R.string.prenotify_order_expire_notification_title_suffix),
                shadowOf(expiry).getContentTitle().toString());
        assertEquals(app.getString(R.string.prenotify_order_expire_notification_content),
                shadowOf(expiry).getContentText().toString());
        Intent open = opens(expiry);
        // The notification opens the continue-buy screen with locationId 1 and count 3 copied from
        // the payload's action params.
        assertEquals(ContinueBuyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("locationId", 0));
        assertEquals(3, open.getIntExtra("count", 0));
    }

    @Test
    public void otherPushesShowTheirOwnTextsAndUnopenableOnesShowNothing() throws Exception {
        // An ordinary message keeps its own title after the app name and separator, shows its own
        // content, and opens the splash.
        Notification sale = notification("{\"type\":\"NOTIFICATION\",\"msg\":{\"title\":\"Sale\",\"content\":\"Half price\"},"
                + "\"action\":{\"params\":{}}}");
        assertEquals(app.getString(R.string.app_name) + app.getString(R.string.semicolon) + "Sale",
                shadowOf(sale).getContentTitle().toString());
        assertEquals("Half price", shadowOf(sale).getContentText().toString());
        assertEquals(SplashActivity.class.getName(), opens(sale).getComponent().getClassName());

        // An activated order that is not in the cache, a text-less message and a transmission: nothing.
        assertNull(notification("{\"type\":\"NOTIFICATION\",\"msg\":{\"title\":\"PRENOTIFY_ORDER_ACTIVE\","
                + "\"content\":\"x\"},\"action\":{\"params\":{\"orderId\":5}}}"));
        assertNull(notification("{\"type\":\"NOTIFICATION\",\"msg\":{\"title\":\"Sale\"}}"));
        assertNull(notification("{\"type\":\"TRANSMISSION\",\"msg\":{\"title\":\"Sale\",\"content\":\"x\"},"
                + "\"action\":{\"command\":\"ORDER_EXPIRE\",\"params\":{}}}"));
    }
}
