/*
 * A span that replaces its text with a copy drawn at a different size and centred vertically in
 * the line. The size is either an absolute sp value or a scale of the surrounding paint. getSize
 * and draw both use the same derived paint, so the width reserved in layout matches what is drawn.
 */
package com.bralatec.module_study.activity.payment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.blankj.utilcode.util.ConvertUtils;

class CustomVerticalCenterSpan extends ReplacementSpan {

    /**
     * Each constructor sets one of the two fields; the other stays 0. getCustomTextPaint applies
     * fontSizeSp first when it is positive.
     */
    private float fontSizeScale;
    private int fontSizeSp;

    public CustomVerticalCenterSpan(float fontSizeScale) {
        this.fontSizeScale = fontSizeScale;
    }

    public CustomVerticalCenterSpan(int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        CharSequence charSequence = text.subSequence(start, end);


        // Measured with the resized paint; measuring with the source paint would leave too much or
        // too little room for the drawn text.
        float width = getCustomTextPaint(paint).measureText(charSequence.toString());
        return (int) width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);

        TextPaint customTextPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = customTextPaint.getFontMetricsInt();


        // The baseline shifts by the gap between the text's centre and the line's centre, using
        // integer division. With top 0, bottom 60, y 45, ascent -30 and descent 8: (8+45+45-30)/2
        // = 34 and 60/2 = 30, so the baseline becomes 41. The text centre is then 41 + (-30+8)/2 =
        // 30.
        canvas.drawText(
                charSequence.toString(),
                x,
                // baseline that centers the text vertically within [top, bottom]
                y - ((fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2),
                customTextPaint
        );
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copying the source paint keeps its colour, typeface and other settings; only the size
        // changes below.
        TextPaint paint = new TextPaint(srcPaint);

        // If neither value is positive, the copy keeps the source size, so the span only
        // re-centres the text.
        if (fontSizeSp > 0) {
            paint.setTextSize(ConvertUtils.sp2px(fontSizeSp));
        } else  if (fontSizeScale > 0) {
            paint.setTextSize(fontSizeScale * srcPaint.getTextSize());
        }
        return paint;
    }
}
