// Stand-in for HandyGridView (library not served here): a plain GridView that keeps its mode and
// calls the drawer after drawing; dragging items around is not done.
package com.huxq17.handygridview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

import com.huxq17.handygridview.listener.IDrawer;
import com.huxq17.handygridview.listener.OnItemCapturedListener;

public class HandyGridView extends GridView {
    public enum MODE {
        TOUCH, LONG_PRESS, NONE
    }

    private MODE mode = MODE.LONG_PRESS;
    private IDrawer drawer;
    private boolean drawOverChildren = true;
    private OnItemCapturedListener onItemCapturedListener;
    private boolean autoOptimize = true;
    private int scrollSpeed;

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public boolean isTouchMode() {
        return mode == MODE.TOUCH;
    }

    public boolean isNoneMode() {
        return mode == MODE.NONE;
    }

    /**
     * autoOptimize and scrollSpeed are only stored in this stub; the library uses them while an
     * item is dragged.
     */
    public void setAutoOptimize(boolean autoOptimize) {
        this.autoOptimize = autoOptimize;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /** The drawer draws over the children, or under them when drawOverChildren is false. */
    public void setDrawer(IDrawer drawer, boolean drawOverChildren) {
        this.drawer = drawer;
        this.drawOverChildren = drawOverChildren;
        invalidate();
    }

    /**
     * Only stored; no item is ever captured here, so the listener is never called.
     */
    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        this.onItemCapturedListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawer != null && !drawOverChildren) {
            drawer.onDraw(canvas, getFirstVisiblePosition(), getLastVisiblePosition());
        }
        super.dispatchDraw(canvas);
        if (drawer != null && drawOverChildren) {
            drawer.onDraw(canvas, getFirstVisiblePosition(), getLastVisiblePosition());
        }
    }
}
