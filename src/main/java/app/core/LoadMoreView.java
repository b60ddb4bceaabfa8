/*
 * A load-more footer that switches between a text label, a progress bar and a success icon as the
 * base class reports scroll and loading state. Child views are looked up in onFinishInflate, so
 * the state methods depend on inflation having finished. The pull distance that changes the label
 * is a dimension resource read once at construction.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torleren.unifi.R;

public class LoadMoreView extends LoadMoreFooterBase {
    private TextView loadMoreText;
    private ImageView successView;
    private ProgressBar progressBar;
    private int releaseThreshold;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        releaseThreshold = getResources().getDimensionPixelOffset(R.dimen.height_large_tip);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = findViewById(R.id.tvLoadMore);
        successView = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void showSuccessView() {
        progressBar.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
    }

    @Override
    public void showLoading() {
        loadMoreText.setText("正在加载");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onScroll(int offset, boolean isLoading) {
        // While a load runs, scroll updates leave the label and progress bar as they are.
        if (isLoading) return;

        successView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // A negative offset counts as pull distance: with a threshold of 60 px, an offset of -70
        // selects the first text and -40 the second.
        if (-offset >= releaseThreshold) {
            loadMoreText.setText("松开即可加载");
        } else {
            loadMoreText.setText("查看更多明细");
        }
    }

    @Override
    public void resetSuccessView() {
        successView.setVisibility(GONE);
    }

    @Override
    public void hideSuccessView() {
        successView.setVisibility(GONE);
    }
}
