/*
 * Paints on behalf of an owner, reading its flags on every draw: either the first drawable alone,
 * or the second with the third drawn over it when the third is marked visible. Alpha and color
 * filter calls are ignored, and opacity is reported as unknown.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class DrawableProxy extends Drawable 
{
    final DrawableOwner owner;

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter cf) { }

    @Override
    public int getOpacity() { return PixelFormat.UNKNOWN; }

    public DrawableProxy(DrawableOwner d) { owner = d; }
    
    @Override 
    public void draw(Canvas c) { 
        if (owner.showFirst) 
        { if (owner.firstDrawable != null) owner.firstDrawable.draw(c); } 
        else 
        { 
            if (owner.secondDrawable != null) owner.secondDrawable.draw(c); 
            if (owner.thirdDrawable != null && owner.thirdVisible) owner.thirdDrawable.draw(c);
        }
    }
}
