/*
 * A clickable text span in the primary red without underline that runs the owning
 * GroupedTextAdapter's listener when tapped.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.R;

final class RunnableLinkSpan extends ClickableSpan {
    private GroupedTextAdapter owner;

    RunnableLinkSpan(GroupedTextAdapter owner) {
        this.owner = owner;
    }

    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(AppState.getColor2(R.color.primary_red));
        textPaint.setUnderlineText(false);
    }

    public final void onClick(View view) {
        // When the adapter has no listener set, the tap does nothing.
        if (owner.listener != null) {
            owner.listener.run();
        }
    }
}
