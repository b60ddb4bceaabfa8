package app.core;

import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Base of the seek bar helper; the platform ProgressBar reads its own progress drawables. */
class SeekBarBase {
    SeekBarBase(ProgressBar view, AppCompatDrawableManager manager) {
    }

    void loadThumbAttributes(AttributeSet attrs, int defStyleAttr) {
    }
}
