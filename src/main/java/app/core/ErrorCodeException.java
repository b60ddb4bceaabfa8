/*
 * Checked exception whose only state is an integer error code, without message.
 */
package app.core;

public final class ErrorCodeException extends Exception {

    private int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
