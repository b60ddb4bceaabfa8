/*
 * Applies window insets to a pager's own view, then passes them to each child and returns insets
 * cut down to the smallest amount left on each side. A static helper also reads a text file under
 * a root path into a string, with distinct results for a missing file and a failed read.
 */
package app.core;

import android.graphics.Rect;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    ViewPager pager;
    private Rect insets;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view's own handling runs first; if it consumed the insets, children are skipped and
        // that result is returned as is.
        WindowInsetsCompat onApplyWindowInsets = ViewCompat.onApplyWindowInsets(view, insets);
        if (onApplyWindowInsets.isConsumed()) {
            return onApplyWindowInsets;
        }
        // The rect is reused across calls and starts at the view's remaining insets, so in the
        // loop each side can only shrink.
        Rect rect = this.insets;
        rect.left = onApplyWindowInsets.getSystemWindowInsetLeft();
        rect.top = onApplyWindowInsets.getSystemWindowInsetTop();
        rect.right = onApplyWindowInsets.getSystemWindowInsetRight();
        rect.bottom = onApplyWindowInsets.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        // Keep only the insets that every child leaves unconsumed
        for (int i = 0; i < childCount; i++) {
            // Every child receives the same insets, not what the previous child left. For example,
            // a top inset of 24 that one child reduces to 0 while another leaves 24 ends up as 0.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(this.pager.getChildAt(i), onApplyWindowInsets);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // With no children the view's own system window insets come back unchanged in value.
        return onApplyWindowInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    public PagerInsetsListener() {
    }

    /**
     * Returns null when the file does not exist, the file's text otherwise, and an empty string if
     * any exception occurs while opening or reading it.
     */
    public static String readTextFile(String aRootPath, String aRelativePath) {
        FileReader aReader = null;
        try {
            File aFile = new File(aRootPath, aRelativePath);
            if (!aFile.exists()) {
                return null;
            }
            char[] aContentOfFile = new char[(int) aFile.length()];
            aReader = new FileReader(aFile);
            // A file of multi-byte characters holds fewer chars than bytes, and a read may stop
            // short, so reading goes on to the end and only the chars read are kept.
            int length = 0;
            int count;
            // The length check comes first, so a full buffer ends the loop without another read.
            while (length < aContentOfFile.length
                    && (count = aReader.read(aContentOfFile, length, aContentOfFile.length - length)) != -1) {
                length += count;
            }
            return String.valueOf(aContentOfFile, 0, length);
        } catch (Exception e) {
            e.getMessage();
            return "";
        } finally {
            if (aReader != null) {
                try {
                    aReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
