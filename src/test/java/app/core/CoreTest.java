/*
 * Robolectric tests for the app core, run with the SIM shadow and the server, listen, await,
 * settle and touchMode helpers of AppTestSupport. One test checks the shared state that start
 * leaves in AppState and TelephonyHelper. Two drive requests against the test server and check,
 * for each outcome, the update broadcast, the cache or the toast. One clicks through dialogs built
 * by DialogFactory and DialogPlusBuilder, and one feeds a cached stats map through
 * MapResultCallback into a CacheRefreshTask. The tests read and set AppState's static fields, such
 * as cardProfile, so a value set in one test is what the code under test sees.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torleren.unifi.R;
import com.torleren.unifi.activity.UserAttentionActivity;
import com.torleren.unifi.model.LocationsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.SimShadow;

/** The core layer the screens stand on: start, requests against the backend, dialogs, the stats cache. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SimShadow.class)
public class CoreTest extends AppTestSupport {

    @Test
    public void appStartSetsUpTheState() {
        // Start must have filled the shared context, the telephony manager and the notification
        // helper before any test body runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(AppState.appContext);
        assertNotNull(TelephonyHelper.telephonyManager);
        assertNotNull(AppState.notificationHelper);
        assertEquals("1.0.0", AppState.appVersionName);
        assertNull("no card is registered on a new install", AppState.cardProfile);
        // With cardProfile still null there is no card to describe, and buildRequestBody is
        // expected to return null rather than a body.
        assertNull(AppState.buildRequestBody());
    }

    @Test
    public void requestSuccessReachesTheHookAndTheCache() throws Exception {
        // The listener is registered before the fetch starts, so an update broadcast sent quickly
        // cannot be missed; await bounds the wait with 8.
        List<Intent> updates = listen("redtea.locations.update");
        AppState.fetchLocations(true);
        await(updates, 8);
        // One successful request gives exactly one update broadcast.
        assertEquals(1, updates.size());
        // getLocations reads what the successful response left in the cache, so a non-empty array
        // shows the cache was written.
        LocationsResponse cached = AppState.getLocations();
        assertTrue(cached.locations.length > 0);
        // The backend checked the md5sum header against the body, or it would have refused.
        assertEquals(1, server.hits("/v1/location/list"));
    }

    @Test
    public void serverErrorShowsItsMessageAndNoAnswerTheDefault() throws Exception {
        AppState.setKeepAlive(true);
        // A card profile the backend does not know makes the backend answer with an error message
        // of its own.
        com.torleren.unifi.model.RegisterCardResponse stranger = new com.torleren.unifi.model.RegisterCardResponse();
        stranger.token = "no-such-token";
        stranger.uid = "0";
        stranger.cardDeviceId = "0";
        AppState.cardProfile = stranger;
        AppState.fetchFlows();
        settle();
        String message = ShadowToast.getTextOfLatestToast().toString();
        assertFalse(message.isEmpty());
        // The toast must carry the backend's message, not the default text, so the error body is
        // read and shown.
        assertFalse(message.equals(AppState.getString(R.string.default_request_server_fail)));

        // With the server stopped no answer comes back at all, which is the case where the default
        // failure text is used.
        server.stop();
        // Clearing the earlier toast makes sure the assertion below sees only the toast from the
        // second request.
        ShadowToast.reset();
        AppState.fetchFlows();
        settle();
        assertEquals(AppState.getString(R.string.default_request_server_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogPassesClicksToItsListenerAndClosesOnBack() throws Exception {
        touchMode();
        Bundle bun = new Bundle();
        bun.putInt("layoutId", R.layout.activity_user_attention);
        UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class,
                new Intent().putExtra("bun", bun)).setup().get();
        // One-element arrays let the anonymous listeners count calls, since captured locals must
        // be effectively final.
        final int[] okCalls = {0};
        final int[] dismissals = {0};
        DialogController dialog = DialogFactory.createActionDialog(activity, "Delete this order?",
                new DialogFactory.OkCallback() {
                    @Override
                    public void onOk(DialogController controller) {
                        okCalls[0]++;
                        // The OK callback closes the dialog itself, and that dismissal reaches the
                        // dismiss listener, giving dismissals 1.
                        controller.dismiss();
                    }
                }, new DismissListener() {
                    @Override
                    public void onDismiss(DialogController controller) {
                        dismissals[0]++;
                    }
                });
        dialog.show();
        assertTrue(dialog.isShowing());
        View ok = activity.findViewById(R.id.ok);
        ok.performClick();
        settle();
        assertEquals(1, okCalls[0]);
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissals[0]);

        // With a null OkCallback the cancel button must still close the dialog, and the listener
        // counts it as the second dismissal.
        DialogController again = DialogFactory.createActionDialog(activity, "Again?", null, new DismissListener() {
            @Override
            public void onDismiss(DialogController controller) {
                dismissals[0]++;
            }
        });
        again.show();
        activity.findViewById(R.id.cancel).performClick();
        settle();
        assertFalse("cancel closes the dialog itself", again.isShowing());
        assertEquals(2, dismissals[0]);

        DialogController fixed = DialogFactory.createActionDialog(activity, "Fixed?", null, new DismissListener() {
            @Override
            public void onDismiss(DialogController controller) {
            }
        });
        fixed.show();
        settle();
        pressBack(activity);
        assertTrue("the factory's dialogs are not cancelable", fixed.isShowing());
        // Back did not close this dialog, so it is dismissed here before the next one is shown.
        fixed.dismiss();
        settle();

        // A builder given only a view holder makes a dialog that, unlike the factory's, closes on
        // back.
        DialogPlusBuilder builder = new DialogPlusBuilder(activity);
        builder.holder = new ViewDialogHolder(View.inflate(activity, R.layout.simple_dialog_view, null));
        DialogController back = builder.create();
        back.show();
        settle();
        pressBack(activity);
        assertFalse(back.isShowing());
        // The back press is used up by the dialog, so the activity underneath keeps running.
        assertFalse("the back key stays with the dialog", activity.isFinishing());
    }

    @Test
    public void cachedStatsMergeIntoTheHeldOnes() {
        // Only the task's dataSource is used here; the second constructor argument is left null.
        CacheRefreshTask task = new CacheRefreshTask(new DataSource(), null);
        // held is the map inside the task's own data source, so the asserts below see what the
        // callback merged into it.
        Map<List<String>, StatsEntry> held = task.dataSource.aggregatedStats.statsByKey;
        // Keys are one-element lists, and List equality compares contents, so a fresh
        // Arrays.asList("open") finds the same entry.
        held.put(Arrays.asList("open"), stats(1));
        held.put(Arrays.asList("pay"), stats(1));
        HashMap<List<String>, StatsEntry> cached = new HashMap<>();
        cached.put(Arrays.asList("open"), stats(2));
        cached.put(Arrays.asList("scan"), stats(5));
        // Counts for keys in both maps are added, and new keys are copied in: open 1 + 2 = 3, pay
        // stays 1, scan arrives with 5.
        new MapResultCallback(task).onResult(cached);
        assertEquals(3, held.get(Arrays.asList("open")).count);
        assertEquals(1, held.get(Arrays.asList("pay")).count);
        assertEquals(5, held.get(Arrays.asList("scan")).count);
        // Delivering the cached result also marks the data source as loaded.
        assertTrue(task.dataSource.loaded);
    }

    /**
     * Builds an entry with only its count set; every other field keeps its default.
     */
    private static StatsEntry stats(long count) {
        StatsEntry entry = new StatsEntry();
        entry.count = count;
        return entry;
    }
}
