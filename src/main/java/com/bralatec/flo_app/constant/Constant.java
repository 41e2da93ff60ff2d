/*
 * App-wide string constants: app IDs, keys and secrets for the QQ, WX, RONG, SINA and UMENG
 * integrations, plus two keys whose values repeat their own names in lowercase.
 */
package com.bralatec.flo_app.constant;

public class Constant {

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";

    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static final String DEFAULT_CLICK_PAGE = "default_click_page";
    public static final String MAIN_ACTIVITY_MINE = "main_activity_mine";
}
