package app.core;

import android.view.MotionEvent;

class MotionValues {
  static float getAxisValue(MotionEvent pointerCoords, int axis) {
    return pointerCoords.getAxisValue(axis);
  }
}
