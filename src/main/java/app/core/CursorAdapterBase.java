package app.core;

import android.content.Context;
import android.support.v4.widget.CursorAdapter;

/** The support library's CursorAdapter, starting without a cursor. */
public abstract class CursorAdapterBase extends CursorAdapter {
    public CursorAdapterBase(Context context) {
        super(context, null, 0);
    }
}
