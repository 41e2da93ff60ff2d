// Stand-in for Easemob IM's HttpClientManager: a plain HttpURLConnection request.
package com.hyphenate.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpClientManager {
    public static HttpResponse httpExecute(String url, Map<String, String> headers, String body, String method) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(20000);
        c.setReadTimeout(20000);
        c.setRequestMethod(method == null ? "GET" : method);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null && !"GET".equals(c.getRequestMethod())) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        HttpResponse response = new HttpResponse();
        response.code = c.getResponseCode();
        InputStream in = response.code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in != null) {
            try (InputStream input = in) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = input.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                response.content = buf.toString("UTF-8");
            }
        }
        c.disconnect();
        return response;
    }
}
