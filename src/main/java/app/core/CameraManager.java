package app.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scan screen's camera (android.hardware.Camera): opens it on a preview surface, starts and
 * stops the preview, and hands single preview frames to the decoder. A frame enters decoding only
 * through onPreviewFrame, the one-shot preview callback that requestPreviewFrame sets: NV21 bytes of
 * cameraConfig.screenResolution (width x height, landscape).
 */
public final class CameraManager implements Camera.PreviewCallback {
    public final CameraParameters cameraConfig;
    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public CameraManager(Context context) {
        cameraConfig = new CameraParameters(context);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
        }
        camera.setPreviewDisplay(holder);
        cameraConfig.configure(camera);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            previewHandler = null;
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame to handler as message what: obj the bytes, arg1/arg2 its size. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** A preview frame: goes to the handler of the last request, once; without one it is dropped. */
    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = previewHandler;
        if (handler != null) {
            previewHandler = null;
            Point size = cameraConfig.screenResolution;
            Message.obtain(handler, previewMessage, size.x, size.y, data).sendToTarget();
        }
    }
}
