/*
 * Replaces a text range with a rounded-rectangle chip drawn in its own text size and colour.
 * getSize measures the range at that size plus mSpace padding on each side and stores the width in
 * mSize, which draw then uses, so draw relies on getSize having run first.
 */
package com.bralatec.lib_common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 使用方法
 * SpannableString styledText = new SpannableString("千朵玫瑰代表了千朵")；
 * styledText.setSpan(new RoundBackgroundSpan(0xFF505050, 0xFFFFFF, DensityUtils.sp2px(mContext,14), dp2px(mContext,6),dp2px(mContext,10)), 1, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
 *
 */
public class RoundBackgroundSpan extends ReplacementSpan {

	private int mBgColor;
	private int mDrawTextSize;
	private int mDrawTextColor;
	private int mRadius;
	private int mSpace;
	private int mSize;
	int redColor = Color.parseColor("#FFFF7385");

	private String keyword;

	public RoundBackgroundSpan(int bgcolor, int drawTextColor, int drawTextSize,
			int radius, int space) {
		this.mBgColor = bgcolor;
		this.mDrawTextColor = drawTextColor;
		this.mDrawTextSize = drawTextSize;
		this.mRadius = radius;
		this.mSpace = space;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {

		float origin = paint.getTextSize();
		paint.setTextSize(mDrawTextSize);
		// E.g. 60 px of text with a space of 10 gives a width of 80.
		mSize = (int) (paint.measureText(text, start, end) + mSpace * 2);
		paint.setTextSize(origin);
		
		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		int color = paint.getColor();

		float origin = paint.getTextSize();

		paint.setAntiAlias(true);
		paint.setDither(true);

		paint.setColor(mBgColor);

		// The chip spans the surrounding line's ascent to descent, measured before the text size
		// is changed.
		RectF abcd = new RectF(x, y + paint.ascent(), x + mSize, y + paint.descent() + 1);
		canvas.drawRoundRect(
				abcd, mRadius, mRadius,
				paint);

		float fontHeight = paint.descent() - paint.ascent();
		paint.setTextSize(mDrawTextSize);
		paint.setColor(mDrawTextColor);
		// Shifts the baseline up by a quarter of the height difference, e.g. a 40 px line and 28
		// px chip text move it up by 3 px.
		float baseY = y - (fontHeight - (paint.descent() - paint.ascent()))/4f;
		canvas.drawText(text, start, end, x + mSpace, baseY, paint);

		// Restores the shared paint's colour and size so text drawn after the span is unaffected.
		paint.setColor(color);
		paint.setTextSize(origin);
	}

}
