// Stand-in for the waveview library's AudioWaveView (library not served here).
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the latest samples of its data list (filled by the audio source) as vertical bars about
 * the middle line, redrawing every frame between startView() and stopView() unless paused. An
 * empty list draws the flat middle line.
 */
public class AudioWaveView extends View {

    private static final long FRAME_MS = 40;

    private final ArrayList<Short> mRecList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseRecorder mRecorder;
    private boolean mRunning;
    private boolean mPause;
    private int mWaveColor = 0xFFFF7385;
    private float mBarWidth;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (!mPause) {
                invalidate();
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches View in this stub, so wave settings written in layout XML
     * have no effect, unlike the library view, which reads its own styled attributes such as the
     * wave colour.
     */
    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarWidth = context.getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mBarWidth);
    }

    /** The samples the source appends to; the view draws the newest. */
    public ArrayList<Short> getRecList() {
        return mRecList;
    }

    public void setBaseRecorder(BaseRecorder recorder) {
        mRecorder = recorder;
    }

    public void setWaveColor(int color) {
        mWaveColor = color;
        invalidate();
    }

    public void startView() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mFrame);
    }

    public void stopView() {
        mRunning = false;
        removeCallbacks(mFrame);
        synchronized (mRecList) {
            mRecList.clear();
        }
        invalidate();
    }

    public void setPause(boolean pause) {
        mPause = pause;
    }

    public boolean isPause() {
        return mPause;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
        removeCallbacks(mFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        mPaint.setColor(mWaveColor);
        canvas.drawLine(0, mid, getWidth(), mid, mPaint);
        float step = mBarWidth * 2;
        int bars = (int) (getWidth() / step);
        synchronized (mRecList) {
            int start = Math.max(0, mRecList.size() - bars);
            for (int i = start; i < mRecList.size(); i++) {
                float amplitude = Math.abs(mRecList.get(i)) / (float) Short.MAX_VALUE * mid;
                float x = (i - start) * step;
                canvas.drawLine(x, mid - amplitude, x, mid + amplitude, mPaint);
            }
        }
    }
}
