package app.core;

import android.graphics.Outline;

final class OvalOutlineProvider extends BoundedDrawable {
    OvalOutlineProvider() {
    }

    @Override
    public final void getOutline(Outline outline) {
        copyBounds(this.bounds);
        outline.setOval(this.bounds);
    }
}
