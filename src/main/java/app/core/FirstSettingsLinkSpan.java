package app.core;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.R;

/**
 * Clickable span over the first occurrence of the settings phrase; it opens the system Settings
 * screen. It is drawn in primary red with no underline.
 */
final class FirstSettingsLinkSpan extends ClickableSpan
{
    private GroupedTextAdapter adapter;

    private Context context;

    FirstSettingsLinkSpan(GroupedTextAdapter adapter, Context context)
    {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setColor(AppConfig.getColor(R.color.primary_red));
        ds.setUnderlineText(false);
    }

    @Override
    public final void onClick(View widget)
    {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Uses the context passed in by the adapter, which is the list parent's context.
        context.startActivity(intent);
    }
}
