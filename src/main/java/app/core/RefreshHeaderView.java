/*
 * Header of a pull-to-refresh list that shows one of four states: pulling with an arrow and
 * prompt, pulled past the threshold with the arrow rotated, refreshing with a progress bar, and
 * complete with a success icon. onPullProgress compares the pull distance with headerHeight and
 * uses flipped, so each rotation animation starts once per threshold crossing rather than on every
 * move. showComplete and reset clear flipped, so the next pull begins unrotated. The child views
 * are found in onFinishInflate, so the state methods need the header inflated from a layout
 * holding those ids.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torleren.unifi.R;

public class RefreshHeaderView extends BaseRefreshHeader
{
    private ImageView arrowView;
    private ImageView successView;
    private TextView refreshText;
    private ProgressBar progressBar;

    private boolean flipped = false;
    /**
     * The threshold is read once, when the instance is created, as a pixel offset from the
     * recycler_header dimension.
     */
    private int headerHeight = getResources().getDimensionPixelOffset(
            R.dimen.recycler_header);

    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    @SuppressWarnings("unused")
    public RefreshHeaderView(Context context)
    {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public RefreshHeaderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Both rotation animations are loaded once here and reused on every threshold crossing.
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        refreshText = findViewById(R.id.tvRefresh);
        arrowView = findViewById(R.id.ivArrow);
        successView = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public final void showRefreshing()
    {
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);

        refreshText.setText("正在刷新");
    }

    @Override
    public final void onReset()
    {
    }

    @Override
    public final void onPullProgress(int y, boolean refreshing)
    {
        // While refreshing, pull events leave the views unchanged.
        if (!refreshing)
        {
            // 箭头+文字
            arrowView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            successView.setVisibility(GONE);

            // A y exactly equal to headerHeight matches neither branch, so the text and arrow keep
            // their previous state.
            if (y > headerHeight)
            {
                refreshText.setText("松开即可刷新");
                if (!flipped)
                {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnim);
                    flipped = true;
                }
            }
            else if (y < headerHeight)
            {
                // 下拉刷新
                if (flipped)
                {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnim);
                    flipped = false;
                }

                refreshText.setText("下拉刷新明细");
            }
        }
    }

    @Override
    public final void onRelease()
    {
    }

    @Override
    public final void showComplete()
    {
        flipped = false;
        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        refreshText.setText("已完成");
    }

    @Override
    public final void reset()
    {
        // 恢复状态
        flipped = false;
        // Unlike showComplete, reset leaves the text as it was and only hides the three views.
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
