/*
 * Draws a row of lineNum filled rectangles, each 30 px wide and as tall as the view; the one whose
 * index equals position is painted red, the rest in the divider color. The rectangles are built in
 * onSizeChanged and painted in dispatchDraw, which also resizes the view's width to fit them.
 * setPosition redraws at once, while setLineNum changes the drawn count only after the next size
 * change.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torleren.unifi.R;

import java.util.ArrayList;

public class SlidingIndicatorView extends LinearLayout
{

    /**
     * Raw list holding one Path per segment; entries are cast back to Path where used.
     */
    private ArrayList paths = new ArrayList();

    private int lineNum = 0;
    private float lineSpace = 0;
    private int segmentWidth = 0;
    private int segmentHeight = 0;

    private int position = 0;

    private Paint normalPaint;
    private Paint activePaint;

    public SlidingIndicatorView(Context context)
    {
        this(context, null);
    }

    public SlidingIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingIcon);

        // Reads lineNum and lineSpace of SlidingIcon. With lineNum 0, nothing is drawn.
        lineNum = a.getInteger(R.styleable.SlidingIcon_lineNum, 0);
        lineSpace = a.getDimension(R.styleable.SlidingIcon_lineSpace, 0);
        a.recycle();

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(getResources().getColor(R.color.divider_bg));
        normalPaint.setStyle(Paint.Style.FILL);

        activePaint = new Paint();
        activePaint.setAntiAlias(true);
        activePaint.setColor(getResources().getColor(R.color.red));
        activePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        // Paths are created only here, so setLineNum affects the number of drawn segments only
        // after the next size change. Each size change builds them afresh.
        paths.clear();
        for (int i = 0; i < lineNum; i++)
        {
            paths.add(new Path());
        }

        // Segment width is fixed at 30 px whatever the view width w is.
        segmentWidth = 30;
        segmentHeight = h;
        buildPaths();
    }

    private void buildPaths()
    {
        for (Object object : paths)
        {
            Path p = (Path) object;
            // Each rectangle runs upward from the origin into negative y, so translating to
            // getHeight in dispatchDraw makes it span the full height from the bottom edge.
            p.moveTo(0, 0);
            p.lineTo(segmentWidth, 0);
            p.lineTo(segmentWidth, -segmentHeight);
            p.lineTo(0, -segmentHeight);
            p.close();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        for (int i = 0; i < paths.size(); i++)
        {
            canvas.save();
            // With segmentWidth 30 and lineSpace 10, segment 2 starts at x = 80.
            canvas.translate(i * (lineSpace + segmentWidth), this.getHeight());
            canvas.drawPath((Path) paths.get(i), position == i ? activePaint : normalPaint);
            canvas.restore();
        }

        // The cast needs the parent to supply RelativeLayout.LayoutParams; any other type throws
        // ClassCastException. Three lines of width 30 with spacing 10 give a width of 90 + 20 =
        // 110.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.width = (int) (segmentWidth * lineNum + (lineNum - 1) * lineSpace);
        this.setLayoutParams(params);
        super.dispatchDraw(canvas);
    }

    public void setPosition(int indicatorPosition)
    {
        // A value outside 0 to lineNum − 1 matches no segment, so none is painted active.
        this.position = indicatorPosition;
        invalidate();
    }

    public void setLineNum(int lineNum)
    {
        // Neither this nor setLinespace calls invalidate or rebuilds the paths.
        this.lineNum = lineNum;
    }

    public void setLinespace(float lineSpace)
    {
        this.lineSpace = lineSpace;
    }

}
