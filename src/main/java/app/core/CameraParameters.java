package app.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera settings of the scan screen: picks the largest preview size that fits the display and
 * turns the preview upright for the portrait screen. screenResolution is the size of the preview
 * frames as the camera delivers them (landscape), the space the framing rect is mapped onto.
 */
public final class CameraParameters {
    public Point screenResolution;
    private Context context;

    public CameraParameters(Context context) {
        this.context = context;
    }

    void configure(Camera camera) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
        if (supported != null && !supported.isEmpty()) {
            List<Camera.Size> sizes = new ArrayList<Camera.Size>(supported);
            Collections.sort(sizes, new CameraSizeComparator(this));
            // Largest first; without one that fits, the smallest.
            best = sizes.get(sizes.size() - 1);
            for (Camera.Size size : sizes) {
                if (size.width <= longSide && size.height <= shortSide) {
                    best = size;
                    break;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(90);
        screenResolution = new Point(best.width, best.height);
    }
}
