/*
 * Contract for compound buttons that accept a tint list for their button drawable and a
 * Porter-Duff mode for blending that tint.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundButtonTintable {
    void setSupportButtonTintList(ColorStateList tint);

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
