// Stand-in for xUtils 2 (com.lidroid.xutils): a failure of a DbUtils operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
