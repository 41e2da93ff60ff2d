/*
 * Adds this layout as the touch and click listener on each tab view made by newTab. On every
 * touch, the tab view's clickable flag is set to match whether it is currently shown. onTouch
 * returns false so the tab view still handles the event itself. The click handler is empty.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyTabLayout extends TabLayout implements View.OnClickListener, View.OnTouchListener {


    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Tab newTab() {
        Tab tab = super.newTab();
        // A touch listener runs before the view's own touch handling, which lets the clickable
        // flag be updated first.
        tab.view.setOnTouchListener(this);
        tab.view.setOnClickListener(this);
        return tab;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    private boolean handleChildTouchEvent(MotionEvent event, View child) {
        if (!child.isShown()) {
            child.setClickable(false);
        } else {
            child.setClickable(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result of handleChildTouchEvent is ignored. Returning false leaves the event
        // unconsumed.
        handleChildTouchEvent(event, v);
        return false;
    }
}
