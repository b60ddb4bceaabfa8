/*
 * A clickable text span in the primary red without underline that opens the device's main Settings
 * screen through the stored context when tapped.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.R;

final class SettingsLinkSpan extends ClickableSpan {
    private GroupedTextAdapter owner;
    private Context context;

    SettingsLinkSpan(GroupedTextAdapter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(AppState.getColor2(R.color.primary_red));
        textPaint.setUnderlineText(false);
    }

    public final void onClick(View view) {
        // ACTION_SETTINGS opens the general settings screen, not a page for this app.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }
}
