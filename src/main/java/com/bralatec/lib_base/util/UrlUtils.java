/*
 * Turns stored media paths into absolute URLs and appends image-processing parameters for resizing
 * and quality. fixUrl prefixes relative paths with the media base URL and, when asked, limits JPEG
 * and PNG images to a width. The fix* helpers call it without resizing and then append one
 * parameter, and getShortAvatar strips the media host again. Each append helper skips a parameter
 * that is already present, so passing a URL through the same helper twice does not repeat it.
 */
package com.bralatec.lib_base.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.constant.NetworkConstants;

public class UrlUtils {

    static String appendResizedUrlMax(String avatar, int requestWidth) {
        // A non-positive width leaves the URL unchanged; for example, ".../a.jpg" with 720 becomes
        // ".../a.jpg?imageView2/2/w/720".
        if (requestWidth > 0 && !avatar.contains("?imageView2/2/w/")) {
            // 缩略图，通过增大指定的某一边来实现
            // ?imageView2/2/w/协议请求图片；
            // 可以限定缩略图的宽度或者高度，统一按照比例进行缩小
            return avatar + "?imageView2/2/w/" + requestWidth;
        }
        return avatar;
    }

    static String appendResizedUrlMin(String avatar, int requestWidth) {
        if (requestWidth > 0 && !avatar.contains("?imageView2/3/w/")) {
            // ?imageView2/3/w/约束最小宽高进行缩略
            return avatar + "?imageView2/3/w/" + requestWidth;
        }
        return avatar;
    }

    public static String appendResizedQuality(String avatar, int quality) {
        // The path is made absolute first, without width resizing, so only the quality parameter
        // is added.
        avatar = fixUrl(avatar, false);
        if (quality > 0 && !avatar.contains("?rq/")) {
            // ?rq/ ,请求的位置，相对质量（Relative Quality，RQ），压缩图 q 值越大，图片越清晰，文
            //件也越大。范围：1-100
            return avatar + "?rq/" + quality;
        }
        return avatar;
    }

    static String removeSlash(String avatar) {
        // Only one leading slash is removed, and a path that is just "/" is kept; the result is
        // appended directly to the media base URL.
        if (avatar != null && avatar.length() > 1) {
            if (avatar.charAt(0) == '/') {
                return avatar.substring(1);
            }
        }
        return avatar;
    }

    public static String fixUrl(String avatar, boolean resizeAccordingScreen) {
        // Passes 0 when not resizing; the three-argument form ignores the width in that case.
        return fixUrl(avatar, resizeAccordingScreen, resizeAccordingScreen ? ScreenUtils.getScreenWidth() : 0);
    }

    public static String fixUrl(String avatar, boolean resizeAccordingScreen, int maxWidthInPx) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        // Anything not beginning with "http" (which also covers "https") is treated as a path on
        // the media server: "/img/a.png" becomes the media URL followed by "img/a.png".
        if (!avatar.startsWith("http")) {
            // TODO: 如果是图片，应该根据类型
            avatar = NetworkConstants.getMediaUrl() + removeSlash(avatar);
        }
        // Only URLs that end in .jpg, .jpeg or .png are resized; the match is case-sensitive, and
        // a URL that already carries a query string does not end with these, so it is left as it
        // is.
        if (resizeAccordingScreen && (avatar.endsWith(".jpg") || avatar.endsWith(".jpeg") || avatar.endsWith(".png"))) {
            // A non-positive width falls back to the full screen width.
            if (maxWidthInPx <= 0) {
                maxWidthInPx = ScreenUtils.getScreenWidth();
            }
            avatar = appendResizedUrlMax(
                    avatar, maxWidthInPx);
        }
        return avatar;
    }

    /**
     * Default used by the image aliases below: resize to the screen width.
     */
    public static String fixUrl(String avatar) {
        return fixUrl(avatar, true);
    }

    public static String fixResizedUrlMax(String avatar, int requestWidth) {
        avatar = fixUrl(avatar, false);
        return appendResizedUrlMax(avatar, requestWidth);
    }

    public static String fixResizedUrlMin(String avatar, int requestWidth) {
        avatar = fixUrl(avatar, false);
        return appendResizedUrlMin(avatar, requestWidth);
    }

    public static String fixResizedQualityUrl(String avatar, int requestQuality) {
        avatar = fixUrl(avatar, false);
        return appendResizedQuality(avatar, requestQuality);
    }


    public static String fixAvatarUrl(String url, int width, int height) {
        url = fixUrl(url, false);
        // fixUrl returns "" for empty input, and this check leaves that result unchanged; the
        // width and height parameter is added only once.
        if (url.startsWith("http")) {
            if (!url.contains("?imageView2/1/w/")) {
                url = url + "?imageView2/1/w/" + width + "/h/" + height;
            }
        }
        return url;
    }

    public static String fixAvatarUrl(String avatar) {
        return fixUrl(avatar);
    }

    public static String fixImageUrl(String avatar) {
        return fixUrl(avatar);
    }

    public static String getEntireAvatar(String avatar) {
        return fixUrl(avatar);
    }

    public static String getShortAvatar(String avatar) {
        // Null or empty input is returned as given.
        if (StringUtils.isEmpty(avatar)) {
            return avatar;
        }

        String host = NetworkConstants.getMediaHost();
        return avatar.startsWith("http://" + host)
                ? avatar.substring(("http://" + host).length())
                : avatar.startsWith("https://" + host)
                ? avatar.substring(("https://" + host).length())
                : avatar;
    }

    public static String fixPhotoUrl(String photoCover) {
        return fixUrl(photoCover);
    }

    public static String fixVoiceUrl(String voice) {
        // No resizing, because the size parameters apply only to images.
        return fixUrl(voice, false);
    }
}
