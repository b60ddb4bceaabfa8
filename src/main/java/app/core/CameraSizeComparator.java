/*
 * Orders camera sizes by pixel area with the largest first, so sorting a list of Camera.Size puts
 * the biggest resolution at the front.
 */
package app.core;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator implements Comparator {
    private CameraParameters cameraConfig;

    CameraSizeComparator(CameraParameters cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    @Override
    public final int compare(Object o, Object o2) {
        Camera.Size size = (Camera.Size) o;
        Camera.Size size2 = (Camera.Size) o2;
        // For 1920x1080 (2073600) against 1280x720 (921600) this returns -1, so the larger comes
        // first; equal areas of different shapes give 0.
        int area = size.height * size.width;
        int area2 = size2.height * size2.width;
        if (area2 < area) {
            return -1;
        }

        return area2 > area ? 1 : 0;
    }
}
