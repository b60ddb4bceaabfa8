/*
 * A vertical letter index. onDraw spreads the letters evenly down the view, and dispatchTouchEvent
 * maps the touch y position to a letter, reports it to the listener, shows it in an optional hint
 * TextView and highlights it. Lifting the finger clears the highlight, hides the hint and makes
 * the background transparent. The letters default to A to Z plus '#' and can be replaced through
 * setA_Z; the text size is in pixels and defaults to 30.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideIndexBar extends View {
    private String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int selectedIndex = -1;
    private TextView hintView;

    public SideIndexBar(Context context) {
        super(context);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    /**
     * The given array is kept as is and is used both for drawing and for mapping touches to
     * letters.
     */
    public void setA_Z(String[] AZ) {
        this.letters = AZ;
    }

    private Paint paint = new Paint();
    private int textSize = 30;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();// 获取对应高度
        int width = getWidth();// 获取对应宽度
        // Each slot is height divided by the letter count, minus 2 px: height 540 with 27 letters
        // gives 20 - 2 = 18.
        int singleHeight = height / letters.length - 2;// 获取每一个字母的高度
        for (int i = 0; i < letters.length; i++) {
            // Paint settings are applied again on every pass because reset at the end of the loop
            // clears them.
            paint.setColor(Color.parseColor("#818181"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            // The selected letter is drawn in a darker gray with fake bold.
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#333333"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slot i: with a slot of 18, letter 2 is drawn at
            // 36 + 18 = 54.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // Example: y = 300 on height 540 with 27 letters gives (int) (0.5556 * 27) = 15.
        final int currentIndex = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例*letters数组的长度就等于点击的字母下标.

        // Every action other than UP, including DOWN and MOVE, goes through the selection branch.
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;// 重置数据
                invalidate();// 重绘

                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Staying on the same letter fires no repeat callback, and touches above or below
                // the view give indices outside the array, so they are dropped before reaching the
                // listener.
                if (oldSelectedIndex == currentIndex)
                    break;
                // 超出可选择范围.
                if (currentIndex < 0 || currentIndex >= letters.length)
                    break;
                if (listener != null)
                    listener.onLetterChanged(letters[currentIndex]);

                if (hintView != null) {
                    hintView.setText(letters[currentIndex]);
                    hintView.setVisibility(View.VISIBLE);
                }

                // Updated after the callback and the hint so the next event compares against this
                // letter.
                selectedIndex = currentIndex;// 最后一步才复值.
                invalidate();// 重绘
                break;
        }

        // Consuming every event keeps the MOVE and UP events that follow a DOWN coming to this
        // view.
        return true;
    }

    /**
     * 回调接口
     */
    public interface OnLetterChangedListener {
        public void onLetterChanged(String s);
    }

    /**
     * 回调接口实例
     */
    private OnLetterChangedListener onLetterChangedListener;

    /**
     * 设置回调.
     */
    public void setOnTouchingLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    /**
     * 设置字体大小.
     */
    public void setTextSize(int textSize) {
        // Takes effect on the next draw, since no invalidate is called here.
        this.textSize = textSize;
    }
}
