/*
 * A Button that paints a bitmap icon just left of its centered text. The icon, its pixel size and
 * its gap to the text come either from XML attributes in parseAttributes or later from setIcon.
 * onDraw shifts the whole button content right by half of size plus spacing, so that icon and text
 * together sit centered, and then draws the icon before the measured text. The one-argument
 * constructor reads no attributes, so icon stays null and nothing extra is drawn until setIcon is
 * called.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class IconButton extends Button {
    /**
     * icon
     */
    public Bitmap icon;
    /**
     * icon pixel size
     */
    public int iconSize;
    /**
     * icon and text's space
     */
    public int iconSpacing;

    public IconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public IconButton(Context context) {
        super(context);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.torleren.unifi.R.styleable.IconButton);

        // getIndexCount visits only attributes actually set, so any attribute left out keeps its
        // default of null or zero.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);

            // attribute order: icon, icon size, icon spacing
            switch (attr) {
                case com.torleren.unifi.R.styleable.IconButton_icon:
                    icon = toBitmap(typedArray.getDrawable(attr));
                    break;
                case com.torleren.unifi.R.styleable.IconButton_iconSize:
                    iconSize = typedArray.getDimensionPixelSize(attr, 0);
                    break;
                case com.torleren.unifi.R.styleable.IconButton_iconSpacing:
                    iconSpacing = typedArray.getDimensionPixelSize(attr, 0);
                    break;
            }

        }

        // The TypedArray goes back to the framework here, so all of its values have to be read
        // before this line.
        typedArray.recycle();
        // Paint and source rectangle are built only when XML supplied an icon; setIcon sets
        // iconSrcRect itself but leaves iconPaint as it is.
        if (icon != null) {
            iconPaint = new Paint();
            iconSrcRect = new Rect(0, 0, icon.getWidth(),
                    icon.getHeight());
        }
    }

    private Paint iconPaint;
    private Rect iconSrcRect;

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of icon plus spacing, for example (24 + 8) / 2 = 16 px, moves the text right so
        // that icon and text are centered as a pair.
        int longOffset = (iconSize + iconSpacing) / 2;
        canvas.save();
        canvas.translate(longOffset, 0);
        super.onDraw(canvas);
        if (icon != null) {
            float textLength = getPaint().measureText(getText().toString());
            // Icon left edge in the shifted canvas: with width 300, text 100 wide, size 24 and
            // spacing 8, this is 150 - 50 - 24 - 8 = 68, so the icon ends 8 px before the text
            // starts.
            int truePadding = (int) (getWidth() / 2.0F - textLength / 2.0F
                    - iconSize - iconSpacing);
            // Vertical centering: with height 48 and size 24, top = 24 - 12 = 12.
            int offset = (getHeight() / 2) - iconSize / 2;
            Rect dstRect = new Rect(truePadding, offset, truePadding
                    + iconSize, offset + iconSize);
            canvas.drawBitmap(icon, iconSrcRect, dstRect, iconPaint);
        }
        // Pairs with save above so that the translation does not carry over into later drawing on
        // this canvas.
        canvas.restore();
    }


    /**
     * @param iconResource icon resource id
     * @param space        icon and text's space
     * @param size         icon size
     */
    public void setIcon(int iconResource, int space, int size) {
        this.icon = toBitmap(this.getResources().getDrawable(
                iconResource));
        this.iconSrcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        // Spacing and size here are given in dp and converted to pixels, while the XML attributes
        // already arrive as pixel sizes.
        this.iconSpacing = AppUtils.dpToPx(getContext(), space);
        this.iconSize = AppUtils.dpToPx(getContext(),
                size);
        // Requests a redraw so the new icon appears on the next onDraw.
        invalidate();
    }

    /**
     * private method for fetching icon as Bitmap
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        // Drawables that are not BitmapDrawable are rendered into a new ARGB_8888 bitmap at their
        // intrinsic size; BitmapDrawable returns its own bitmap instead.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
