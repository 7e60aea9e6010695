/*
 * Carries a numeric error code alongside the usual message and cause, so a single exception type
 * can report every request failure and the listener can still read the code through getCode.
 */
package com.ixvevio.pay.http;

/**
 * A failed request: code is one of ApiTask.Listener.ERROR_*, handed to the listener's onError with
 * the message and cause.
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public HttpException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
