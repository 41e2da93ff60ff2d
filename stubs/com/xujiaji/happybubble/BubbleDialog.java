// Stand-in for HappyBubble's BubbleDialog (library not served here).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content sits in a BubbleLayout placed next to a clicked view (or a clicked
 * point), on the side set by setPosition or chosen by autoPosition, with the bubble's arrow
 * pointing at it. The setters return the dialog, for chaining (callers cast back to their subclass).
 */
public class BubbleDialog extends Dialog {

    /** The side of the clicked view the bubble shows on. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout mBubbleLayout;
    private View mContentView;
    private View mClickedView;
    private int mClickedX = -1;
    private int mClickedY = -1;
    private Position mPosition = Position.TOP;
    private Auto mAuto;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mInstalled;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** Clear window background and no dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /** The first position is used; autoPosition overrides it. */
    public BubbleDialog setPosition(Position... positions) {
        // HappyBubble tries these positions in order, by the room each leaves; this stub keeps
        // only the first.
        if (positions != null && positions.length > 0) {
            mPosition = positions[0];
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    public BubbleDialog setBubbleContentView(View view) {
        mContentView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /** Anchors the bubble at this view; moves it at once when already showing. */
    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        mClickedX = mClickedY = -1;
        if (isShowing()) {
            place();
        }
        return this;
    }

    /** Anchors the bubble at a point on the screen. */
    public BubbleDialog setClickedPosition(int x, int y) {
        mClickedX = x;
        mClickedY = y;
        mClickedView = null;
        if (isShowing()) {
            place();
        }
        return this;
    }

    public BubbleDialog setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BubbleLayout getBubbleLayout() {
        return mBubbleLayout;
    }

    @Override
    public void show() {
        install();
        place();
        super.show();
    }

    private void install() {
        if (mInstalled) {
            return;
        }
        mInstalled = true;
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        if (mContentView != null && mContentView.getParent() == null) {
            mBubbleLayout.addView(mContentView);
        }
        setContentView(mBubbleLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Rect anchor() {
        Rect rect = new Rect();
        if (mClickedView != null) {
            int[] location = new int[2];
            mClickedView.getLocationOnScreen(location);
            rect.set(location[0], location[1],
                    location[0] + mClickedView.getWidth(), location[1] + mClickedView.getHeight());
        } else if (mClickedX >= 0 && mClickedY >= 0) {
            rect.set(mClickedX, mClickedY, mClickedX, mClickedY);
        }
        return rect;
    }

    private Position choose(Rect a, int screenW, int screenH) {
        if (mAuto == null) {
            return mPosition;
        }
        int up = a.top;
        int down = screenH - a.bottom;
        int left = a.left;
        int right = screenW - a.right;
        switch (mAuto) {
            case UP_AND_DOWN:
                return up >= down ? Position.TOP : Position.BOTTOM;
            case LEFT_AND_RIGHT:
                return left >= right ? Position.LEFT : Position.RIGHT;
            default:
                int max = Math.max(Math.max(up, down), Math.max(left, right));
                return max == up ? Position.TOP : max == down ? Position.BOTTOM : max == left ? Position.LEFT : Position.RIGHT;
        }
    }

    /** Sets the arrow side and moves the window next to the anchor, kept on the screen. */
    private void place() {
        Window window = getWindow();
        if (window == null || mBubbleLayout == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Rect a = anchor();
        Position position = choose(a, dm.widthPixels, dm.heightPixels);
        mBubbleLayout.setLook(position == Position.TOP ? BubbleLayout.Look.BOTTOM
                : position == Position.BOTTOM ? BubbleLayout.Look.TOP
                : position == Position.LEFT ? BubbleLayout.Look.RIGHT : BubbleLayout.Look.LEFT);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mBubbleLayout.measure(spec, spec);
        int bw = mBubbleLayout.getMeasuredWidth();
        int bh = mBubbleLayout.getMeasuredHeight();
        int x;
        int y;
        switch (position) {
            case BOTTOM:
                x = a.centerX() - bw / 2 + mOffsetX;
                y = a.bottom + mOffsetY;
                break;
            case LEFT:
                x = a.left - bw - mOffsetX;
                y = a.centerY() - bh / 2 + mOffsetY;
                break;
            case RIGHT:
                x = a.right + mOffsetX;
                y = a.centerY() - bh / 2 + mOffsetY;
                break;
            default:
                x = a.centerX() - bw / 2 + mOffsetX;
                y = a.top - bh - mOffsetY;
                break;
        }
        x = Math.max(0, Math.min(x, dm.widthPixels - bw));
        y = Math.max(0, Math.min(y, dm.heightPixels - bh));
        boolean vertical = position == Position.TOP || position == Position.BOTTOM;
        mBubbleLayout.setLookPosition(vertical ? a.centerX() - x : a.centerY() - y);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
