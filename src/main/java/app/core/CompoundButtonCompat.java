/*
 * Routes tint and button-drawable calls for a CompoundButton through one implementation, chosen
 * once when the class loads. The public static methods forward to the stored IMPL. Every
 * implementation in turn calls the support library's CompoundButtonCompat method of the same name,
 * so callers get the same calls at every API level. Api23Impl extends Api21Impl, which extends
 * BaseImpl, so each level inherits the methods it does not override.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {
    static class Api21Impl extends BaseImpl {
        Api21Impl() {
            super();
        }

        @Override
        public void setButtonTintList(CompoundButton button, ColorStateList tint) {
            // Fully qualified because this class shares its simple name with the support-library
            // class it calls.
            android.support.v4.widget.CompoundButtonCompat.setButtonTintList(button, tint);
        }

        @Override
        public void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
            android.support.v4.widget.CompoundButtonCompat.setButtonTintMode(button, mode);
        }
    }

    static class Api23Impl extends Api21Impl {
        Api23Impl() {
            super();
        }

        @Override
        public Drawable getButtonDrawable(CompoundButton button) {
            return android.support.v4.widget.CompoundButtonCompat.getButtonDrawable(button);
        }
    }

    static class BaseImpl implements CompoundButtonImpl {
        BaseImpl() {
            super();
        }

        @Override
        public Drawable getButtonDrawable(CompoundButton button) {
            return android.support.v4.widget.CompoundButtonCompat.getButtonDrawable(button);
        }

        @Override
        public void setButtonTintList(CompoundButton button, ColorStateList tint) {
            android.support.v4.widget.CompoundButtonCompat.setButtonTintList(button, tint);
        }

        @Override
        public void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
            android.support.v4.widget.CompoundButtonCompat.setButtonTintMode(button, mode);
        }
    }

    interface CompoundButtonImpl {
        Drawable getButtonDrawable(CompoundButton button);

        void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode);

        void setButtonTintList(CompoundButton button, ColorStateList tint);
    }

    /**
     * Written only by the static initializer below, which runs before any static method can read
     * it. On API 22 it holds an Api21Impl, and on API 19 a BaseImpl.
     */
    private static CompoundButtonImpl IMPL;
    static {
        // Picks the implementation matching the running API level.
        CompoundButtonCompat.IMPL =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new Api23Impl() : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new Api21Impl() : new BaseImpl()));
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.IMPL.setButtonTintList(button, tint);
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        CompoundButtonCompat.IMPL.setButtonTintMode(button, mode);
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return CompoundButtonCompat.IMPL.getButtonDrawable(button);
    }

    public CompoundButtonCompat() {
        super();
    }
}
