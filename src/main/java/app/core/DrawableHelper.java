/*
 * Static drawable helpers that skip pending state transitions and wrap a drawable at most once.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

class DrawableHelper {
    public static void resetState(Drawable drawable) {
        drawable.jumpToCurrentState();
    }

    public static Drawable wrapDrawable(Drawable drawable) {

        // A drawable that is already a DrawableWrapper is returned as is, so repeated calls never
        // nest wrappers.
        if (!(drawable instanceof DrawableWrapper)) {
            return new DrawableWrapper(drawable);
        }
        return drawable;
    }
}
