/*
 * Renders a subtitle into one bitmap and hands it to the FloatLayerView base, which places and
 * transforms it. setBubbleParams rebuilds the picture on every call: first the background colour,
 * then the bubble picture stretched over the whole bitmap, then the text laid out inside the
 * bubble's padding. cloneView and newInstance make sure a copy is also a BubbleView carrying the
 * same params.
 */
package com.tencent.qcloud.ugckit.component.bubbleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.qcloud.ugckit.component.floatlayer.FloatLayerView;
import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleInfo;

/**
 * A subtitle layer: the text of its BubbleViewParams drawn over the bubble picture and the text
 * background colour, wrapped at the bubble's width (or on one line when the width is not set).
 */
public class BubbleView extends FloatLayerView {

    /**
     * Kept so the group can find a bubble by its params object, and so a clone can reuse it.
     */
    private BubbleViewParams mParams;

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleViewParams getBubbleParams() {
        return mParams;
    }

    public void setBubbleParams(BubbleViewParams params) {
        mParams = params;
        // Null params clear the picture, so the view measures as the bare button margin.
        setImageBitmap(params == null ? null : createBubbleBitmap(params));
    }

    @Override
    public FloatLayerView cloneView() throws CloneNotSupportedException {
        // This cast holds because newInstance below returns a BubbleView.
        BubbleView view = (BubbleView) super.cloneView();
        // The clone shares the same params object and does not copy it.
        view.mParams = mParams;
        return view;
    }

    @Override
    protected FloatLayerView newInstance() {
        return new BubbleView(getContext());
    }

    private Bitmap createBubbleBitmap(BubbleViewParams params) {
        // With no style, a fresh TCBubbleInfo supplies the size, colours, padding and gravity.
        TCBubbleInfo bubbleInfo = params.wordParamsInfo == null || params.wordParamsInfo.getBubbleInfo() == null
                ? new TCBubbleInfo() : params.wordParamsInfo.getBubbleInfo();
        String text = params.text == null ? "" : params.text;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(bubbleInfo.getDefaultSize());
        paint.setColor(params.wordParamsInfo == null ? bubbleInfo.getTextColor() : params.wordParamsInfo.getTextColor());
        int paddingH = bubbleInfo.getLeft() + bubbleInfo.getRight();
        // A bubble wider than its padding fixes the text width, for example 200 − (20 + 20) = 160.
        // Otherwise the widest line sets it, and the bubble grows to fit the text.
        int textWidth = bubbleInfo.getWidth() > paddingH
                ? bubbleInfo.getWidth() - paddingH
                : (int) Math.ceil(maxLineWidth(text, paint));
        // Empty text measures 0, and StaticLayout needs a positive width.
        textWidth = Math.max(1, textWidth);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth)
                .setAlignment(alignment(bubbleInfo.getGravity()))
                .build();
        int width = textWidth + paddingH;
        // The minimum of 1 keeps Bitmap.createBitmap from getting a zero height.
        int height = Math.max(1, layout.getHeight() + bubbleInfo.getTop() + bubbleInfo.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background colour goes down first, so the bubble picture covers it wherever it is
        // opaque.
        canvas.drawColor(bubbleInfo.getTextBackgroundColor());
        if (params.bubbleBitmap != null) {
            canvas.drawBitmap(params.bubbleBitmap, null, new Rect(0, 0, width, height), null);
        }
        // Shifts the origin to the top-left padding, so the text starts inside the bubble.
        canvas.translate(bubbleInfo.getLeft(), bubbleInfo.getTop());
        layout.draw(canvas);
        return bitmap;
    }

    private static float maxLineWidth(String text, TextPaint paint) {
        float max = 0;
        // Measures each hard line on its own, so a width taken from the widest line never makes
        // StaticLayout wrap.
        for (String line : text.split("\n")) {
            max = Math.max(max, paint.measureText(line));
        }
        return max;
    }

    private static Layout.Alignment alignment(int gravity) {
        // Only the horizontal bits count. START reduces to LEFT under this mask, and
        // CENTER_HORIZONTAL or no gravity falls through to centred.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return Layout.Alignment.ALIGN_NORMAL;
            case Gravity.RIGHT:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }
}
