/*
 * Stand-in for the User Messaging Platform SDK, which no registry here serves: no network and no
 * consent form; a consent information update always succeeds.
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
