/*
 * Reads the value of one axis from a motion event, given its axis constant.
 */
package app.core;

import android.view.MotionEvent;

class MotionValues {
  static float getAxisValue(MotionEvent event, int axis) {
    return event.getAxisValue(axis);
  }
}
