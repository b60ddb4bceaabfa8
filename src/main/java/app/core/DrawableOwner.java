package app.core;

import android.graphics.drawable.Drawable;

/** What DrawableProxy draws: the first drawable alone, or the second with the third over it. */
class DrawableOwner {
    boolean showFirst;
    Drawable firstDrawable;
    Drawable secondDrawable;
    Drawable thirdDrawable;
    boolean thirdVisible;
}
