/*
 * Gives the drawable an oval outline that fills its current bounds.
 */
package app.core;

import android.graphics.Outline;

final class OvalOutlineDrawable extends BoundedDrawable {
    OvalOutlineDrawable() {
    }

    @Override
    public final void getOutline(Outline outline) {
        // The shared bounds rect is refreshed on each call.
        copyBounds(this.bounds);
        outline.setOval(this.bounds);
    }
}
