package app.core;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

class DrawableHelper {
    public static void resetState(Drawable paramDrawable) {
        paramDrawable.jumpToCurrentState();
    }

    public static Drawable wrapDrawable(Drawable paramDrawable) {

        if (!(paramDrawable instanceof DrawableWrapper)) {
            return new DrawableWrapper(paramDrawable);
        }
        return paramDrawable;
    }
}
