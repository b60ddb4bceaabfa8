/*
 * Runs the scanning screen: a camera preview on a SurfaceView, a scan line animated over a crop
 * box, and a framing rectangle that maps that box onto the camera's screen resolution. The camera
 * opens only when the activity is resumed and the surface exists. onResume opens it at once if the
 * surface is already there, and otherwise waits for surfaceCreated. onPause stops the
 * CaptureHandler's decode thread, then closes the light manager and the camera. If the camera
 * cannot open, a dialog is shown, and its OK button finishes the activity.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torleren.unifi.R;

import java.io.IOException;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    public AmbientLightManager ambientLightManager;
    public CameraManager cameraManager;
    public CaptureHandler captureHandler;
    private LinearLayout cropContainer;
    private LinearLayout cropView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    public InactivityTimer inactivityTimer;
    /**
     * The crop box in camera screen-resolution coordinates; null until calculateFramingRect runs
     * after the driver opens.
     */
    public Rect framingRect;
    private ImageView scanLine;
    private ImageView closeView;
    private SurfaceView previewView;

    public CaptureActivity() {
        previewView = null;
        hasSurface = false;
        framingRect = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the display awake while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);

        previewView = findViewById(R.id.capture_preview);
        cropContainer = findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        closeView = findViewById(R.id.close_view);

        // Created once per activity; it is started in onResume, cancelled in onPause and shut down
        // in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        ambientLightManager = new AmbientLightManager(this);

        // The scan line moves from the top to 90% of its parent's height.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        translateAnimation.setDuration(4500);
        // After each 4.5 s pass the line jumps back to the top.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(translateAnimation);

        closeView.setOnClickListener(new CaptureCloseClickListener(this));
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // Each resume gets a fresh CameraManager, and clearing the handler lets initCamera build a
        // new CaptureHandler bound to it.
        cameraManager = new CameraManager(getApplication());
        captureHandler = null;

        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            // With no surface yet, surfaceCreated will open the camera later.
            previewView.getHolder().addCallback(this);
        }

        inactivityTimer.start();
    }

    @Override
    protected final void onPause() {
        if (captureHandler != null) {
            CaptureHandler handler = captureHandler;
            // Puts the handler back in PREVIEW, stops the preview, asks the decode thread to quit
            // and waits up to 500 ms, then drops queued decode results so none are handled once
            // the camera is closed.
            handler.state = CaptureHandler.State.PREVIEW;
            handler.cameraManager.stopPreview();
            Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                // If the wait times out or is interrupted, pausing goes on anyway.
                handler.decodeThread.join(500);
            } catch (InterruptedException e) {
            }
            handler.removeMessages(R.id.decode_succeeded);
            handler.removeMessages(R.id.decode_failed);

            captureHandler = null;
        }

        inactivityTimer.cancel();
        ambientLightManager.close();

        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        // With a live surface the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }

        super.onPause();
    }

    @Override
    protected final void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // A repeated surfaceCreated does not open the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    private void initCamera(SurfaceHolder holder) {
        // A null holder throws; an already open camera makes the call a no-op, so the two paths
        // from onResume and surfaceCreated cannot both open it.
        if (holder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        } else if (cameraManager.isOpen()) {
            return;
        }

        try {
            cameraManager.openDriver(holder);

            // Because onResume clears the handler, one handler is built per resume.
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, cameraManager);
            }

            // Runs after openDriver because it reads cameraConfig.screenResolution, and it needs
            // the crop views laid out to have non-zero sizes.
            calculateFramingRect();
        } catch (IOException e) {
            showCameraDeniedDialog();
        } catch (RuntimeException e) {
            showCameraDeniedDialog();
        }
    }

    private void showCameraDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("\u76f8\u673a\u5df2\u88ab\u7981\u6b62\u8bbf\u95ee\uff0c\u9700\u5728\u8bbe\u7f6e\u91cc\u53bb\u6062\u590d\u8bbe\u7f6e");
        // OK finishes the activity through CaptureErrorDialogListener.
        builder.setPositiveButton("OK", new CaptureErrorDialogListener(this));
        builder.setOnCancelListener(new CaptureCancelListener(this));
        builder.show();
    }

    // maps the crop view's on-screen bounds onto the camera's screen resolution
    private void calculateFramingRect() {
        int screenResolutionY = cameraManager.cameraConfig.screenResolution.y;
        int screenResolutionX = cameraManager.cameraConfig.screenResolution.x;

        int[] screenLocation = new int[2];
        cropView.getLocationInWindow(screenLocation);
        int cropLeft = screenLocation[0];
        // The top is shifted by the status bar height; if that lookup fails it returns 0 and the
        // top is left unchanged.
        int cropTop = screenLocation[1] - getStatusBarHeight();
        int width = cropView.getWidth();
        int height = cropView.getHeight();
        int containerWidth = cropContainer.getWidth();
        int containerHeight = cropContainer.getHeight();
        // The axes are crossed: x values scale by screenResolution.y over the container width, and
        // y values by screenResolution.x over the height. With resolution x=1920, y=1080, a
        // 540x960 container and a 400x400 crop at (140, 400), this gives left 280, top 800, width
        // 800, height 800. Integer division truncates.
        int left = (cropLeft * screenResolutionY) / containerWidth;
        int top = (cropTop * screenResolutionX) / containerHeight;
        int rectWidth = (width * screenResolutionY) / containerWidth;
        int rectHeight = (height * screenResolutionX) / containerHeight;

        framingRect = new Rect(left, top, rectWidth + left, rectHeight + top);
    }

    // reads the hidden system dimen "status_bar_height" through reflection
    private int getStatusBarHeight() {
        try {
            Class clazz = Class.forName("com.android.internal.R$dimen");
            // Any failure, such as a missing class or field, is caught and gives 0.
            return getResources().getDimensionPixelSize(Integer.parseInt(clazz.getField("status_bar_height").get(clazz.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
