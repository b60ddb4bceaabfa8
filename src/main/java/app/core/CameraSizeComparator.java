package app.core;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator implements Comparator {
    private CameraParameters cameraConfig;

    CameraSizeComparator(CameraParameters cameraConfig1) {
        cameraConfig = cameraConfig1;
    }

    @Override
    public final int compare(Object o, Object o2) {
        Camera.Size size = (Camera.Size) o;
        Camera.Size size2 = (Camera.Size) o2;
        // Orders sizes by pixel area, largest first, so 1920x1080 sorts before 1280x720. Equal
        // areas compare as 0.
        int i = size.height * size.width;
        int i2 = size2.height * size2.width;
        if (i2 < i) {
            return -1;
        }

        return i2 > i ? 1 : 0;
    }
}
