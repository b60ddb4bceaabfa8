package app.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torleren.unifi.R;

/**
 * Link in primary red, not underlined, over the text between the quote marks at start and end of
 * source (the WeChat account on the contact screen); a click copies that text.
 */
public final class QuotedTextSpan extends ClickableSpan {
    private Context context;
    private String source;
    private int start;
    private int end;

    public QuotedTextSpan(Context context, String source, int start, int end) {
        this.context = context;
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(ContextCompat.getColor(context, R.color.primary_red));
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        ClipboardHelper.copyToClipboard(source.substring(start + 1, end));
    }
}
