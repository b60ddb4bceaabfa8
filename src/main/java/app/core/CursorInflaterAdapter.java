/*
 * Cursor adapter that creates each row view by inflating a layout resource, leaving binding to
 * subclasses. The drop-down layout starts as the same resource as the main one. Views are inflated
 * without attaching them to the parent, so the list adds them itself.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CursorInflaterAdapter extends CursorAdapterBase {
    private int dropDownLayoutResId;
    private LayoutInflater inflater;
    private int layoutResId;

    public CursorInflaterAdapter(Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
        // Drop-down rows reuse the main layout unless this field is changed later.
        this.dropDownLayoutResId = layoutResId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override // app.core.CursorAdapterBase
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(this.dropDownLayoutResId, parent, false);
    }

    @Override // app.core.CursorAdapterBase
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(this.layoutResId, parent, false);
    }
}
