/*
 * Builds styled text in which every occurrence of a keyword gets the given foreground color. The
 * number of matches comes from splitting the text, and each match is then found with indexOf,
 * starting after the end of the previous one. Callers reach the method through a lazily created
 * shared instance.
 */
package com.bralatec.lib_common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

/**
 *  动态改变TextView中的字符颜色
 *
 */

public class TextViewApplySubWordColorUtils {
    /**
     * 值节点
     */
    public static class Entity {
        /**
         * start is inclusive and end is exclusive, so end minus start equals the keyword length.
         */
        public int start;//开始位置
        public int end;//结束位置

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     *  修改指定字段的颜色
     */
    public SpannableStringBuilder setColor(String content, String keyword,int color) {

        // The keyword must not contain regex metacharacters. split reads it as a pattern, while
        // indexOf below reads it literally.
        String[] kvs = content.split(keyword, -1);
        ArrayList<Entity> mList = new ArrayList<>(kvs.length);

        // split with a negative limit keeps trailing empty strings, so there is always one more piece than matches.
        // Example: "a,b," with "," gives ["a","b",""] and 2 matches, while "a,b" gives ["a","b"] and
        // 1 match.
        int len = kvs.length - 1;

        //遍历匹配位置
        for (int i = 0; i < len; i++) {
            Entity mEntity = new Entity();
            // Each search starts at the previous match's end, so matches never overlap. Example:
            // "aXbXc" with keyword "X" gives spans [1,2) and [3,4).
            mEntity.start = (i == 0 ? content.indexOf(keyword) : content.indexOf(keyword, mList.get(i - 1).end));
            mEntity.end = mEntity.start + keyword.length();
            mList.add(mEntity);
        }

        //设置指定下标的文字颜色
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        for (int i = 0; i < mList.size(); i++) {
            // A new span is made for each range, because setting one span object again would move
            // it instead of adding a second colored range.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at a match's edges does not take the
            // color.
            builder.setSpan(redSpan, mList.get(i).start, mList.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    //单例
    private  static volatile TextViewApplySubWordColorUtils mTextSpanUtil;

    public static TextViewApplySubWordColorUtils getInstant() {
        if (mTextSpanUtil == null) {
            synchronized (TextViewApplySubWordColorUtils.class) {
                if (mTextSpanUtil == null) {
                    mTextSpanUtil = new TextViewApplySubWordColorUtils();
                }
            }
        }
        return mTextSpanUtil;
    }
}
