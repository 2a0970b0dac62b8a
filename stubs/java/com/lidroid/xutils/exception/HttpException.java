// Stand-in for xUtils 2 (com.lidroid.xutils): a failed HTTP request (I/O error, or a status code of 300 or more).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        exceptionCode = 0;
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code, or 0 when no response came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
