package app.core;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view's image, loaded through appcompat so vector images work; the view reads android:src. */
final class TintImageHelper {
    private final ImageView view;

    TintImageHelper(ImageView view, AppCompatDrawableManager manager) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    void setImageResource(int resId) {
        view.setImageDrawable(resId != 0 ? AppCompatResources.getDrawable(view.getContext(), resId) : null);
    }
}
