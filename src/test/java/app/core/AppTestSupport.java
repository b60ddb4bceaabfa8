package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.RegisterCardActivity;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.RegisterCardResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * What the app's tests share: the backend stand-in, started for each test with unifi.server
 * pointing at it, and the steps a test takes on the app (waits, taps, the SIM and the card).
 */
public class AppTestSupport {
    public static final String ICCID = "8944500012345678901";
    public static final String PUK = "12345678";
    public static final String HOME_IMSI = "234500012345678";
    /** Plan 101 as the plan list hands it on: 5 days at the promo price, the 5-day tier off. */
    public static final String PLAN = "{\"id\":101,\"name\":\"Japan Unlimited 4G\",\"days\":5,\"price\":2800,"
            + "\"promoPrice\":2500,\"finalPrice\":2500,\"minDays\":1,\"maxDays\":30,"
            + "\"bulkDiscount\":[{\"purchasedDays\":5,\"reducedPrice\":1000},{\"purchasedDays\":10,\"reducedPrice\":3000}]}";
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start();
        System.setProperty("unifi.server", server.baseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("unifi.server");
        server.stop();
    }

    /** A step of each wait: background requests run for 20 ms, then the main looper runs what is due. */
    protected void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs background requests and the main looper for about half a second. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            step();
        }
    }

    /** Settles until received holds an intent, at most the given number of times. */
    protected void await(List<Intent> received, int settles) throws InterruptedException {
        for (int i = 0; i < settles && received.isEmpty(); i++) {
            settle();
        }
    }

    /** The next activity started, settling at most the given number of times for it; null if none. */
    protected Intent awaitStarted(int settles) throws InterruptedException {
        Intent next = next();
        for (int i = 0; next == null && i < settles; i++) {
            settle();
            next = next();
        }
        return next;
    }

    protected void tap(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    protected void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the frame passes (the binders take one click per frame). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void pressBack(Activity activity) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** The local broadcasts of these actions, as they arrive. */
    public static List<Intent> listen(String... actions) {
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

    /** The support library's LocalBroadcastManager outlives the test with the screens' receivers: drop it. */
    public static void forgetLocalReceivers() throws Exception {
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A phone is in touch mode once the user has tapped the screen. */
    public static void touchMode() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static ShadowTelephonyManager phone() {
        return shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** A SIM that answers with this IMSI. */
    public static void insertSim(String imsi) {
        phone().setSubscriberId(imsi);
    }

    /** The card ICCID, answering with this IMSI; with carrier privileges the app may write its APN. */
    public static void insertSim(String imsi, boolean privileged) {
        insertSim(imsi);
        phone().setSimSerialNumber(ICCID);
        phone().setHasCarrierPrivileges(privileged);
    }

    /** The card ICCID in the phone, and the app allowed to read it. */
    public static void insertCard() {
        phone().setSimSerialNumber(ICCID);
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Takes the network away (NetworkUtils holds the connectivity service it found first); returns it for online. */
    public static NetworkInfo offline() throws Exception {
        ConnectivityManager connectivity = connectivity();
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    public static void online(NetworkInfo network) throws Exception {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    private static ConnectivityManager connectivity() throws Exception {
        java.lang.reflect.Field field = NetworkUtils.class.getDeclaredField("connectivityManager");
        field.setAccessible(true);
        return (ConnectivityManager) field.get(null);
    }

    public static JSONObject post(String path, JSONObject body) throws Exception {
        return new JSONObject(HttpUtils.postJson("https://api.example" + path, body));
    }

    /** Registers the card at the backend (as the app's own registration does) and keeps its account. */
    public static void registerAtBackend() throws Exception {
        JSONObject body = new JSONObject().put("iccid", ICCID).put("puk", PUK);
        RegisterCardResponse profile = AppState.getGson().fromJson(
                HttpUtils.postJson("https://api.example/simCard/register", body), RegisterCardResponse.class);
        profile.iccid = ICCID;
        AppState.setCardProfile(profile);
    }

    /** The card screen for an action (0 add, 1 change, 2 bind, 3 expired), as its callers open it. */
    public static RegisterCardActivity cardScreen(int action, String expiredTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCardActivity.class)
                .putExtra("action", action).putExtra("expired_time", expiredTime);
        return Robolectric.buildActivity(RegisterCardActivity.class, intent).setup().get();
    }

    /** Registers the device's card through the card screen, as the user does. */
    protected void registerInApp() throws InterruptedException {
        RegisterCardActivity activity = cardScreen(0, "");
        activity.mSimEditText.setText(ICCID);
        activity.mPukEditText.setText(PUK);
        tap(activity, R.id.btn_submit_sim);
    }

    /** Days of plan 102 prepaid at the backend by Alipay, and paid by the channel if asked; returns the order id. */
    protected int prepay(int days, boolean paid) throws Exception {
        JSONObject body = AppState.buildRequestBody().put("payMethod", 3).put("dataPlanId", 102)
                .put("count", days).put("amount", 1500 * days);
        int id = post("/payment/purchase/prepay", body).getInt("orderId");
        if (paid) {
            server.markPaid(id);
        }
        return id;
    }

    /** Loads the card's orders into the cache, as the app does. */
    protected OrderModel[] loadOrders() throws InterruptedException {
        List<Intent> updated = listen("redtea.orders_update");
        AppState.fetchOrders(false, null, "");
        await(updated, 20);
        return AppState.getOrders().orders;
    }

    /** A registered card with orders of 3 days of plan 102, each paid if asked, synced to the app. */
    protected ArrayList<OrderModel> purchase(boolean... paid) throws Exception {
        registerAtBackend();
        for (boolean p : paid) {
            prepay(3, p);
        }
        return new ArrayList<>(Arrays.asList(loadOrders()));
    }
}
