/*
 * Regroups an EditText's characters into blocks of four separated by spaces as the user types,
 * keeping the caret in place. beforeTextChanged records the old length and separator count.
 * onTextChanged copies the new text into buffer and decides, through formatPending, whether to
 * reformat. afterTextChanged rebuilds the text and writes it back. Because setText re-enters these
 * callbacks, formatPending is toggled so the nested pass does not format again.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torleren.unifi.activity.CreditPayActivity;

public final class CardNumberFormatter implements android.text.TextWatcher {

    private CreditPayActivity activity;
    private EditText field;

    private char[] cardChars;
    // The character used for separation
    private char separator;
    private int prevLength;
    private int newLength;
    private boolean formatPending;
    private int cursorPos;

    private StringBuffer buffer;
    private int separatorCount;

    public CardNumberFormatter(CreditPayActivity activity) {
        this(activity.mCardNumber);
        this.activity = activity;
    }

    /** Groups the text of any field, such as the SIM card number. */
    public CardNumberFormatter(EditText field) {
        this.field = field;
        this.separator = ' ';
        this.prevLength = 0;
        this.newLength = 0;
        this.formatPending = false;
        this.cursorPos = 0;
        this.buffer = new StringBuffer();
        this.separatorCount = 0;
    }

    /**
     * Before the text is changed, remembers its length, clears the buffer and counts the separators.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        prevLength = charSequence.length();
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        this.separatorCount = 0;
        for (int j = 0; j < charSequence.length(); j++) {
            if (charSequence.charAt(j) == separator) {
                this.separatorCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        newLength = charSequence.length();
        buffer.append(charSequence.toString());
        // formatPending flips rather than being set: the user's edit turns it on, and the nested
        // call caused by setText turns it off if the length changed again; an unchanged length, or
        // a text of three characters or fewer, clears it.
        if (newLength != prevLength) {
            if (newLength > 3) {
                if (!formatPending) {
                    formatPending = true;
                } else {
                    formatPending = false;
                }
            } else {
                formatPending = false;
            }
        } else {
            formatPending = false;
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatPending) {
            cursorPos = field.getSelectionEnd();

            int i = 0;
            while (i < buffer.length()) {
                char c = buffer.charAt(i);
                if (c == separator) {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }

            // A separator goes in wherever j % 5 == 4 while the buffer grows, so "1234567890"
            // becomes "1234 5678 90" and sixteen digits get three separators.
            int separatorCount = 0;
            for (int j = 0; j < buffer.length(); j++) {
                if (j % 5 == 4) {
                    buffer.insert(j, separator);
                    separatorCount++;
                }
            }
            // The caret moves by the separators gained: typing a fifth digit after "1234" leaves
            // it at 5, and "1234 5" moves it to 6.
            if (separatorCount > this.separatorCount) {
                cursorPos += (separatorCount - this.separatorCount);
            }

            cardChars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), cardChars, 0);
            String content = buffer.toString();
            if (cursorPos > content.length()) {
                cursorPos = content.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            field.setText(content);
            // The caret stays where the user was typing, moved past any separator added before it.
            field.setSelection(cursorPos);
            formatPending = false;

        }
    }


}
