package com.torleren.unifi.view;

import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;

/**
 * A span that scales the text and shifts its baseline by the change of ascent plus descent,
 * so that smaller text is raised like a superscript.
 */
public class CustomSuperscriptSpan extends RelativeSizeSpan {
    private final float scale;

    public CustomSuperscriptSpan(float scale) {
        super(scale);
        this.scale = scale;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Measure and draw make the same paint change, so measured width matches drawn text.
        adjustPaint(ds);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        adjustPaint(ds);
    }

    private void adjustPaint(TextPaint paint) {
        final float ascent1 = paint.ascent() + paint.descent();
        paint.setTextSize(paint.getTextSize() * scale);
        final float ascent2 = paint.ascent() + paint.descent();
        // Scaling makes ascent+descent less negative; raising by the difference, e.g. -15 at 0.5
        // becomes -7.5, shifts up 7.5.
        paint.baselineShift += ascent1 - ascent2;
    }
}
