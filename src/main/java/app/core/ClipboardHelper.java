/*
 * Copies text to the system clipboard with a confirmation toast, and builds spannable text that
 * contains one clickable link. Instances only carry a bit matrix and its result points.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.torleren.unifi.R;

public class ClipboardHelper {
    public BitMatrix bits;
    public ResultPoint[] points;

    public ClipboardHelper() {
    }

    public ClipboardHelper(BitMatrix bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppState.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, and the text replaces whatever primary clip was there.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        // The toast shows the copy_success string.
        String toast = TextUtils.isEmpty(null) ? AppState.appContext.getString(R.string.copy_success) : null;
        Toast.makeText(AppState.appContext, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first occurrence of linkText becomes a LinkSpan. With "Read the terms" and "terms",
     * indexOf gives 9, so the span covers 9 to 14. Empty input or an absent linkText returns an
     * unlinked copy.
     */
    public static SpannableString linkify(Spanned fullText, String linkText, DataplanClickListener listener) {
        SpannableString result = new SpannableString(fullText);
        if (!TextUtils.isEmpty(fullText) && !TextUtils.isEmpty(linkText)) {
            int start = fullText.toString().indexOf(linkText);
            if (start < 0) {
                return result;
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
            result.setSpan(new LinkSpan(listener), start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

}
