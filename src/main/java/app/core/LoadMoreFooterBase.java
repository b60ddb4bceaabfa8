package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of a list's load-more footer: told of the pull and of the load's state. */
public abstract class LoadMoreFooterBase extends FrameLayout {
    public LoadMoreFooterBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onReset();

    public abstract void showSuccessView();

    public abstract void showLoading();

    public abstract void onScroll(int offset, boolean isLoading);

    public abstract void resetSuccessView();

    public abstract void hideSuccessView();
}
