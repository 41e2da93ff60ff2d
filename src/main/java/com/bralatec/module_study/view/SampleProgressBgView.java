/*
 * Draws a rounded progress bar in three layers: a full-size rounded background in the normal
 * colour, a rounded foreground whose width is the progress fraction of the view width, and an
 * optional right-aligned percentage label. Colours, max, progress, text and text size come from
 * the CourseSampleProgressView styleable in init, and the setters change them afterwards.
 * onSizeChanged builds the rounded clip path that onDraw relies on, so a size pass must run before
 * the first draw. The foreground and the label change colour by comparing progress with max.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.module_study.R;

public class SampleProgressBgView extends View {

    private int mBackgroundColor;
    private int mForegroundColor;
    private int mProgressEndColor;
    private int mNormalColor;
    /**
     * Size in pixels; init always overwrites it with the attribute value or a 24 px default,
     * because getDimension's default is in raw pixels.
     */
    private float mTextSize = 24.0f;
    private int mMaxProgress = 100;
    private int mProgress = 0;
    /**
     * Only decides whether a label is shown: onDraw skips the label when this is null or empty,
     * and otherwise replaces it with the progress percentage.
     */
    private String mText = "";
    private RectF mBackgroundBounds;
    private RectF mForegroundBounds;
    //背景 paint
    private Paint mBackgroundPaintNormal;
    private Paint mBackgroundPaintProgress;
    private Paint mTextPaint;
    /**
     * Rounded outline sized to the view. It stays null until the first onSizeChanged and is
     * rebuilt on every size change.
     */
    private Path mClipPath;
    private int mTextColor = Color.WHITE;
    private int mTextEndColor = Color.WHITE;
    private Paint.FontMetrics mFontMetrics;
    private Rect mTmpRect = new Rect();

    public static final int STATE_NORMAL = 1;
    public static final int STATE_PROGRESS = 2;
    private int mState = STATE_NORMAL;

    public SampleProgressBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SampleProgressBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = null;

        try {
            // The layout may set any subset of these attributes; each missing one falls back to
            // the default given beside its read.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseSampleProgressView);

            mBackgroundColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewBackgroundColor, Color.GRAY);
            mForegroundColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewForegroundColor, Color.RED);

            mProgressEndColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewEndColor, Color.RED);

            mNormalColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewNormalColor, Color.BLUE);

            mTextColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewTextcolor, Color.BLACK);
            mTextEndColor = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewEndTextcolor, Color.WHITE);
            mMaxProgress = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewMax, 100);
            mProgress = typedArray.getInteger(R.styleable.CourseSampleProgressView_SampleProgressBgViewProgress, 0);
            // getString returns null when the attribute is absent, which leaves the label turned
            // off.
            mText = typedArray.getString(R.styleable.CourseSampleProgressView_SampleProgressBgViewText);
            mTextSize = typedArray.getDimension(R.styleable.CourseSampleProgressView_SampleProgressBgViewTextSize, 24);
        } finally {
            if (typedArray != null) {
                // Recycling in finally releases the array even if one of the reads throws.
                typedArray.recycle();
            }
        }

        mBackgroundBounds = new RectF();
        mForegroundBounds = new RectF();

        mBackgroundPaintNormal = new Paint();
        mBackgroundPaintNormal.setAntiAlias(true);
        mBackgroundPaintNormal.setStyle(Paint.Style.FILL);
        mBackgroundPaintProgress = new Paint();
        mBackgroundPaintProgress.setAntiAlias(true);
        mBackgroundPaintProgress.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(typeface);
        mTextPaint.setAntiAlias(true);//抗锯齿
        mTextPaint.setStrokeWidth(5);
    }

    public int getForegroundColor() {
        return mForegroundColor;
    }

    public void setForegroundColor(int color) {
        mForegroundColor = color;
        invalidate();
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    /**
     * Does not request a redraw, so the new size appears only at the next draw.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public float getTextSize() {
        return mTextSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Path path = new Path();
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = getMeasuredWidth();
        rectF.bottom = getMeasuredHeight();
        // 12 dp corner radius on all four corners, written as x/y pairs in the eight-value array.
        // It matches the radius onDraw uses for both rectangles.
        int d = SizeUtils.dp2px(12);
        path.addRoundRect(rectF, new float[]{d, d, d, d, d, d, d, d}, Path.Direction.CW);
        mClipPath = path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 非100时 paint 的颜色
        if (mProgress < mMaxProgress) {
            // The end colours are chosen by comparing with mMaxProgress, so they are used only
            // when the bar is full.
            mTextPaint.setColor(mTextColor);
            mBackgroundPaintProgress.setColor(mForegroundColor);
        } else {
            // 100时 paint 的颜色
            mTextPaint.setColor(mTextEndColor);
            mBackgroundPaintProgress.setColor(mProgressEndColor);
        }

        // 背景left top right bottom
        mBackgroundBounds.left = 0;
        mBackgroundBounds.top = 0;
        mBackgroundBounds.right = getMeasuredWidth();
        mBackgroundBounds.bottom = getMeasuredHeight();

        // 圆角像素
        int d = SizeUtils.dp2px(12);

        // Float division, so a max of 0 yields NaN or infinity rather than throwing. Example:
        // progress 40, max 100 on a 300 px wide view gives 0.4 and a foreground right edge at 120
        // px.
        float progress = (mProgress + 0.0f) / (mMaxProgress + 0.0f);
        // 初始化左上的位置
        mForegroundBounds.left = 0;
        mForegroundBounds.top = 0;

        // 右下位置 按进度百分比
        mForegroundBounds.right = getMeasuredWidth() * progress;
        mForegroundBounds.bottom = getMeasuredHeight();

        // 给paint一个颜色
        mBackgroundPaintNormal.setColor(mNormalColor);
        // 画 背景
        canvas.drawRoundRect(mBackgroundBounds, d, d, mBackgroundPaintNormal);

        // 按圆角路径裁剪
        canvas.save();
        // The foreground rect only rounds its own corners. Clipping to the full outline keeps it
        // inside the background's rounded shape, also when the fraction exceeds 1 after setMax
        // lowers max. The save/restore pair limits the clip to the foreground.
        canvas.clipPath(mClipPath);
        // 画进度条
        canvas.drawRoundRect(mForegroundBounds, d, d, mBackgroundPaintProgress);
        canvas.restore();

        if (!"".equals(mText) && mText != null) {
            mTextPaint.setTextSize(mTextSize);
            mFontMetrics = mTextPaint.getFontMetrics();
            // The shown string is always the progress value followed by "%", for example "40%",
            // whatever text setText received.
            mText = mProgress + "%";
            String text = mText;
            //获得text的宽度
            Rect rect = mTmpRect;
            mTextPaint.getTextBounds(text, 0, text.length(), rect);
            int textWidth = rect.width();
            // x ends the label's measured width 9 dp from the right edge. y is the baseline 14 dp
            // above the bottom, so the label's place does not depend on the font metrics.
            canvas.drawText(mText, getMeasuredWidth() - textWidth - SizeUtils.dp2px(9), getMeasuredHeight() - SizeUtils.dp2px(14), mTextPaint);
        }
    }

    /**
     * Does not clamp the current progress; if max drops below it, onDraw uses the end colours and
     * the foreground is cut off by the clip path.
     */
    public void setMax(int max) {
        mMaxProgress = max;
        postInvalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values above max are ignored and the previous value is kept; negative values are
        // accepted. postInvalidate lets this be called from a non-UI thread.
        if (progress > mMaxProgress) return;
        mProgress = progress;
        postInvalidate();
    }

    public int getMax() {
        return mMaxProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public int getState() {
        return mState;
    }
}
