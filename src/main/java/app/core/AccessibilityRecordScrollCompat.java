package app.core;

import android.view.accessibility.AccessibilityRecord;

/**
 * Sets maximum scroll offsets. The record must be an AccessibilityRecord.
 */
class AccessibilityRecordScrollCompat {
    public static void setMaxScrollX2(Object record, int width) {
        ((AccessibilityRecord) record).setMaxScrollX(width);
    }

    public static void setMaxScrollY2(Object record, int width) {
        ((AccessibilityRecord) record).setMaxScrollY(width);
    }
}
