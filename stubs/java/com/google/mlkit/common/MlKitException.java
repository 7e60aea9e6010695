// A stand-in for ML Kit's MlKitException. ML Kit common is served, but its RemoteModel cannot be extended
// from outside, so it stands in beside the digital ink stand-in, which no registry serves.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public static final int INVALID_ARGUMENT = 3;
    public static final int UNAVAILABLE = 14;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
