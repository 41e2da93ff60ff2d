package com.bralatec.lib_base.constant;

/**
 * Where the backend lives. The base URL is a setting: the Java system property "flo.base_url",
 * which the tests and the start command point at the local backend.
 */
public class NetworkConstants {

    public static final String BASE_URL_PROPERTY = "flo.base_url";

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Read on every call, so a property set after class loading still counts. Always ends with
     * '/', as the request paths are relative.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public static final String TRANSLATE_URL_PROPERTY = "flo.translate_url";

    public static final String DEFAULT_TRANSLATE_URL = "http://api.fanyi.baidu.com/api/trans/vip/translate";

    /**
     * The translation service's address, a setting like the base URL (the system property
     * "flo.translate_url"), read on every call.
     */
    public static String getTranslateUrl() {
        return System.getProperty(TRANSLATE_URL_PROPERTY, DEFAULT_TRANSLATE_URL);
    }

    public static final String PLAY_INFO_URL_PROPERTY = "flo.play_info_url";

    public static final String DEFAULT_PLAY_INFO_URL = "https://playvideo.qcloud.com/getplayinfo/v4/%s/%s";

    /**
     * The video play-info service's address (two %s: the app id and the file id), a setting like
     * the base URL (the system property "flo.play_info_url"), read on every call.
     */
    public static String getPlayInfoUrl() {
        return System.getProperty(PLAY_INFO_URL_PROPERTY, DEFAULT_PLAY_INFO_URL);
    }

    public static final String MEDIA_URL_PROPERTY = "flo.media_url";

    public static final String DEFAULT_MEDIA_URL = "https://media-storage.example/";

    /**
     * The media storage's address, put in front of a stored file's key (UrlUtils.fixUrl), a setting like
     * the base URL (the system property "flo.media_url"), read on every call; ends with '/'.
     */
    public static String getMediaUrl() {
        String url = System.getProperty(MEDIA_URL_PROPERTY, DEFAULT_MEDIA_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** The media storage's address without its scheme, as the app strips it in either scheme. */
    public static String getMediaHost() {
        String url = getMediaUrl();
        return url.substring(url.indexOf("://") + 3);
    }

    public static class TencentCosConstants {

        /**
         * The backend's temporary COS credential endpoint.
         */
        public static final String COS_URL = getBaseUrl() + "plaza/cos/authorize";
    }
}
