package app.core;

import android.content.Intent;

public class IntentException extends Exception {

    private final Intent intent;

    public IntentException(String str, Intent intent) {
        super(str);
        this.intent = intent;
    }
}
