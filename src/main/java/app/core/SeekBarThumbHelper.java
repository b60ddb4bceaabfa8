/*
 * Extends SeekBarBase's attribute loading so that a thumb drawable set in XML or the default style
 * is applied to the wrapped SeekBar. The superclass handles its own attributes first, then only
 * android:thumb is read through AppCompat's TintTypedArray.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

class SeekBarThumbHelper extends SeekBarBase {
    private final SeekBar seekBar;
    /**
     * Single-entry attribute array, so index 0 in loadThumbAttributes means android:thumb.
     */
    private static final int[] THUMB_ATTRS = {android.R.attr.thumb};

    SeekBarThumbHelper(SeekBar seekBar, AppCompatDrawableManager manager) {
        super(seekBar, manager);
        this.seekBar = seekBar;
    }

    @Override
    void loadThumbAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadThumbAttributes(attrs, defStyleAttr);
        Context context = seekBar.getContext();
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs, THUMB_ATTRS, defStyleAttr, 0);
        Drawable drawable = attributes.getDrawable(0);
        // Without a thumb attribute the SeekBar keeps its current thumb.
        if (null != drawable) {
            seekBar.setThumb(drawable);
        }
        // Recycled only after the drawable is read; the typed array must not be used afterwards.
        attributes.recycle();
    }
}
