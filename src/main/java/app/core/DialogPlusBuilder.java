/*
 * Collects dialog settings in fields that start with defaults, then create() builds a
 * DialogController from them. Margins use -1 for unset, and getMargins resolves them against the
 * gravity.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.torleren.unifi.R;

import java.util.Arrays;

public final class DialogPlusBuilder {
    public DialogHolder holder;
    public ItemClickListener clickListener;
    public DismissListener dismissListener;
    public FrameLayout.LayoutParams layoutParams;
    public final int[] paddings;
    final int[] offsets;
    public int gravity;
    public int backgroundColor;
    public boolean cancelable;
    // The in and out animation ids; -1 picks them by gravity.
    public int inAnimation;
    public int outAnimation;
    int overlayColor;
    int width;
    int height;
    Context context;
    private final int[] margins;

    private DialogPlusBuilder() {
        this.paddings = new int[4];
        this.margins = new int[4];
        this.offsets = new int[4];
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.gravity = Gravity.BOTTOM;
        this.cancelable = true;
        // Holds a color resource id, not a color value, because create() passes it to the holder's
        // setBackground, and the holders apply it with setBackgroundResource.
        this.backgroundColor = android.R.color.white;
        this.width = -1;
        this.height = -1;
        this.inAnimation = -1;
        this.outAnimation = -1;
        this.overlayColor = R.color.dialogplus_black_overlay;
    }

    public DialogPlusBuilder(Context context) {
        this();
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        Arrays.fill(margins, -1);
    }

    public final DialogPlusBuilder setDefaultMargins() {
        // Sets all four margins to 50 as raw values, so getMargins keeps them whatever the
        // gravity.
        this.margins[0] = 50;
        this.margins[1] = 50;
        this.margins[2] = 50;
        this.margins[3] = 50;
        return this;
    }

    public final DialogController create() {
        // Without a holder, a list holder is used. The background is handed to it before the
        // controller is made, since the holders read it when they build their view.
        if (this.holder == null) {
            holder = new ListDialogHolder();
        }
        this.holder.setBackground(backgroundColor);
        return new DialogController(this);
    }

    // 居中显示时未设置的边距取默认值，其他情况未设置的边距为0
    public final int[] getMargins() {
        int defaultMargin = context.getResources().getDimensionPixelSize(R.dimen.dialogplus_default_center_margin);
        for (int i = 0; i < 4; ++i) {
            int margin = this.margins[i];
            int value = 0;
            // Only a gravity of exactly CENTER gets the default; CENTER combined with other bits
            // takes the default branch. Example: four margins of -1 become {0,0,0,0} with BOTTOM,
            // and four copies of the dimension in pixels with CENTER.
            switch (gravity) {
                case Gravity.CENTER: {
                    value = margin;
                    if (margin != -1) break;
                    value = defaultMargin;
                    break;
                }
                default: {
                    if (margin == -1) break;
                    value = margin;
                }
            }

            // Resolved values overwrite the stored ones. After the first call no -1 remains, so a
            // later change of gravity no longer brings back the defaults.
            this.margins[i] = value;
        }
        return margins;
    }
}
