// Stand-in for Tencent Cloud core's SessionCredentialProvider; the local store needs no credentials, so it only keeps the request.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.http.HttpRequest;

public class SessionCredentialProvider {
    private final HttpRequest request;

    public SessionCredentialProvider(HttpRequest request) {
        this.request = request;
    }

    public HttpRequest getRequest() { return request; }
}
