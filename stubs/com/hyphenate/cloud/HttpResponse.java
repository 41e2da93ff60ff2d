// Stand-in for Easemob IM's HttpResponse.
package com.hyphenate.cloud;

import java.io.InputStream;

public class HttpResponse {
    public InputStream inputStream;
    public Exception exception;
    public int code;
    public String content;

    @Override
    public String toString() {
        return code + " " + content;
    }
}
