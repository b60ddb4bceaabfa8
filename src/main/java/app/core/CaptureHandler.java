package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torleren.unifi.R;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan on the main thread: starts the preview, asks the camera for a frame, lets the
 * decode thread read it with zxing, and asks again until a code is read. A read code ends the
 * scan screen with RESULT_OK and the text as extra "result".
 */
public final class CaptureHandler extends Handler {
    public enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    public State state;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        state = State.PREVIEW;
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", (String) message.obj));
            activity.finish();
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** The thread frames are decoded on; getHandler waits until its looper runs. */
    public static final class DecodeThread extends Thread {
        private final CaptureActivity activity;
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(CaptureActivity activity) {
            super("decode");
            this.activity = activity;
        }

        public Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new DecodeHandler(activity);
            ready.countDown();
            Looper.loop();
        }
    }

    private static final class DecodeHandler extends Handler {
        private final CaptureActivity activity;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(CaptureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            }
        }

        /**
         * Reads a code in the framing rect of a preview frame (NV21, width x height, landscape)
         * and tells the capture handler whether one was found.
         */
        private void decode(byte[] data, int width, int height) {
            // The screen is portrait: turn the luminance plane a quarter turn clockwise.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            Rect crop = new Rect(0, 0, height, width);
            Rect framingRect = activity.framingRect;
            if (framingRect != null) {
                crop.intersect(framingRect);
            }
            Result result = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                        crop.left, crop.top, crop.width(), crop.height(), false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // No code in this frame.
            } finally {
                reader.reset();
            }
            Handler captureHandler = activity.captureHandler;
            if (captureHandler == null) {
                return;
            }
            if (result != null) {
                Message.obtain(captureHandler, R.id.decode_succeeded, result.getText()).sendToTarget();
            } else {
                Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
