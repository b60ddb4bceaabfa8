package app.core;

import android.view.View;

/**
 * Base of the click listeners that generated view binders attach.
 */
public abstract class DebouncingClickListener implements View.OnClickListener {
}
