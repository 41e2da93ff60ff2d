// Stand-in for Easemob IM's HyphenateException (an error code and its description).
package com.hyphenate.exceptions;

import com.hyphenate.chat.adapter.EMAError;

public class HyphenateException extends Exception {
    protected int errorCode = -1;

    public HyphenateException() {
    }

    public HyphenateException(String message) {
        super(message);
    }

    public HyphenateException(String message, Throwable cause) {
        super(message, cause);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HyphenateException(EMAError error) {
        this(error.errCode(), error.errMsg());
    }

    public int getErrorCode() { return errorCode; }
    public String getDescription() { return getMessage(); }
}
