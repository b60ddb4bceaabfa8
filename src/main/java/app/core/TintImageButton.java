/*
 * ImageButton that adds support-library tinting. A background helper tracks the background and
 * applies a tint list and mode, and an image helper loads the image resource. The constructor
 * wraps the context for tinting, then both helpers read the layout attributes once the superclass
 * is built. Background changes reach the helper after the superclass applies them, and each
 * drawable state change reapplies the background tint.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.TintableBackgroundView;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.TintContextWrapper;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class TintImageButton extends ImageButton implements TintableBackgroundView {
    private TintBackgroundHelper backgroundHelper;
    private TintImageHelper imageHelper;

    public TintImageButton(Context context) {
        this(context, null);
    }

    public TintImageButton(Context context, AttributeSet attrs) {
        // Falls back to the platform image button style attribute, so themed buttons keep their
        // default look.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
        AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
        // The View constructor can call setBackgroundDrawable and drawableStateChanged before this
        // field is set, which is why those overrides check it for null.
        this.backgroundHelper = new TintBackgroundHelper(this, drawableManager);
        this.backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        this.imageHelper = new TintImageHelper(this, drawableManager);
        this.imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override // android.widget.ImageView
    public void setImageResource(int resId) {
        // Delegated entirely to the image helper; the superclass method is not called here.
        this.imageHelper.setImageResource(resId);
    }

    @Override // android.view.View
    public void setBackgroundResource(int resId) {
        // The superclass applies the resource first, so the helper records it once the view
        // already holds the new background.
        super.setBackgroundResource(resId);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override // android.view.View
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundDrawable(background);
        }
    }

    @Override // android.support.v4.view.TintableBackgroundView
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setSupportBackgroundTintList(tint);
        }
    }

    @Override // android.support.v4.view.TintableBackgroundView
    public ColorStateList getSupportBackgroundTintList() {
        if (this.backgroundHelper != null) {
            return this.backgroundHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    @Override // android.support.v4.view.TintableBackgroundView
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    @Override // android.support.v4.view.TintableBackgroundView
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        if (this.backgroundHelper != null) {
            return this.backgroundHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    @Override // android.widget.ImageView, android.view.View
    public void drawableStateChanged() {
        // The superclass updates the drawable states first, so the reapplied tint matches the new
        // state.
        super.drawableStateChanged();
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applySupportBackgroundTint();
        }
    }
}
