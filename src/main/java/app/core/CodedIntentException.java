/*
 * Exception that carries an Intent and message, plus an integer error code kept privately.
 */
package app.core;

import android.content.Intent;

public final class CodedIntentException extends IntentException {

    private final int errorCode;

    CodedIntentException(int errorCode, String str, Intent intent) {
        super(str, intent);
        this.errorCode = errorCode;
    }
}
