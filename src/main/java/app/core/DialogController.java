package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.torleren.unifi.R;

/**
 * DialogPlus-style dialog made by DialogPlusBuilder.create(): a coloured overlay with the
 * holder's view on top, laid over the Activity's content view. Clicks on any view with an id in
 * the content go to itemClickListener. A cancelable dialog also closes on the back key and on a
 * tap on the overlay.
 */
public final class DialogController implements DialogKeyListener, View.OnTouchListener {

    public final ItemClickListener itemClickListener;
    private final DismissListener dismissListener;
    private final boolean cancelable;
    private final ViewGroup decorView;
    private final ViewGroup rootView;
    private final ViewGroup contentContainer;
    private final Animation inAnimation;
    private final Animation outAnimation;
    private boolean dismissing;

    DialogController(DialogPlusBuilder builder) {
        itemClickListener = builder.clickListener;
        dismissListener = builder.dismissListener;
        cancelable = builder.cancelable;
        Context context = builder.context;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) inflater.inflate(R.layout.base_container, decorView, false);
        contentContainer = rootView.findViewById(R.id.dialogplus_content_container);
        FrameLayout.LayoutParams params = builder.layoutParams;
        params.gravity = builder.gravity;
        int[] margins = builder.getMargins();
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        contentContainer.setLayoutParams(params);

        View content = builder.holder.createView(inflater, contentContainer);
        content.setPadding(builder.paddings[0], builder.paddings[1], builder.paddings[2], builder.paddings[3]);
        contentContainer.addView(content);
        if (itemClickListener != null) {
            setClickListener(content, new DialogClickListener(this));
        }
        builder.holder.setKeyListener(this);

        View overlay = rootView.findViewById(R.id.dialogplus_outmost_container);
        overlay.setBackgroundResource(builder.overlayColor);
        overlay.setOnTouchListener(this);

        // Unset (-1) in and out animations are picked by gravity.
        int vertical = builder.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int in = vertical == Gravity.TOP ? R.anim.slide_in_top
                : vertical == Gravity.CENTER_VERTICAL ? R.anim.fade_in_center
                : R.anim.slide_in_bottom;
        int out = vertical == Gravity.TOP ? R.anim.slide_out_top
                : vertical == Gravity.CENTER_VERTICAL ? R.anim.fade_out_center
                : R.anim.slide_out_bottom;
        inAnimation = AnimationUtils.loadAnimation(context, builder.inAnimation != -1 ? builder.inAnimation : in);
        outAnimation = AnimationUtils.loadAnimation(context, builder.outAnimation != -1 ? builder.outAnimation : out);
    }

    // Every view with an id gets the listener; an AdapterView handles its own item clicks.
    private static void setClickListener(View view, DialogClickListener listener) {
        if (view instanceof AdapterView) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickListener(group.getChildAt(i), listener);
            }
        }
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(listener);
        }
    }

    public final boolean isShowing() {
        return rootView.getParent() != null;
    }

    public final void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(inAnimation);
        contentContainer.requestFocus();
    }

    /**
     * Plays the out animation; when it ends the dialog is removed and dismissListener is told.
     */
    public final void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                decorView.removeView(rootView);
                dismissing = false;
                if (dismissListener != null) {
                    dismissListener.onDismiss(DialogController.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(outAnimation);
    }

    // The back key is kept from the Activity while the dialog shows; it closes a cancelable one.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && cancelable) {
            dismiss();
        }
        return true;
    }

    // The overlay takes every touch, so the screen below stays inactive.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && cancelable) {
            dismiss();
        }
        return true;
    }
}
