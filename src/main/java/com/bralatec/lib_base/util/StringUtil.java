package com.bralatec.lib_base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text helpers shared by the modules: counts, masks, ellipsis and Chinese/English checks.
 */
public class StringUtil {

    private static final String DEFAULT_ELLIPSIS = "...";

    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,20}$");

    /**
     * Zero and negative counts show as "0"; ten thousand or more is shown in units of ten
     * thousand with one decimal and a "W" suffix, so 12345 becomes "1.2W".
     */
    public static String getCommentNum(long count) {
        StringBuilder buffer = new StringBuilder();
        if (count <= 0) {
            buffer.append(0);
        } else if (count < 10000) {
            buffer.append(count);
        } else {
            buffer.append(BigDecimal.valueOf((count * 1.0) / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            buffer.append("W");
        }
        return buffer.toString();
    }

    public static String getCommentNum(int count) {
        return getCommentNum((long) count);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Never null: a null string becomes "".
     */
    public static String notBlank(String str) {
        return str == null ? "" : str;
    }

    /**
     * Keeps the first maxLength characters and appends the ellipsis (the default "..." when null)
     * when the text is longer. Null text gives "".
     */
    public static String ellipsisText(String text, int maxLength, String ellipsis) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + (ellipsis == null ? DEFAULT_ELLIPSIS : ellipsis);
    }

    /**
     * Like ellipsisText, but counts by code points, so an emoji is never cut in half.
     */
    public static String ellipsisTextV2(String text, int maxLength, String ellipsis) {
        if (text == null) {
            return "";
        }
        int count = text.codePointCount(0, text.length());
        if (count <= maxLength) {
            return text;
        }
        int end = text.offsetByCodePoints(0, maxLength);
        return text.substring(0, end) + (ellipsis == null ? DEFAULT_ELLIPSIS : ellipsis);
    }

    public static String ellipsisTextV2(String text, int maxLength) {
        return ellipsisTextV2(text, maxLength, null);
    }

    /**
     * Shows the text with its first character (the currency sign) at 0.65 of the view's size.
     */
    public static void setFirstTextSizeByDefaultSize065F(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(0.65F), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Hides the middle four digits of an 11-digit number: 13812345678 becomes 138****5678. Other
     * lengths keep the first and last quarter.
     */
    public static String phoneMask(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        if (phone.length() < 4) {
            return phone;
        }
        int keep = phone.length() / 4;
        StringBuilder builder = new StringBuilder(phone.substring(0, keep));
        for (int i = keep; i < phone.length() - keep; i++) {
            builder.append('*');
        }
        builder.append(phone.substring(phone.length() - keep));
        return builder.toString();
    }

    /**
     * 6 to 20 visible ASCII characters with at least one letter and one digit.
     */
    public static boolean passwordPattern(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Only the ideographs, without Chinese punctuation.
     */
    public static boolean isChineseCharacter(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static boolean containChinese(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (isChineseCharacter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isContainChinese(String str) {
        return containChinese(str);
    }

    public static boolean isContainEnglish(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                return true;
            }
        }
        return false;
    }

    public static int countChinese(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (isChineseCharacter(str.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
