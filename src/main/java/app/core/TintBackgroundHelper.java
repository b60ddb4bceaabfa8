/*
 * Passes a view's background tint list and mode to the platform View, which keeps them from API 21
 * (LOLLIPOP); on older platforms the setters do nothing and the getters return null.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.view.View;

/** A view's background tint; the platform View keeps it from API 21 (it reads backgroundTint). */
final class TintBackgroundHelper {
    private final View view;

    TintBackgroundHelper(View view, AppCompatDrawableManager manager) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    void onSetBackgroundResource(int resId) {
    }

    void onSetBackgroundDrawable(Drawable background) {
    }

    void applySupportBackgroundTint() {
    }

    void setSupportBackgroundTintList(ColorStateList tint) {
        // Below LOLLIPOP the tint is dropped, not stored, so a later get returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundTintList(tint);
        }
    }

    ColorStateList getSupportBackgroundTintList() {
        // Null means either an older platform or a view with no tint list set.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? view.getBackgroundTintList() : null;
    }

    void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        // A mode set before API 21 is likewise lost.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundTintMode(mode);
        }
    }

    PorterDuff.Mode getSupportBackgroundTintMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? view.getBackgroundTintMode() : null;
    }
}
