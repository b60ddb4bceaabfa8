/*
 * A clickable text span, drawn in primary_red and underlined, that passes every click to its
 * DataplanClickListener.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.R;

final class LinkSpan extends ClickableSpan {
    private DataplanClickListener listener;
    private boolean underlineEnabled = true;

    LinkSpan(DataplanClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // The superclass runs first, so the colour and underline set after it override the default
        // link styling.
        super.updateDrawState(paint);
        paint.setColor(AppState.resolveColor(R.color.primary_red));
        paint.setUnderlineText(this.underlineEnabled);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
