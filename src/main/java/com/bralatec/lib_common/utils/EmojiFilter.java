/*
 * Three static text filters for input fields that share no state. containsEmoji reports whether
 * any character falls in a symbol or emoji range. filterNickName deletes every character other
 * than CJK ideographs, ASCII letters, digits, '-' and '_'. filterEmoji keeps only the characters
 * that isEmojiCharacter accepts.
 */
package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框输入过滤，表情
 */
public class EmojiFilter {
    // 检验是否有emoji表情
    public static boolean containsEmoji(String source) {
        // source must not be null; chars are tested in order and the first hit returns true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (codePoint >= 0xD800 && codePoint <= 0xDBFF) {
                // A high surrogate in the last position has no partner and is skipped.
                if (source.length() > 1 && i < source.length() - 1) {
                    char codePoint1 = source.charAt(i + 1);
                    // Combines a surrogate pair into its code point, e.g. 0xD83D then 0xDE00 gives
                    // 0x1F600, which lies inside the tested range.
                    int uc = ((codePoint - 0xD800) * 0x400) + (codePoint1 - 0xDC00) + 0x10000;
                    if (uc >= 0x1D000 && uc <= 0x1F77F) {
                        return true;
                    }
                }
            } else {
                if (codePoint >= 0x2100 && codePoint <= 0x27FF && codePoint != 0x263b) {
                    return true;
                } else if (codePoint >= 0x2B05 && codePoint <= 0x2b07) {
                    return true;
                } else if (codePoint >= 0x2934 && codePoint <= 0x2935) {
                    return true;
                } else if (codePoint >= 0x3297 && codePoint <= 0x3299) {
                    return true;
                } else if ((codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                        || codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b || codePoint == 0x2b50 || codePoint == 0x231a)) {
                    return true;
                } else {
                    // A char followed by U+20E3 (combining enclosing keycap) also counts.
                    if (source.length() > 1 && i < source.length() - 1) {
                        char codePoint1 = source.charAt(i + 1);
                        if (codePoint1 == 0x20e3) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static String filterNickName(CharSequence source) {
        String regEmoji = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[^\\u4E00-\\u9FA5a-zA-Z0-9-_]";
        Pattern patternEmoji = Pattern.compile(regEmoji, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcherEmoji = patternEmoji.matcher(source.toString());
        // Returns null rather than the input when nothing had to be removed, e.g. "abc" gives null
        // while "a b" gives "ab".
        if (matcherEmoji.find()) {
            String result = matcherEmoji.replaceAll("");
            return result;
        }
        return null;
    }

    public static String filterEmoji(String source) {
        if (StringUtils.isEmpty(source)) {
            return source;
        }
        int len = source.length();
        StringBuilder buf = null;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Chars for which isEmojiCharacter returns true are kept; surrogate chars 0xD800 to
            // 0xDFFF fail the test, so "hi" followed by one surrogate-pair emoji returns "hi".
            if (isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }
        if (buf == null) {
            return "";
        } else {
            if (buf.length() == len) {//这里的意义在于尽可能少的toString，因为会重新生成字符串
                return source;
            } else {
                return buf.toString();
            }
        }
    }

    private static  boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
