package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

class SeekBarThumbHelper extends SeekBarBase {
    private final SeekBar seekBar;
    private static final int[] THUMB_ATTRS = {android.R.attr.thumb};

    SeekBarThumbHelper(SeekBar seekBar, SeekBarHost host) {
        super(seekBar, host);
        this.seekBar = seekBar;
    }

    @Override
    void loadThumbAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadThumbAttributes(attrs, defStyleAttr);
        Context context = seekBar.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, THUMB_ATTRS, defStyleAttr, 0);
        TintDrawables.TintDrawableFactory tdf = new TintDrawables.TintDrawableFactory(context, a);
        Drawable drawable = tdf.getDrawable(0);
        if (null != drawable) {
            seekBar.setThumb(drawable);
        }
        tdf.array.recycle();
    }
}
