// Stand-in for Easemob IM's EMHttpClient (method names and a request through HttpClientManager).
package com.hyphenate.cloud;

import java.io.IOException;
import java.util.Map;

public class EMHttpClient {
    public static String GET = "GET";
    public static String POST = "POST";
    public static String PUT = "PUT";
    public static String DELETE = "DELETE";

    private static EMHttpClient instance;

    private EMHttpClient() {
    }

    public static synchronized EMHttpClient getInstance() {
        if (instance == null) {
            instance = new EMHttpClient();
        }
        return instance;
    }

    public HttpResponse httpExecute(String url, Map<String, String> headers, String body, String method) throws IOException {
        return HttpClientManager.httpExecute(url, headers, body, method);
    }
}
