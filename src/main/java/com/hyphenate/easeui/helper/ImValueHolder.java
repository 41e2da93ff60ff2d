/*
 * Holds one mutable static string shared process-wide; any code may read or overwrite it.
 */
package com.hyphenate.easeui.helper;

public class ImValueHolder {

    /**
     * 用户发起群视最新id
     */
    public static String IM_GROUP_VIDEO_CALL_LAST_ID="";
}
