/*
 * Sets a PopupWindow's private overlap-anchor flag through reflection. The field is looked up once
 * when the class loads; if it is absent it stays null and setOverlapAnchor does nothing, as it
 * also does when the write is refused.
 */
package app.core;

import android.widget.PopupWindow;

import java.lang.reflect.Field;

class PopupOverlapHelper {
    private static Field overlapAnchorField;

    static {
        try {
            overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
            overlapAnchorField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    static void setOverlapAnchor(PopupWindow popup, boolean overlap) {
        if (overlapAnchorField != null) {
            try {
                overlapAnchorField.set(popup, Boolean.valueOf(overlap));
            } catch (IllegalAccessException e) {
            }
        }
    }
}
