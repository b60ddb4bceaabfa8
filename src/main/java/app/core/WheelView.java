package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a column of text rows of which 2 * offset + 1 show, the middle one being
 * the selection. When a drag or fling stops, SnapRunnable lines the nearest row up with the middle
 * and the listener gets that row's item.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onItemSelected(String item);
    }

    /** Rows shown above (and below) the selected one; the items are padded with as many blanks. */
    int offset = 1;
    int itemHeight;
    int lastScrollY;
    /** Index into the padded items of the row in the middle. */
    int selectedIndex = 1;
    int scrollDelay = 50;
    final Runnable snapRunnable = new SnapRunnable(this);

    private final List<String> items = new ArrayList<>();
    private final LinearLayout column;
    private final Paint linePaint = new Paint();
    private OnWheelViewListener listener;
    private boolean showExtra = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        linePaint.setColor(AppState.getColor(R.color.primary_red));
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setText(item);
            column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        selectedIndex = offset;
        highlight(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Whether the two lines that frame the middle row are drawn. */
    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        invalidate();
    }

    /** Scrolls item position (0 = the first item) to the middle; the listener is not told. */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        post(new ScrollToIndexRunnable(this, position));
    }

    void notifyListener() {
        if (listener != null) {
            listener.onItemSelected(items.get(selectedIndex));
        }
    }

    private void highlight(int index) {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(AppState.getColor(
                    i == index ? R.color.title_color : R.color.divider_bg));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        highlight(Math.round(t / (float) itemHeight) + offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(snapRunnable, scrollDelay);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showExtra) {
            int top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
