package app.core;

import android.graphics.drawable.Drawable;

class DrawableHelper {
    public static void resetState(Drawable paramDrawable) {
        paramDrawable.jumpToCurrentState();
    }

    public static Drawable wrapDrawable(Drawable paramDrawable) {

        if (!(paramDrawable instanceof WrappedDrawable)) {
            return new WrappedDrawable(paramDrawable);
        }
        return paramDrawable;
    }
}
