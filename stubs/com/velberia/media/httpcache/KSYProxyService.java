// Stand-in for the HTTP cache proxy service of the KSY media player kit: no local proxy server here, so
// getProxyUrl() hands back the original url and playback reads it directly.
package com.velberia.media.httpcache;

import android.content.Context;

public class KSYProxyService {

    public KSYProxyService(Context context) {
    }

    public void startServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
