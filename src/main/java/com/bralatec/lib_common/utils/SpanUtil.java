/*
 * Static helpers that build styled Android text: each method wraps a string in a SpannableString
 * or SpannableStringBuilder, attaches color, size, strikethrough or click spans over computed
 * ranges, and returns it. Some methods also append it to a TextView. The keyword methods compile a
 * caller-supplied regex and color its matches through a recursive scan. The price and style
 * methods chain segments through the blankj SpanUtils builder, where each append starts a segment
 * that the following setters style. No state is shared between calls except the constant regex
 * fields.
 */
package com.bralatec.lib_common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.study.TextStyleEntity;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every method is static and builds a fresh spannable from its arguments,
 * except the keyword overload that mutates the SpannableString it is given.
 */
public class SpanUtil extends TextSpanUtil {
    /**
     * Mention: "@" followed by 2 to 30 letters, digits, underscores, hyphens or CJK ideographs; a
     * longer run still matches its first 30 characters.
     */
    static final String AT = "@[\\u4e00-\\u9fa5a-zA-Z0-9_-]{2,30}";
    static final String TOPIC = "#[^#]+#";// 两个 # 之间至少一个非 # 字符
    /**
     * Bracketed token such as "[smile]"; the lazy +? stops at the first closing bracket, so
     * "[a][b]" yields two matches rather than one.
     */
    static final String EMOJI = "\\[\\S+?\\]";
    /**
     * Only plain http links match, and the last character must come from the narrower class, so
     * trailing punctuation like "." or "," is left out of the link.
     */
    static final String URL = "http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]";
    // 分组依次为：@、话题、表情、链接
    static final String ALL = "(" + AT + ")|(" + TOPIC + ")|(" + EMOJI + ")|(" + URL + ")";

