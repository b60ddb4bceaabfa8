package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Body of a DialogController: builds the content view and passes its key events on.
 */
public interface DialogHolder {

    void addHeader(View view);

    void addFooter(View view);

    void setBackground(int resourceId);

    View createView(LayoutInflater inflater, ViewGroup container);

    void setKeyListener(DialogKeyListener listener);

    View getView();
}
