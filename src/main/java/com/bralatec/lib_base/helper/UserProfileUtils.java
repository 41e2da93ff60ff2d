/*
 * Static accessors that read the current user's profile, token and IM credentials from UserManager
 * and TokenProvider. The getters that check for null return an empty string in its place. Avatars
 * come in two forms: the full URL passed through UrlUtils, or the stored value with the media host
 * prefix stripped.
 */
package com.bralatec.lib_base.helper;

import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.NetworkConstants;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.util.UrlUtils;

public class UserProfileUtils {

    public static boolean isVisitor() {
        return UserManager.getInstance().getUserProfile().isVisitorLogged;
    }

    public static String getAvatarEntirely() {
        String avatar = UserManager.getInstance().getUserProfile().avatar;
        // Null or empty avatars return "" at once, so UrlUtils.fixAvatarUrl is only given a
        // non-empty value.
        if (StringUtils.isEmpty(avatar)) {
            return "";
        }

        return UrlUtils.fixAvatarUrl(avatar);
    }

    public static String getAvatarShortly() {
        String avatar = UserManager.getInstance().getUserProfile().avatar;
        // Only null maps to ""; an empty or relative avatar falls through unchanged.
        if (avatar == null) {
            return "";
        } else  if(avatar.startsWith("https")){
            avatar=avatar.replace("https://" + NetworkConstants.getMediaHost(), "");
        }else if(avatar.startsWith("http")){
            avatar=avatar.replace("http://" + NetworkConstants.getMediaHost(), "");
        }
        return avatar;
    }

    public static String getAvatar() {
        return getAvatarEntirely();
    }

    public static String getNickname() {
        String name = UserManager.getInstance().getUserProfile().name;
        return name == null ? "" : name;
    }

    public static long getUserIdLong() {
        return UserManager.getInstance().getUserId();
    }

    public static String getUserIdString() {
        return UserManager.getInstance().getUserIdString();
    }

    public static String getToken() {
        String token = TokenProvider.getTokenProvider().getToken();
        return token == null ? "" : token;
    }

    public static String getRongYunId() {
        UserManager.ImProfile imProfileCompat = UserManager.getInstance().getUserProfile().getImProfileCompat();
        if (imProfileCompat == null) {
            return "";
        }
        String imIdCompat = imProfileCompat.getImIdCompat();
        if (imIdCompat == null) {
            return "";
        }
        return imIdCompat;
    }

    public static String getRongYunToken() {
        UserManager.ImProfile imProfileCompat = UserManager.getInstance().getUserProfile().getImProfileCompat();
        if (imProfileCompat == null) {
            return "";
        }

        String token = imProfileCompat.token;
        if (token == null) {
            return "";
        }
        return token;
    }

}
