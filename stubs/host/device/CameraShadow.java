package device;

import android.hardware.Camera;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stands in for the phone's back camera: Robolectric's camera opens and previews but sees nothing.
 * show(picture) holds a picture in the middle of its view, half as wide as the portrait screen's
 * short side, on white, and hands one preview frame of it to the open camera's preview callback:
 * NV21 at the preview size, landscape, the sensor mounted a quarter turn as on phones (the picture
 * is upright once the frame is turned clockwise).
 */
@Implements(Camera.class)
public class CameraShadow extends ShadowCamera {
    private static CameraShadow opened;

    @Implementation
    protected static Camera open() {
        return open(0);
    }

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        opened = Shadow.extract(camera);
        return camera;
    }

    /** One frame of picture to the open, previewing camera; false when no camera previews. */
    public static boolean show(BufferedImage picture) {
        CameraShadow camera = opened;
        if (camera == null || camera.isReleased() || !camera.isPreviewing()) {
            return false;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // Upright, the scene is height wide and width tall; the picture is centred in it.
        double scale = Math.min(width, height) / 2.0 / Math.max(picture.getWidth(), picture.getHeight());
        double left = (height - picture.getWidth() * scale) / 2, top = (width - picture.getHeight() * scale) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Sensor pixel (x, y) sees the upright scene at column height-1-y, row x.
                int u = (int) Math.floor((height - 1 - y - left) / scale);
                int v = (int) Math.floor((x - top) / scale);
                int luma = 255;
                if (u >= 0 && v >= 0 && u < picture.getWidth() && v < picture.getHeight()) {
                    int argb = picture.getRGB(u, v), alpha = argb >>> 24;
                    int gray = (((argb >> 16) & 255) * 299 + ((argb >> 8) & 255) * 587 + (argb & 255) * 114) / 1000;
                    luma = (gray * alpha + 255 * (255 - alpha)) / 255;
                }
                frame[y * width + x] = (byte) luma;
            }
        }
        camera.invokePreviewCallback(frame);
        return true;
    }
}
