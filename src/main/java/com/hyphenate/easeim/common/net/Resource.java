/*
 * Immutable carrier of an operation's state, built only through the three factories. success and
 * loading keep data with code 0; error keeps code and message with null data.
 */
package com.hyphenate.easeim.common.net;

/**
 * Result of an IM operation handed through LiveData: status, data, code and message.
 */
public class Resource<T> {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int LOADING = 2;

    public final int status;
    public final T data;
    public final int errorCode;
    private final String message;

    private Resource(int status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(ERROR, null, code, message);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(LOADING, data, 0, null);
    }

    public String getMessage() {
        // With no message, success reads "success" and any other state reads its code: error(404,
        // null) gives "404", and loading(x) gives "0".
        return message != null ? message : (status == SUCCESS ? "success" : String.valueOf(errorCode));
    }
}
