/*
 * Paints, as this view's content, a blurred copy of what the host activity's window shows under
 * it, plus the view's own background. On attach it finds the activity through the context chain,
 * keeps the decor view and invalidates itself each time the decor draws. Each draw renders the
 * decor into a reused off-screen bitmap clipped to this view's padded screen rectangle, overlays
 * the background, blurs the bitmap and scales the matching region onto the view.
 */
package com.bralatec.lib_base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ImageUtils;

public class BlurView extends View {

    private Canvas mCanvas;
    private Bitmap mBitmap;
    private Rect mRect, mRect2;

    private boolean onDraw;
    private View mView;
    /**
     * Raised just before the background pass in prepare; onDraw sees it, clears it and throws,
     * which cuts View.draw short right after the background.
     */
    private boolean onlyDrawBg;
    private ViewTreeObserver.OnDrawListener mDrawListener;


    public BlurView(Context context) {
        super(context);
        init(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize2(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Like View.getDefaultSize except that AT_MOST takes the smaller of the suggested minimum and
     * the spec size; for example, a minimum of 0 under AT_MOST 500 gives 0, not 500.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int result = size;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case View.MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case View.MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        Activity activity = null;
        // Unwraps ContextWrapper layers until an Activity turns up or the chain ends; with no
        // activity, nothing is observed and prepare returns null.
        while (true) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
            if (context == null) {
                break;
            }
        }

        if (activity != null) {
            mView = activity.getWindow().getDecorView();
        }

        if (mView != null) {
            // Every decor draw invalidates this view, so the blurred copy follows changes behind
            // it; the listener is kept so detach can remove it.
            mView.getViewTreeObserver()
                    .addOnDrawListener(mDrawListener = () ->
                            BlurView.this.invalidate());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mView != null) {
            mView.getViewTreeObserver().removeOnDrawListener(mDrawListener);
        }
        mView = null;
    }

    /**
     * View.draw paints the background before calling onDraw, so throwing here stops it after the
     * background; prepare catches the error, leaving only the background in the bitmap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (onlyDrawBg) {
            onlyDrawBg = false;
            throw new Error("Only the background needs to be drawn");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (isInEditMode()) {
            super.draw(canvas);
            return;
        }

        // Nested call made while mView.draw renders the decor in prepare; returning keeps the view
        // from painting itself into its own source.
        if (onDraw) {
            return;
        }

        onDraw = true;
        Bitmap bitmap = prepare();

        if (bitmap != null) {
            mRect2.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, mRect, mRect2, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onDrawForeground(canvas);
        }

        onDraw = false;
    }

    Bitmap prepare() {
        if (mView == null) {
            return null;
        }

        int width = mView.getWidth();
        int height = mView.getHeight();

        if (width == 0 || height == 0) {
            return null;
        }

        Bitmap bitmap = mBitmap;
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            if (bitmap != null) {
                bitmap.recycle();
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        if (mCanvas == null) {
            mCanvas = new Canvas();
        }

        if (mBitmap != bitmap) {
            Canvas canvas = mCanvas;
            mBitmap = bitmap;
            canvas.setBitmap(bitmap);
        }

        if (mRect == null) {
            mRect = new Rect();
        }

        if (mRect2 == null) {
            mRect2 = new Rect();
        }

        // Example: a 200x100 view at screen (50, 300) with 10 px padding gives mRect (60, 310,
        // 240, 390) as the clip and mRect2 (50, 300, 250, 400).
        int[] location = new int[2];
        getLocationOnScreen(location);
        mRect.set(0, 0, getWidth(), getHeight());
        mRect.offset(location[0], location[1]);
        mRect2.set(mRect);
        mRect.left += getPaddingLeft();
        mRect.top += getPaddingTop();
        mRect.right -= getPaddingRight();
        mRect.bottom -= getPaddingBottom();

        mCanvas.save();
        mCanvas.clipRect(mRect);
        // Draws the whole decor at its own coordinates, limited by the clip to the area under this
        // view.
        mView.draw(mCanvas);
        mRect.set(mRect2);

        if (getBackground() != null) {
            mCanvas.save();
            mCanvas.translate(mRect.left, mRect.top);
            onlyDrawBg = true;

            try {
                super.draw(mCanvas);
            } catch (Throwable e) {
                // ignore
            }

            mCanvas.restore();
        }

        mCanvas.restore();
        // The blur runs twice in a row, each pass with scale 1 and radius 25, and the second
        // result is what draw paints.
        bitmap = ImageUtils.fastBlur(bitmap, 1F, (float) 25);
        return ImageUtils.fastBlur(bitmap, 1F, (float) 25);
    }
}
