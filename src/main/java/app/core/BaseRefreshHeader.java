package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of a list's pull-to-refresh header: told of the pull and of the refresh's state. */
public abstract class BaseRefreshHeader extends FrameLayout {
    public BaseRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void showRefreshing();

    public abstract void onReset();

    public abstract void onPullProgress(int y, boolean refreshing);

    public abstract void onRelease();

    public abstract void showComplete();

    public abstract void reset();
}
