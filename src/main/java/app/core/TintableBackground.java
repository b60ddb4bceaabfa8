package app.core;

import android.support.v4.view.TintableBackgroundView;

/** A view whose background tint is set through the support library's calls. */
public interface TintableBackground extends TintableBackgroundView {
}
