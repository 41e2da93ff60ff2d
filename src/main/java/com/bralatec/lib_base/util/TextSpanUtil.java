/*
 * Builds SpannableStringBuilder copies of a text with ForegroundColorSpans that mark where a
 * keyword occurs, in three variants. markColor colors only the first exact occurrence of the whole
 * keyword. markColorV2 colors every character of the text that appears anywhere in the keyword,
 * with one span per character. markColorV3 uses the same per-character matching but merges each
 * run of consecutive matching characters into a single span. The methods share no state.
 */
package com.bralatec.lib_base.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本着色工具
 */
public class TextSpanUtil {

    /**
     * 全局高亮前景色
     * @param tag  需要搜索的关键字
     * @param desc 要设置的全局文本
     * @param color 要染上的颜色
     * return 染色之后的spanable
     */
    public static SpannableStringBuilder markColor(String desc, String tag, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(desc);
        // indexOf gives -1 when the keyword is absent, so end becomes tag.length() - 1 and only
        // the start test below rejects the match; with tag "lo" in "hello", start is 3 and end is
        // 5.
        int start = desc.indexOf(tag);
        int end = start + tag.length();

        // Only the first occurrence is marked, since indexOf is called once.
        if (start >= 0 && end >= 0)
        {
            // EXCLUSIVE_INCLUSIVE means text later inserted right after the colored range also
            // takes the color, while text inserted before it does not.
            final ForegroundColorSpan fs_1 = new ForegroundColorSpan(color);
            // 0-2汉字 ，1 代表起始位置，2 代表结束位置，3的含义是你的填充样式
            style.setSpan(fs_1, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return style;
    }

    /**
     * 全局高亮前景色
     * @param tag  需要搜索的关键字
     * @param desc 要设置的全局文本
     * @param color 要染上的颜色
     * return 染色之后的spanable
     */
    public static SpannableStringBuilder markColorV2(String desc, String tag, int color) {

        // The keyword is checked first, so an empty keyword returns the text uncolored even when
        // the text itself is empty.
        if (TextUtils.isEmpty(tag)) {
            return new SpannableStringBuilder(desc);
        }

        if (TextUtils.isEmpty(desc)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder style = new SpannableStringBuilder(desc);

        char[] mTagChars = tag.toCharArray(); //获取关键字数组
        char[] mDescChars = desc.toCharArray(); //同时获取原文的数组

        List<String> mCharsI = new ArrayList<>();
        List<String> mCharsD = new ArrayList<>();

        for (int i = 0; i < mTagChars.length; i++) {   //遍历关键字
            mCharsI.add(String.valueOf(mTagChars[i]));  //把关键字存入mCharsI中
        }

        for (int i = 0; i < mDescChars.length; i++) {
            mCharsD.add(String.valueOf(mDescChars[i])); //把原文字符存入mCharsD中
        }

        // This test always passes, because an empty tag already returned above and a non-empty tag
        // yields at least one character.
        if (mCharsI.size() > 0) { //如果mCharsI中有字符，也就是用了有关键字，就循环每一个字符

            // Each keyword character is matched on its own, not the keyword as a sequence: with
            // tag "an" and desc "banana", positions 1 to 5 are all colored, each by its own
            // one-character span.
            for (int i = 0; i < tag.length(); i++) {
                String key = String.valueOf(tag.charAt(i)); //这里和上面一样，设置下关键字
                // The contains check skips the inner scan when the character is absent from the
                // text; a character repeated in the keyword is matched again and adds another span
                // over the same positions.
                if (!TextUtils.isEmpty(key) && mCharsD.contains(key)) { //如果关键字不为空，且包含于原文内容

                    //从0开始遍历
                    for (int j = 0; j < mCharsD.size(); j++) {
                        String str = mCharsD.get(j);
                        if (key.equals(str)) { //遍历过程中查找每一个关键词出现的位置，从而设置全局变色
                            // A new span object is needed for every position, because setting an
                            // already attached span again moves it rather than adding a second
                            // range.
                            final ForegroundColorSpan fs_1 = new ForegroundColorSpan(color);
                            // 0-2汉字 ，1 代表起始位置，2 代表结束位置，3的含义是你的填充样式
                            style.setSpan(fs_1, j, j + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }
        }

        return style;
    }

    /**
     * 高亮前景色
     * @param tag  需要搜索的关键字，可以为多个
     * @param desc 要设置的全局文本
     * @param color 要染上的颜色
     * return 染色之后的spanable
     */
    public static CharSequence markColorV3(String desc, String tag, int color) {

        // Returns the plain String rather than a builder, which is why the result type is
        // CharSequence; an empty text returns "".
        if (TextUtils.isEmpty(tag))
            return desc;

        if (TextUtils.isEmpty(desc))
            return "";

        SpannableStringBuilder ssb = new SpannableStringBuilder(desc);

        // Keyword characters with repeats dropped, so a character repeated in the keyword adds no
        // extra spans.
        List<Character> tagChars = new ArrayList<>();

        for (int i = 0; i < tag.length(); i++) {
            char ch = tag.charAt(i);
            if (!tagChars.contains(ch)) {
                tagChars.add(ch);
            }
        }

        if (tagChars.size() > 0) {
            // startIndex is -1 between runs; count holds the length of the current run of matching
            // characters.
            int startIndex = -1;
            int count = 0;
            int length = desc.length();
            for (int i = 0; i < length; i++) {
                char ch = desc.charAt(i);
                // Example: with tag "ba" and desc "abcab", indices 0 and 1 form a run, 'c' at 2
                // closes it with a span over [0,2), then indices 3 and 4 start a new run.
                if (tagChars.contains(ch)) {
                    if (startIndex == -1) {
                        startIndex = i;
                    }

                    count ++;
                } else {
                    // INCLUSIVE_EXCLUSIVE means text inserted at a run's start joins the span,
                    // while text inserted at its end does not.
                    if (startIndex >= 0 && count > 0) {
                        ssb.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    startIndex = -1;
                    count = 0;
                }
            }

            // A run that reaches the end of the text has no non-matching character after it to
            // close it, so it is flushed here; in the example above this adds [3,5).
            if (startIndex >= 0 && count > 0) {
                ssb.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }
}
