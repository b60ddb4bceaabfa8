package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.torleren.unifi.model.FlowsResponse;
import com.torleren.unifi.model.LocationsResponse;
import com.torleren.unifi.model.OrderModel;
import com.torleren.unifi.model.OrdersResponse;
import com.torleren.unifi.model.PlansResponse;
import com.torleren.unifi.model.RegisterCardResponse;
import com.torleren.unifi.model.RegisterResponse;
import com.torleren.unifi.model.SplashPageResponse;

import java.io.File;
import java.security.MessageDigest;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide state, all static: the application context, the registered card, the cached orders,
 * activation polling, and the background refreshes that end in local broadcasts.
 */
public class AppState {
    private static final String HOST = "https://api.service.example";
    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;
    private static final Gson gson = new Gson();

    public static Context appContext;
    public static NotificationHelper notificationHelper;
    /** The registered SIM card's account; null until the card is registered. */
    public static RegisterCardResponse cardProfile;
    public static OrdersResponse orders;
    public static volatile boolean pollingStarted;
    /** Order id under activation; 0 when none. */
    public static volatile int activatingOrderId;
    /** Activation progress, 0..2000. */
    public static volatile int pollCounter;
    /** Order id of the last successful activation; 0 when none. */
    public static volatile int activatedOrderId;
    /** Milliseconds between two activation progress ticks; 2000 ticks make the whole window. */
    public static long pollPeriod = 60L;
    public static boolean keepAlive;
    /** The push client id. */
    public static String pushClientId;
    /** DownloadManager id of the update APK; -1 while none is enqueued. */
    public static long updateDownloadId = -1L;
    public static String splashImagePath;
    public static String appVersionName;
    public static Bundle activityOptions;
    public static Bundle transitionOptions;
    public static int retryCount;
    public static String logTag = "redtea";

    private static PlansResponse plansResponse;
    private static Timer pollTimer;
    private static ActivationProgressTask pollTask;

    public static void init(Application app) {
        appContext = app;
        TelephonyHelper.telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        ApnManager.init(app);
        notificationHelper = new NotificationHelper((BaseApplication) app);
        appVersionName = AppUtils.getAppVersionName();
        splashImagePath = new File(app.getFilesDir(), "splash.png").getAbsolutePath();
        cardProfile = fromCache("card_profile", RegisterCardResponse.class);
        orders = fromCache("orders", OrdersResponse.class);
        activatedOrderId = ApnPreferences.getPreferences().getInt("last_order_id", 0);
    }

    /** Sets the registered card's account and keeps it for the next start. */
    public static void setCardProfile(RegisterCardResponse profile) {
        cardProfile = profile;
        CacheUtils.writeCacheFile("card_profile", profile);
    }

    public static Gson getGson() {
        return gson;
    }

