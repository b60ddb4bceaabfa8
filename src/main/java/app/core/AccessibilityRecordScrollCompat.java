/*
 * Sets the maximum horizontal and vertical scroll offsets on a record passed as Object; any
 * non-AccessibilityRecord argument makes the cast throw ClassCastException.
 */
package app.core;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordScrollCompat {
    public static void setMaxScrollX(Object record, int maxScrollX) {
        ((AccessibilityRecord) record).setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(Object record, int maxScrollY) {
        ((AccessibilityRecord) record).setMaxScrollY(maxScrollY);
    }
}
