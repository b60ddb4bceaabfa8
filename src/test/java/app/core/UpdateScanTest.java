/*
 * Robolectric tests for the app update and the QR scanner, run with the SIM and camera shadows.
 * The update tests start MainActivity against the test server, set the version it reports as
 * latest, and follow the offer into a DownloadManager request and then, on that download's
 * completion broadcast, an install intent. Another test covers the check run on start, the one run
 * from the profile row, a declined offer and the offline case. The scanner test fires the preview
 * surface's callbacks by hand and feeds frames through CameraShadow until the activity finishes
 * with the decoded text.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torleren.unifi.MainActivity;
import com.torleren.unifi.R;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import device.CameraShadow;
import device.SimShadow;

/** The app update (check, download, install) and the QR scanner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SimShadow.class, CameraShadow.class})
public class UpdateScanTest extends AppTestSupport {

    @Before
    public void setUp() {
        touchMode();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        insertSim(HOME_IMSI, false);
        registerAtBackend();
        // A latest version above the installed 1.0.0 makes the check run on start offer the
        // update.
        server.setLatestVersion("1.1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The offer's text is update_title_text with the offered version filled in.
        assertEquals(main.getString(R.string.update_title_text, "1.1.0"), text(main, R.id.content));
        tap(main, R.id.ok);
        // Accepting enqueues a download whose id is kept in AppState.updateDownloadId; the shadow
        // DownloadManager looks the request up by that id so its URI can be compared with the
        // server's apk path.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(AppState.updateDownloadId);
        assertEquals(server.baseUrl() + "/app.apk", shadowOf(request).getUri().toString());
        // The dialog is gone once the download has been queued.
        assertNull(main.findViewById(R.id.ok));

        // Only the completion of that download opens the installer.
        next();
        // A completion broadcast for any other id, here the saved id plus 1, must not start the
        // installer.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AppState.updateDownloadId + 1));
        settle();
        assertNull(next());
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AppState.updateDownloadId));
        settle();
        Intent install = next();
        // The installer is opened as a VIEW of the downloaded file, with the package-archive MIME
        // type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().startsWith("file://"));
    }

    @Test
    public void updateCheckIsSilentFromHomeHintsFromProfileAndNeedsANetwork() throws Exception {
        insertSim(HOME_IMSI, false);
        registerAtBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The check on start runs once and, from home, stays silent when the installed version is
        // current.
        assertEquals(1, server.hits("/app/latestVersion"));
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(main, R.id.tab_profile);
        tap(main, R.id.row_version_update);
        // The profile row runs the same check again and, unlike home, hints that the app is
        // already up to date.
        assertEquals(2, server.hits("/app/latestVersion"));
        assertEquals(main.getString(R.string.update_last_version_hint), ShadowToast.getTextOfLatestToast());

        // A newer version turned down closes the dialog and downloads nothing.
        server.setLatestVersion("1.0.1");
        // The download id is saved so the test can show that cancel starts no new download.
        long lastDownload = AppState.updateDownloadId;
        tap(main, R.id.row_version_update);
        tap(main, R.id.cancel);
        assertNull(main.findViewById(R.id.cancel));
        assertEquals(lastDownload, AppState.updateDownloadId);

        offline();
        tap(main, R.id.row_version_update);
        // Even offline the check still reaches the server, bringing the count to 3, yet the hint
        // shown is the no-network text.
        assertEquals(3, server.hits("/app/latestVersion"));
        assertEquals(main.getString(R.string.update_no_network_promot), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannerReturnsTheQrCodeHeldInFrontOfTheCamera() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The preview surface appears, as on the phone once the window shows.
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
        // The fake holder does not call its callbacks by itself, so surfaceCreated is sent to each
        // registered callback here.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Five blank 40 by 40 frames; each must be accepted by show, and with nothing to decode in
        // them the activity stays open.
        BufferedImage blank = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 5; i++) {
            assertTrue(CameraShadow.show(blank));
            settle();
        }
        assertFalse("nothing to read: it keeps scanning", activity.isFinishing());

        // A 100 by 100 QR matrix is painted pixel by pixel, black (0) where a bit is set and white
        // (0xffffff) where it is clear, giving an image the decoder can read.
        BitMatrix code = new QRCodeWriter().encode("8944500012345678901", BarcodeFormat.QR_CODE, 100, 100);
        BufferedImage picture = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                picture.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        // At most 20 frames are shown, stopping as soon as a decode has finished the activity.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            CameraShadow.show(picture);
            settle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded text comes back unchanged in the "result" extra, together with RESULT_OK.
        assertEquals("8944500012345678901", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