    public static SpannableString getAllSpans(int color, String content) {

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(ALL);//正则表达式
        Matcher matcher = pattern.matcher(content);

        // Each find() fills exactly one of the four groups, so at most one branch below runs per
        // match.
        while (matcher.find()) {

            String atStrinfg = matcher.group(1);// @
            String topicString = matcher.group(2);// topic
            String emojiString = matcher.group(3);// emoji
            String urlString = matcher.group(4); // url

            if (atStrinfg != null) {
                int atStart = matcher.start(1);
                int atEnd = atStart + atStrinfg.length();
                spannableString.setSpan(new ForegroundColorSpan(color), atStart, atEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (topicString != null) {
                int topicStart = matcher.start(2);
                int topicEnd = topicStart + topicString.length();
                // INCLUSIVE_EXCLUSIVE lets text inserted at the topic's start join the colored
                // range; the mention span above does not grow that way.
                spannableString.setSpan(new ForegroundColorSpan(color), topicStart, topicEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (urlString != null) {
                int urlStart = matcher.start(4);
                int urlEnd = urlStart + urlString.length();
            }
        }

        return spannableString;
    }

    /**
     * targetStr is compiled as a case-insensitive regex, so characters like "." or "(" keep their
     * regex meaning, and an invalid expression throws PatternSyntaxException.
     */
    public static SpannableString getKeyWordSpan(int color, String content, String targetStr) throws Exception {

        SpannableString spannableString = new SpannableString(content);

        Pattern pattern = Pattern.compile(targetStr, Pattern.CASE_INSENSITIVE);//正则表达式

        dealPattern(color, spannableString, pattern, 0);
        return spannableString;
    }

    /**
     * Same as the String overload, but adds the color spans to the caller's SpannableString in
     * place and returns that same object, so spans it already holds are kept.
     */
    public static SpannableString getKeyWordSpan(int color, SpannableString spannableString, String targetStr) throws Exception {

        Pattern pattern = Pattern.compile(targetStr, Pattern.CASE_INSENSITIVE);//正则表达式

        dealPattern(color, spannableString, pattern, 0);
        return spannableString;
    }

    /**
     * Colors every match at or after fromIndex. Each call starts a new matcher from position 0,
     * skips matches that begin before fromIndex, colors the first one that does not, and recurses
     * from that match's end. For "abab" with "ab", the first call colors 0..2, the nested call
     * skips 0 and colors 2..4, and the chain stops because 4 equals the length. Recursion depth
     * equals the number of matches.
     */
    private static void dealPattern(int color, SpannableString spannableString, Pattern pattern, int fromIndex) throws Exception {
        Matcher matcher = pattern.matcher(spannableString);

        while (matcher.find()) {
            String fitString = matcher.group();
            // Matches that start before fromIndex were already colored by an outer call, so they
            // are passed over.
            if (matcher.start() >= fromIndex) {
                int end = matcher.start() + fitString.length();
                spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {
                    dealPattern(color, spannableString, pattern, end);
                }
                // The nested call has handled every later match, so this level stops scanning.
                break;
            }
        }
    }

    /**
     * Makes the whole content clickable, colors it with colorText, appends it to textView and
     * returns it. The click reports textView rather than the clicked widget, always with index 0.
     * colorText must be a format Color.parseColor accepts, such as "#FF8800", or drawing throws
     * IllegalArgumentException.
     */
    public static SpannableString createClickableSpanText(TextView textView, String content, String colorText, ViewSpanClickCallback callback) {

        SpannableString spannableString = new SpannableString(content);

        // A ClickableSpan only receives taps when the TextView has a movement method, so
        // LinkMovementMethod is installed unless one is already set.
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onSpanClick(textView, 0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the default link color never reaches the
                // paint and only colorText applies.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor(colorText));
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.append(spannableString);

        return spannableString;

    }

    /**
     * Adds only a foreground color over the whole content and appends it; no click handling is
     * attached.
     */
    public static void createClickableSpanText(TextView textView, String content, String colorText) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorText)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }

    public static void createClickableSpanText(TextView textView, SpannableString spannableString) {
        textView.append(spannableString);
    }

    /**
     * Makes [startPos, endPos) clickable and colored. Clicks only reach the span if the TextView
     * showing it has a LinkMovementMethod, which this method does not set. The callback receives
     * the clicked widget and index 0.
     */
    public static SpannableStringBuilder createClickableSpanText(String content, int startPos, int endPos, int colorSpan, ViewSpanClickCallback callback) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super sets the link color and underline; only the underline is turned off here.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                callback.onSpanClick(widget, 0);
            }
        }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(colorSpan), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Gives each range in spanPosList its own clickable and color span. The callback receives the
     * range's position in the list, so the first range reports 0 and the second reports 1.
     */
    public static SpannableStringBuilder createClickableSpanText(String content, List<Tuple2<Integer, Integer>> spanPosList, int colorSpan, ViewSpanClickCallback callback) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // Starts at -1 because it is incremented before use, making the first range's index 0.
        int i = -1;
        for (Tuple2<Integer, Integer> pos : spanPosList) {
            i++;
            // A new span object is needed per range; setting one span instance twice on a
            // Spannable moves it instead of adding a second copy.
            ClickableSpan clickableSpan = new ClickableSpanImpl(null, i, callback);
            int spanStart = pos.first;
            int spanEnd = pos.second;
            style.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(colorSpan), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }


    /**
     * Spans only the first occurrence of startText. For content "Read terms and terms" and
     * startText "terms", indexOf gives 5, so 5..10 becomes clickable and colored and the later
     * "terms" stays plain.
     */
    public static SpannableStringBuilder createClickableSpanText(String content, String startText, String colorText, ViewSpanClickCallback callback) {


        SpannableStringBuilder style = new SpannableStringBuilder(content);

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                callback.onSpanClick(widget, 0);
            }
        };


        int strStart = content.indexOf(startText);

