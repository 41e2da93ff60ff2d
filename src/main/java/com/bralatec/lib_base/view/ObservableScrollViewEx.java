/*
 * A scroll view that reports a two-value scroll state, 0 for idle and 1 for scrolling, to one
 * listener. Touching makes it scrolling at once; after the finger lifts, and while fling scroll
 * changes keep arriving, a 100 ms countdown on a main-thread handler is restarted, and when it
 * runs out with no further change the state returns to idle. The listener is called only when the
 * state actually changes.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ObservableScrollViewEx extends ObservableScrollView {

    public static int SCROLL_STATE_IDLE = 0;
    public static int SCROLL_STATE_SCROLL = 1;
    private ScrollViewScrollStateListener scrollViewScrollStateListener;
    private boolean isDragging;
    private int scrollState = SCROLL_STATE_IDLE;
    private int WHAT_SCROLL_FINISHED = 100;
    /**
     * Runs on the main looper, so the idle transition and its listener call happen on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_SCROLL_FINISHED) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public ObservableScrollViewEx(Context context) {
        super(context);
        isDragging = false;
    }

    public ObservableScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        isDragging = false;
    }

    public ObservableScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isDragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                setTouchStatus(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                setTouchStatus(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                setTouchStatus(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                setTouchStatus(false);
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动中
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While the finger is down the state is already scrolling and no countdown should run.
        if (isDragging) {
            return;
        }
        setScrollState(SCROLL_STATE_SCROLL);
        // Example: a fling reporting changes every 16 ms keeps pushing the deadline; the last
        // change at time T leads to idle at T + 100 ms.
        countdownScroll();
    }

    private boolean setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (scrollViewScrollStateListener != null) {
                scrollViewScrollStateListener.onScrollViewStateChanged(state);
            }
            return true;
        }
        return false;
    }

    private void setTouchStatus(boolean isDragging) {
        // Repeated move events with an unchanged status return here, so the countdown is not
        // restarted on every move.
        if (isDragging == this.isDragging) {
            return;
        }
        this.isDragging = isDragging;
        if (!this.isDragging) {
            /// 触摸屏幕 撒手倒计时
            countdownScroll();
        } else {
            // Touching again cancels a pending idle, so a fling stopped by the finger stays
            // scrolling until the finger lifts.
            cancelCountdownScroll();
            setScrollState(SCROLL_STATE_SCROLL);
        }
    }


    private void cancelCountdownScroll() {
        handler.removeMessages(WHAT_SCROLL_FINISHED);
    }

    private void countdownScroll() {
        handler.removeMessages(WHAT_SCROLL_FINISHED);
        handler.sendEmptyMessageDelayed(WHAT_SCROLL_FINISHED, 100);
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        super.setOnScrollChangeListener(l);
    }

    public void setScrollViewScrollStateListener(ScrollViewScrollStateListener scrollViewScrollStateListener) {
        this.scrollViewScrollStateListener = scrollViewScrollStateListener;
    }

    public interface ScrollViewScrollStateListener {
        // 0 停止滚动 1 滚动中
        void onScrollViewStateChanged(int state);
    }

}
