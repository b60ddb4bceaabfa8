/*
 * Static helpers that obtain an AccessibilityRecord and set its scroll offsets, item count and
 * visible index range. The record travels as a plain Object, and each setter casts it back to
 * AccessibilityRecord, so passing any other type throws ClassCastException.
 */
package app.core;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordCompatIcs {
    /**
     * Takes a record from the platform's shared pool; the caller owns it until it is recycled.
     */
    public static Object obtainRecord() {
        return AccessibilityRecord.obtain();
    }

    public static void setFromIndex(Object record, int fromIndex) {
        ((AccessibilityRecord) record).setFromIndex(fromIndex);
    }

    public static void setItemCount(Object record, int itemCount) {
        ((AccessibilityRecord) record).setItemCount(itemCount);
    }

    public static void setScrollX(Object record, int scrollX) {
        ((AccessibilityRecord) record).setScrollX(scrollX);
    }

    public static void setScrollY(Object record, int scrollY) {
        ((AccessibilityRecord) record).setScrollY(scrollY);
    }

    public static void setScrollable(Object record, boolean scrollable) {
        ((AccessibilityRecord) record).setScrollable(scrollable);
    }

    public static void setToIndex(Object record, int toIndex) {
        ((AccessibilityRecord) record).setToIndex(toIndex);
    }
}
