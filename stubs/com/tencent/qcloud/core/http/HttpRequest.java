// Stand-in for Tencent Cloud core's HttpRequest (only the URL and method of the credential request are kept).
package com.tencent.qcloud.core.http;

import java.net.URL;

public class HttpRequest {
    private final URL url;
    private final String method;

    private HttpRequest(Builder b) {
        this.url = b.url;
        this.method = b.method;
    }

    public URL url() { return url; }
    public String method() { return method; }

    public static class Builder {
        private URL url;
        private String method = "GET";

        public Builder url(URL url) { this.url = url; return this; }
        public Builder method(String method) { this.method = method; return this; }
        public HttpRequest build() { return new HttpRequest(this); }
    }
}
