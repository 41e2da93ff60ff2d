/*
 * Wraps PopupWindow so that showing it sets the host activity window to a chosen alpha and
 * dismissing it sets alpha back to 1. Instances come only from Builder: build(activity, view),
 * optional setters, then createPopupWindow. That last call copies the settings onto a new popup
 * and installs a touch interceptor, which reports touches to the TouchCallback.
 */
package com.bralatec.lib_common.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through a builder: size, animation, whether an outside touch dismisses it,
 * a touch callback, and the alpha the activity window takes while it shows.
 */
public class SmartPopupWindow extends PopupWindow {

    /**
     * isTouchOutside is true for an ACTION_OUTSIDE event and false for an ACTION_DOWN.
     */
    public interface TouchCallback {
        void onTouch(PopupWindow pw, boolean isTouchOutside);
    }

    private final Activity activity;
    /**
     * The default of 1 leaves the activity unchanged unless setAlpha gives another value.
     */
    private float alpha = 1f;
    private TouchCallback touchCallback;

    private SmartPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The alpha is applied before the base show, so the activity is already dimmed when the
        // popup appears.
        setWindowAlpha(alpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(alpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity whatever alpha was used, and does so after the base dismiss.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float value) {
        // Changes the activity window's attributes, so it is the host window, not the popup, that
        // fades; setAlpha(0.5f) halves the activity's opacity while the popup shows.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = value;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Activity activity;
        private final View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 is the sentinel for keeping PopupWindow's own default animation.
         */
        private int animationStyle = -1;
        /**
         * One flag drives outsideTouchable, focusable and the interceptor's return value.
         */
        private boolean outsideTouchDismiss = true;
        private TouchCallback touchCallback;
        private float alpha = 1f;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            this.outsideTouchDismiss = dismiss;
            return this;
        }

        public Builder setTouchCallback(TouchCallback callback) {
            this.touchCallback = callback;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public SmartPopupWindow createPopupWindow() {
            final SmartPopupWindow pw = new SmartPopupWindow(activity, contentView, width, height);
            pw.alpha = alpha;
            pw.touchCallback = touchCallback;
            if (animationStyle != -1) pw.setAnimationStyle(animationStyle);
            // Color 0 is fully transparent; some platform versions need a background set before
            // outside touches or the back key dismiss a PopupWindow.
            pw.setBackgroundDrawable(new ColorDrawable(0));
            pw.setOutsideTouchable(outsideTouchDismiss);
            // When focusable, the popup takes key events such as back.
            pw.setFocusable(outsideTouchDismiss);
            pw.setTouchInterceptor((v, event) -> {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                // The callback fires only for outside touches and touch-downs; move and up events
                // do not reach it.
                if (pw.touchCallback != null && (outside || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    pw.touchCallback.onTouch(pw, outside);
                }
                // Consumes an event only when it is an outside touch and outside dismissal is off;
                // every other event goes on to normal handling.
                return outside && !outsideTouchDismiss;
            });
            return pw;
        }
    }
}