    /** The fields every request carries, or null while no card is registered. */
    public static JSONObject buildRequestBody() {
        RegisterCardResponse profile = cardProfile;
        if (profile == null) {
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", profile.token);
            body.put("uid", profile.uid);
            body.put("deviceId", profile.cardDeviceId);
            body.put("iccid", getIccid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /** Lower-case hex MD5 of the UTF-8 body, sent as the "md5sum" header. */
    public static String md5Sign(String body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(body.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The registered card's ICCID, "" while no card is registered. */
    public static String getIccid() {
        RegisterCardResponse profile = cardProfile;
        return profile == null || profile.iccid == null ? "" : profile.iccid;
    }

    public static String getResString(int resId) {
        return appContext.getString(resId);
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(appContext, resId);
    }

    public static int getColor2(int resId) {
        return getColor(resId);
    }

    public static int resolveColor(int resId) {
        return getColor(resId);
    }

    /** Asks MainActivity to show tab page. */
    public static void jumpToPage(int page) {
        Intent intent = new Intent("redtea.main_jump");
        intent.putExtra("page", page);
        LocalBroadcast.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Reloads the orders (OrdersSyncTask merges, caches and broadcasts "redtea.orders_update") and
     * the suggested plans. Failures are reported only for a refresh the user asked for.
     */
    public static void fetchOrders(boolean userRefresh, Object unused, String progressMsg) {
        OrdersSyncTask task = new OrdersSyncTask(null, OrdersResponse.class, 0);
        task.showError = userRefresh;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        fetchSuggests();
    }

    public static OrdersResponse getOrders() {
        return orders != null ? orders : fromCache("orders", OrdersResponse.class);
    }

    /** Reloads the balance and its flows; FlowsRequest caches "flows" and broadcasts. */
    public static void fetchFlows() {
        if (cardProfile != null) {
            new FlowsRequest(FlowsResponse.class).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** Reloads the locations into the "locations" cache and broadcasts "redtea.locations.update". */
    public static void fetchLocations(boolean force) {
        BaseRequestTask<LocationsResponse> task = new BaseRequestTask<LocationsResponse>(LocationsResponse.class) {
            @Override
            protected String fetchResponse() {
                return post("/v1/location/list", null, null);
            }

            @Override
            protected void onSuccess(LocationsResponse response) {
                CacheUtils.writeCacheFile("locations", response);
                LocalBroadcast.getInstance(appContext).sendBroadcast(new Intent("redtea.locations.update"));
            }
        };
        task.showError = force;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static LocationsResponse getLocations() {
        return fromCache("locations", LocationsResponse.class);
    }

    /** The suggested plans last fetched, or null. */
    public static PlansResponse getPlansResponse() {
        return plansResponse;
    }

    /** Reloads the suggested plans and broadcasts "redtea.suggests_update". */
    public static void fetchSuggests() {
        BaseRequestTask<PlansResponse> task = new BaseRequestTask<PlansResponse>(PlansResponse.class) {
            @Override
            protected String fetchResponse() {
                return post("/v1/dataPlan/suggests", null, null);
            }

            @Override
            protected void onSuccess(PlansResponse response) {
                plansResponse = response;
                LocalBroadcast.getInstance(appContext).sendBroadcast(new Intent("redtea.suggests_update"));
            }
        };
        task.showError = false;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Registers this device and its IMSI ("" without a SIM) with the backend. */
    public static void registerTask(final String imsi) {
        BaseRequestTask<RegisterResponse> task = new BaseRequestTask<RegisterResponse>(RegisterResponse.class) {
            @Override
            protected String fetchResponse() {
                return post("/device/register", "imsi", imsi);
            }

            @Override
            protected void onSuccess(RegisterResponse response) {
            }
        };
        task.showError = false;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Asks for the splash page and downloads its image to splashImagePath when it changed. */
    public static void fetchSplashPage() {
        BaseRequestTask<SplashPageResponse> task = new BaseRequestTask<SplashPageResponse>(SplashPageResponse.class) {
            @Override
            protected String fetchResponse() {
                return post("/app/splashPage", null, null);
            }

            @Override
            protected void onSuccess(SplashPageResponse response) {
                if (response.hasUpdate) {
                    new SplashDownloadThread(response.pageUrl).start();
                }
            }
        };
        task.showError = false;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Posts the common body (an empty one before card registration) plus one field to path. */
    private static String post(String path, String key, String value) {
        JSONObject body = buildRequestBody();
        if (body == null) {
            body = new JSONObject();
        }
        if (key != null) {
            try {
                body.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return HttpUtils.postJson(HOST + path, body);
    }

    private static <T> T fromCache(String name, Class<T> cls) {
        String json = CacheUtils.readCacheFile(name);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Starts the activation progress of orderId: 2000 ticks, then ActivationChecker decides. */
    public static synchronized void startPolling(int orderId) {
        if (pollTask != null) {
            pollTask.cancel();
        }
        pollingStarted = true;
        activatingOrderId = orderId;
        pollCounter = 0;
        if (pollTimer == null) {
            pollTimer = new Timer("activation", true);
        }
        pollTask = new ActivationProgressTask(orderId);
        pollTimer.scheduleAtFixedRate(pollTask, pollPeriod, pollPeriod);
    }

    public static boolean isPollTarget(int orderId) {
        return pollingStarted && activatingOrderId == orderId;
    }

    public static boolean isOrderActivating(int orderId) {
        return isPollTarget(orderId);
    }

    public static boolean isActivatedOrder(int orderId) {
        return activatedOrderId == orderId;
    }

    /** Activated and not being activated again. */
    public static boolean isOrderActive(int orderId) {
        return activatedOrderId == orderId && !isPollTarget(orderId);
    }

    public static boolean isFeatureOn() {
        return false;
    }

    public static boolean isValidDataPlan() {
        return false;
    }

    /** Time left of an activated order: its start plus its purchased days, less now. */
    public static String formatTimeLeft(OrderModel order) {
        long left = Math.max(0L, order.startDate + order.purchasedDays * DAY - System.currentTimeMillis());
        return "剩余" + left / DAY + "天" + left % DAY / HOUR + "小时";
    }

    public static void setKeepAlive(boolean alive) {
        keepAlive = alive;
    }
}