        int endStart = strStart + startText.length();
        int spanStart = strStart;
        int spanEnd = endStart;
        style.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(colorText)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;

    }

    /**
     * Same as the String-color overload above, but the color is an already resolved int, so no
     * parsing happens.
     */
    public static SpannableStringBuilder createClickableSpanText(String content, String startText, int colorSpan, ViewSpanClickCallback callback) {


        SpannableStringBuilder style = new SpannableStringBuilder(content);

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                callback.onSpanClick(widget, 0);
            }
        };


        int strStart = content.indexOf(startText);

        int endStart = strStart + startText.length();
        int spanStart = strStart;
        int spanEnd = endStart;
        style.setSpan(clickableSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(colorSpan), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;

    }

    /**
     * Scales [start, end) by scale relative to the view's text size; 1.5 makes 16sp text draw at
     * 24sp.
     */
    public static SpannableString getRelativeSizeText(String content, float scale, int start, int end) {
        SpannableString spannableString = new SpannableString(content);
        RelativeSizeSpan scaleSpan = new RelativeSizeSpan(scale);
        spannableString.setSpan(scaleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps the first line at normal size and shrinks the rest to 70%. For "Title\nsub", 0..5
     * stays at 1x and 6..9 becomes 0.7x, while the newline gets no span. Only the first newline
     * splits; later lines all stay in the smaller part. Without a newline, the content is returned
     * unstyled.
     */
    public static SpannableString makesStyleTextTwoLines(String content) {
        SpannableString spannableString = new SpannableString(content);
        if (content.contains("\n")) {
            RelativeSizeSpan scaleSpan = new RelativeSizeSpan(1f);
            RelativeSizeSpan scaleSpanTwo = new RelativeSizeSpan(0.7f);

            spannableString.setSpan(scaleSpan, 0, content.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(scaleSpanTwo, content.indexOf("\n") + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static SpannableStringBuilder createForegroundColorSpanText(String content, int fontColor, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Each range gets its own ForegroundColorSpan, because reusing one instance would leave it
     * only on the last range.
     */
    public static SpannableStringBuilder createForegroundColorSpanText(String content, int fontColor, List<Tuple2<Integer, Integer>> posList) {

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        for (Tuple2<Integer, Integer> pos : posList) {
            ForegroundColorSpan fontSpan = new ForegroundColorSpan(fontColor);
            style.setSpan(fontSpan, pos.first, pos.second, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    public static SpannableStringBuilder createForegroundColorWithSizeSpanText(String content, int fontColor, int fontSize, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ForegroundColorSpan(fontColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes fontSize a dp value, so it scales with screen density.
        style.setSpan(new AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Resizes the whole content; the length is passed as the count, giving the range 0..length.
     */
    public static SpannableString getAbsoluteSizeText(String content, int absoluteSize) {
        return getAbsoluteSizeText(content, absoluteSize, 0, content.length());
    }

    /**
     * The range is start plus count, not an end index; start 2 with count 3 covers characters
     * 2..5.
     */
    public static SpannableString getAbsoluteSizeText(String content, int absoluteSize, int start, int count) {
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan scaleSpan = new AbsoluteSizeSpan(absoluteSize, true);
        spannableString.setSpan(scaleSpan, start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString getStrikethroughText(String content) {
        return getStrikethroughText(content, 0, content.length());
    }

    /**
     * Strikes through from start to the end of the content.
     */
    public static SpannableString getStrikethroughText(String content, int start) {
        SpannableString spannableString = new SpannableString(content);
        StrikethroughSpan scaleSpan = new StrikethroughSpan();
        spannableString.setSpan(scaleSpan, start, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * count is a length, as in getAbsoluteSizeText; the struck range is start..start+count.
     */
    public static SpannableString getStrikethroughText(String content, int start, int count) {
        SpannableString spannableString = new SpannableString(content);
        StrikethroughSpan scaleSpan = new StrikethroughSpan();
        spannableString.setSpan(scaleSpan, start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Two segments with the same color: the price at 26dp bold, then the unit at 12dp in normal
     * weight, since each setter applies only to the segment just appended.
     */
    public static CharSequence createChallengePriceText(TextView textView, String originalPrice, String priceUnit, int forceTextColor) {
        return SpanUtils.with(textView).append(originalPrice)
                .setForegroundColor(forceTextColor)
                .setFontSize(26, true)
                .setBold()
                .append(priceUnit)
                .setFontSize(12, true)
                .setForegroundColor(forceTextColor)
                .create();
    }


    /**
     * Same layout as createChallengePriceText, but the price is drawn at 34dp.
     */
    public static CharSequence createChallengePriceTextV2(TextView textView, String originalPrice, String priceUnit, int forceTextColor) {
        return  SpanUtils.with(textView).append(originalPrice)
                .setForegroundColor(forceTextColor)
                .setFontSize(34, true)
                .setBold()
                .append(priceUnit)
                .setFontSize(12, true)
                .setForegroundColor(forceTextColor)
                .create();
    }

    /**
     * The first segment is originalPriceList at 26dp bold in forceTextColor0. The second is built
     * with String.format, so "99", "199", "pts" give "99" followed by "/199pts" at 15dp in
     * forceTextColor1.
     */
    public static CharSequence createChallengePriceTextV3(TextView tv0,
                                                          String originalPriceList,
                                                          String originalPriceMax,
                                                          String priceUnit,
                                                          int forceTextColor0,
                                                          int forceTextColor1) {
        return SpanUtils.with(tv0).append(originalPriceList)
                .setForegroundColor(forceTextColor0)
                .setFontSize(26, true)
                .setBold()
                .append(String.format("/%s%s", originalPriceMax, priceUnit))
                .setFontSize(15, true)
                .setForegroundColor(forceTextColor1)
                .create();
    }

    /**
     * Enlarges the text from numberTextStart to the end by 1.3x. For "$12.50" with start 1,
     * "12.50" grows and "$" keeps its size.
     */
    public static SpannableString createPriceText(String content, int numberTextStart, int forceTextColor) {

        SpannableString priceSpanner = new SpannableString(content);

        priceSpanner.setSpan(new RelativeSizeSpan(1.3f), numberTextStart, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 0 (fully transparent) is treated as "no color", so the whole string keeps the view's own
        // color.
        if (forceTextColor != 0) {
            priceSpanner.setSpan(new ForegroundColorSpan(forceTextColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return priceSpanner;
    }

    /**
     * Same as the overload above, but the enlarged part ends at numberTextEnd instead of the end
     * of the content.
     */
    public static SpannableString createPriceText(String content, int numberTextStart, int numberTextEnd, int forceTextColor) {
        SpannableString priceSpanner = new SpannableString(content);

        priceSpanner.setSpan(new RelativeSizeSpan(1.3f), numberTextStart, numberTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (forceTextColor != 0) {
            priceSpanner.setSpan(new ForegroundColorSpan(forceTextColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return priceSpanner;
    }

    /**
     * Like the other price builders, but the caller chooses the size multiple instead of the fixed
     * 1.3.
     */
    public static SpannableString createPriceText(String content, float textSizeMultiple,int numberTextStart, int numberTextEnd, int forceTextColor){
        SpannableString priceSpanner = new SpannableString(content);

        priceSpanner.setSpan(new RelativeSizeSpan(textSizeMultiple), numberTextStart, numberTextEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (forceTextColor != 0) {
            priceSpanner.setSpan(new ForegroundColorSpan(forceTextColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return priceSpanner;
    }

    /**
     * Applies a TextStyleEntity to content: font size and color become spans, while bold goes onto
     * the TextView's typeface when a view is given.
     */
    public static CharSequence createStyleText(TextView textView, String content, TextStyleEntity textStyle) {

        // Without content or a style, the raw text is set and returned unchanged, so a null
        // content also clears the view.
        if (content == null || textStyle == null) {
            if (textView != null) {
                textView.setText(content);
            }
            return content;

        } else {
            SpanUtils spanUtils = SpanUtils.with(textView)
                    .append(content);

            // Sizes of zero or below mean "unset" and leave the view's size alone; positive values
            // are in dp.
            if (textStyle.getFontSize() > 0) {
                spanUtils.setFontSize(textStyle.getFontSize(), true);
            }

            // Color.parseColor throws IllegalArgumentException for strings it cannot read; the
            // exception is caught, so a bad color only skips coloring.
            if (!TextUtils.isEmpty(textStyle.getFontColor())) {
                try {
                    spanUtils.setForegroundColor(Color.parseColor(textStyle.getFontColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A Boolean, not a boolean, so null can mean "leave weight as is" rather than forcing
            // normal.
            Boolean bold = textStyle.isBold();
            // With a view, bold is applied to the view's whole typeface, which also affects any
            // other text in it; false resets it to normal.
            if (textView != null) {
                if (bold != null) {
                    if (bold) {
                        textView.setTypeface(null, Typeface.BOLD);
                    } else {
                        textView.setTypeface(null, Typeface.NORMAL);
                    }
                }
            } else {
                // Without a view, bold can only be carried as a span, and only a true value adds
                // it.
                if (bold != null && bold) {
                    spanUtils.setBold();
                }
            }

            return spanUtils.create();
        }

    }

    /**
     * A reusable click span: clicks forward the widget and the stored index to the callback, and
     * no underline is drawn.
     */
    static class ClickableSpanImpl extends ClickableSpan {

        TextView src;
        int index = 0;
        ViewSpanClickCallback clickCallback;

        /**
         * Leaves the callback null and the index 0, so clicks on this span do nothing.
         */
        public ClickableSpanImpl(TextView view) {
            src = view;
        }

        public ClickableSpanImpl(TextView view, int topicIndex, ViewSpanClickCallback callback) {
            src = view;
            index = topicIndex;
            clickCallback = callback;
        }

        @Override
        public void onClick(View widget) {

            if (clickCallback != null) {
                clickCallback.onSpanClick(widget, index);
            }

        }

        /**
         * super is not called, so neither the link color nor the underline is applied; the text
         * keeps whatever color other spans or the view give it.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
