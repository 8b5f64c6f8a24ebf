package com.garvimex.mobile.lib.exception;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: a failed call, with the HTTP
 * status code (0 when no answer came).
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
