/*
 * Base for an animatable drawable whose subclasses report whether they are animating and accept an
 * alpha value for drawing.
 */
package app.core;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedIconDrawable extends Drawable implements Animatable {
    public abstract boolean isAnimating();

    public abstract void setFrameAlpha(int i);
}
