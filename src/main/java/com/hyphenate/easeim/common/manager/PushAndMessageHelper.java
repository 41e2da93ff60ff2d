/*
 * Builds a notice's text by resolving its status name to an InviteMessageStatus and formatting
 * that constant's string with the sender and group names.
 */
package com.hyphenate.easeim.common.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;

import java.util.Map;

/**
 * Display text of a system notice from its ext (status, from, name, groupName).
 */
public class PushAndMessageHelper {

    public static String getSystemMessage(Map<String, Object> ext) {
        Object status = ext.get("status");
        // A "name" key wins even when its value is null; that null then yields an empty who.
        Object name = ext.containsKey("name") ? ext.get("name") : ext.get("from");
        Object groupName = ext.get("groupName");
        InviteMessageStatus s;
        try {
            // A missing status becomes the string "null", which no constant matches, so the result
            // is "".
            s = InviteMessageStatus.valueOf(String.valueOf(status));
        } catch (IllegalArgumentException e) {
            return "";
        }
        String who = name == null ? "" : String.valueOf(name);
        String group = groupName == null || TextUtils.isEmpty(String.valueOf(groupName)) ? "" : String.valueOf(groupName);
        // Arguments beyond the string's placeholders are ignored, so texts without a group slot
        // still format.
        return Utils.getApp().getString(s.getMsgContent(), who, group);
    }
}
