/*
 * A text view that blinks by switching its text color and compound drawable tint between the
 * accent color and white every 800 ms. A single Blink runnable reposts itself on the view's
 * handler. suspendBlink cancels it; resumeBlink clears the cancel flag and reschedules it. Window
 * attachment, aggregated visibility and window focus drive suspend and resume, and with
 * setAutoBink(true) the first draw after attachment starts blinking.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bralatec.lib_common.R;

public class BlinkTextView extends AppCompatTextView {

    /**
     * Always this view; the inner runnable uses it to post itself and to apply colors.
     */
    private TextView mTextView = this;
    /**
     * Last aggregated visibility seen, so repeated callbacks with the same value do not restart
     * the cycle.
     */
    private boolean mAggregatedIsVisible;

    /**
     * Uptime at which the current cycle began; shouldTint measures the phase from it.
     */
    private long mShowCursor;
    private Blink mBlink;


    public BlinkTextView(Context context) {
        super(context);
        createBlink();
    }

    public BlinkTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createBlink();

    }

    public BlinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createBlink();
    }

    public void pause() {
        suspendBlink();
    }

    public void resume() {
        resumeBlink();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when both the view and its window are visible; otherwise a later visibility
        // or focus callback starts blinking.
        if (getVisibility() == View.VISIBLE && getWindowVisibility() == View.VISIBLE) {
            resumeBlink();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing this lets auto-blink start again on the first draw after the view is
        // reattached.
        mAutoBinkStarted = false;
        suspendBlink();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Acts only when visibility actually changes.
        if (isVisible != mAggregatedIsVisible) {
            mAggregatedIsVisible = isVisible;
           if(isVisible){
               resumeBlink();
           }else{
               suspendBlink();
           }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            resumeBlink();
        } else {
            suspendBlink();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With auto-blink on, blinking starts once per attachment, on the first draw.
        if(mAutoBink && !mAutoBinkStarted){
            mAutoBinkStarted = true;
            resumeBlink();
        }
    }

    private boolean mAutoBink;
    private boolean mAutoBinkStarted;

    public void setAutoBink(boolean auto){
        mAutoBink = auto;
    }

    /**
     * This check also requires isShown(), while the runnable's own check only requires attachment.
     */
    private boolean shouldBlink() {
        return isAttachedToWindow() && isShown();
    }

    private void createBlink() {
        if (mBlink == null) {
            mBlink = new Blink();
        }
    }

    /**
     * Resets the phase origin and removes any pending post, so only one runnable is queued. The
     * first run, about 800 ms later, lands in the untinted (white) half, and the next run in the
     * tinted half. When the view is not attached and shown, it only removes the pending post.
     */
    void makeBlink() {
        if (shouldBlink()) {
            mShowCursor = SystemClock.uptimeMillis();
            createBlink();
             removeCallbacks(mBlink);
            postDelayed(mBlink, BLINK);
        } else {
            if (mBlink != null) removeCallbacks(mBlink);
        }
    }

    private void suspendBlink() {
        if (mBlink != null) {
            mBlink.cancel();
        }
    }

    /**
     * Has no effect if mBlink is null, but every constructor creates it.
     */
    private void resumeBlink() {
        if (mBlink != null) {
            mBlink.uncancel();
            makeBlink();
        }
    }

    /**
     * Phase within a 1600 ms period: the first 800 ms are tinted, the next 800 are not. Example:
     * 2500 ms after mShowCursor, 2500 % 1600 = 900, which is not below 800, so the view is
     * untinted.
     */
    boolean shouldTint() {
        long miniTimes = (SystemClock.uptimeMillis() - mShowCursor) % (2 * BLINK);
        return miniTimes < BLINK;
    }

    private class Blink implements Runnable {
        private boolean mCancelled;

        /**
         * Stops if cancelled. Otherwise it removes duplicate posts, applies the phase color once a
         * layout exists, and reposts itself while attached. After detachment it stops reposting
         * until resumeBlink runs.
         */
        public void run() {
            if (mCancelled) {
                return;
            }
            mTextView.removeCallbacks(this);
            if (shouldBlink()) {
                if (mTextView.getLayout() != null) {
                    doChange();
                }
                mTextView.postDelayed(this, BLINK);
            }
        }

        /**
         * Tinted phase uses the accent color for both text and drawables. The other phase removes
         * the tint and sets the text to white, not to the view's earlier color.
         */
        private void doChange() {
            if (shouldTint()) {
                ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(mTextView.getContext(), R.color.colorAccent));
                // setCompoundDrawableTintList exists from API 23; on older versions each drawable
                // is tinted directly.
                if (Build.VERSION. SDK_INT >=  Build.VERSION_CODES.M) {
                    mTextView.setCompoundDrawableTintList(colorStateList);
                } else {
                    applyCompoundDrawableTint(colorStateList);
                }
                BlinkTextView.this.setTextColor(ContextCompat.getColor(mTextView.getContext(), R.color.colorAccent));
            } else {

                if (Build.VERSION. SDK_INT >=  Build.VERSION_CODES.M) {
                    mTextView.setCompoundDrawableTintList(null);
                } else {
                    applyCompoundDrawableTint(null);
                }

                BlinkTextView.this.setTextColor(Color.WHITE);
            }
        }

        private void applyCompoundDrawableTint(ColorStateList tint){
            if (mTextView.getCompoundDrawables() == null) return;
           int[] mDrawableStateDrawable =  mTextView.getDrawableState();
            for (Drawable dr : mTextView.getCompoundDrawables()) {
                if (dr != null) {
                    // mutate() stops the tint from reaching other users of the same drawable's
                    // shared state.
                    dr.mutate();
                    dr.setTintList(tint);
                    if (dr.isStateful()) {
                        // Reapplies the view's drawable state so stateful drawables keep matching
                        // it.
                        dr.setState(mDrawableStateDrawable);
                    }
                }
            }
        }

        /**
         * Removes the pending post; the flag also stops a run that is already dequeued.
         */
        void cancel() {
            if (!mCancelled) {
                mTextView.removeCallbacks(this);
                mCancelled = true;
            }
        }

        void uncancel() {
            mCancelled = false;
        }

        private boolean shouldBlink() {
            return (mTextView != null && mTextView.isAttachedToWindow()) ;
        }
    }

    /**
     * Half the blink period, in milliseconds.
     */
    final static int BLINK = 800;
}
