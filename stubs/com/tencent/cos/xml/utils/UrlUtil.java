// Stand-in for Tencent COS's UrlUtil.
package com.tencent.cos.xml.utils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtil {
    private UrlUtil() {
    }

    public static boolean isUrl(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        try {
            new URL(s);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
