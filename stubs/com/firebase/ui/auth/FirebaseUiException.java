// Stand-in for com.firebase.ui.auth.FirebaseUiException (not the real FirebaseUI library): the
// error type of IdpResponse.getError(), with an error code.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
