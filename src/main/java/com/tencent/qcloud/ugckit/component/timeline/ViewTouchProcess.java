package com.tencent.qcloud.ugckit.component.timeline;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal drag on a view into position changes: each move reports the distance in
 * pixels since the last one, and lifting the finger reports the end of the change.
 */
public class ViewTouchProcess implements View.OnTouchListener {

    private float                     mLastRawX;
    private OnPositionChangedListener mListener;

    public ViewTouchProcess(View view) {
        view.setOnTouchListener(this);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getRawX() - mLastRawX;
                mLastRawX = event.getRawX();
                if (mListener != null && distance != 0) {
                    mListener.onPositionChanged(distance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onChangeComplete();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(float distance);

        void onChangeComplete();
    }
}
