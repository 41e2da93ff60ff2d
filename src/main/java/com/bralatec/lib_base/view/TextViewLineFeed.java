/*
 * A TextView that draws its own text character by character, wrapping wherever the summed glyph
 * widths reach the view width rather than at word breaks. Each draw measures the text, cuts it
 * with "..." once the wrap count reaches the maximum line count, measures the shorter string again
 * and draws it line by line from x = 0.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewLineFeed extends AppCompatTextView {
    // 当前是第几行
    private int mCurrentDrawLine = 0;
    // 文本x坐标点
    private float textX;
    // 文本y坐标点
    private float textY;

    public TextViewLineFeed(Context context) {
        this(context, null);
    }

    public TextViewLineFeed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewLineFeed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super.onDraw is not called, so none of TextView's own text drawing runs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //重画字体颜色
        getPaint().setColor(getCurrentTextColor());
        //去掉下划线
        getPaint().setUnderlineText(false);

        //得到文本
        String text = getText().toString();
        //数组就是结果，长度在widths = new float[text.length()];时已经得到
        float widths[] = new float[text.length()];
        getPaint().getTextWidths(text, widths);
        //根据最大行数截断文本
        text = textCheck(text, widths);
        //再次根据新字符串得到长度数组
        widths = new float[text.length()];
        getPaint().getTextWidths(text, widths);
        //测量完成以后开始换行绘制
        textLineFeed(canvas, text, widths);
    }

    /**
     * 文本的相关控制，并换行
     */
    private String textCheck(String text, float[] width) {
        //每次判断文本行数时都初始化为0
        mCurrentDrawLine = 0;
        // textY starts at the text size as the first baseline; the value reached here is reset in
        // textLineFeed.
        textY = getTextSize();
        int lineWidth = 0;
        for (int i = 0; i < width.length; i++) {
            //得到当前字数累加后的总长度
            lineWidth = (int) (lineWidth + width[i]);
            //宽度是否超出给定长度
            if (lineWidth >= getWidth()) {
                //纵向方向新增一行
                mCurrentDrawLine++;
                textY += getLineHeight();
                lineWidth = 0;
                //判断是否超出单行最大长度
                if (mCurrentDrawLine == getMaxLines()) {
                    // Example: width 100, max 2 lines, 20 px glyphs: wraps happen at indexes 4 and
                    // 9, so the text becomes its first 6 characters plus "...".
                    return text.substring(0, Math.max(0, i - 3)) + "...";
                }
            }
        }
        return text;
    }

    /**
     * 文本换行绘制,和上一个函数很相似
     */
    private void textLineFeed(Canvas canvas, String text, float[] width) {
        textY = getTextSize();
        int lineWidth = 0;
        int lineStart = 0;
        for (int i = 0; i < width.length; i++) {
            lineWidth = (int) (lineWidth + width[i]);
            // Each character redraws the line's text so far, from lineStart through i, at x = 0.
            if (lineWidth < getWidth()) {
                canvas.drawText(text.substring(lineStart, i + 1), 0, textY, getPaint());
            } else {
                // The overflowing character starts the next line and is drawn from the next
                // iteration on; textY moves down one line height.
                lineStart = i;
                lineWidth = 0;
                textY += getLineHeight();
            }
        }
    }
}
