/*
 * Player control view that supplies its own layout and adds previous and next buttons, exposing
 * their visibility, enabled state and click listeners to the caller.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.PlayerVodDetailControlView;

public class CourseDetailControlView extends PlayerVodDetailControlView {

    protected TextView btnPrev;
    protected TextView btnNext;

    public CourseDetailControlView(Context context) {
        super(context);
        initView();
    }

    public CourseDetailControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CourseDetailControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override protected int getLayoutId() {
        return R.layout.video_layout_course_detail_control_view;
    }

    /**
     * Runs after the superclass constructor. If either id is missing from the view tree by then,
     * findViewById returns null and every setter below throws NullPointerException.
     */
    private void initView() {
        btnPrev = findViewById(R.id.btn_controller_prev);
        btnNext = findViewById(R.id.btn_controller_next);
    }

    /**
     * One flag drives both buttons, so this call shows or hides them together; GONE also frees
     * their layout space.
     */
    public void showPlayerNavigationView(boolean show) {
        btnPrev.setVisibility(show ? VISIBLE : GONE);
        btnNext.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPrevEnabled(boolean enable){
        btnPrev.setEnabled(enable);
    }

    public void setNextEnabled(boolean enable){
        btnNext.setEnabled(enable);
    }

    public void setOnPrevClickListener(View.OnClickListener l){
        btnPrev.setOnClickListener(l);
    }

    public void setOnNextClickListener(View.OnClickListener l){
        btnNext.setOnClickListener(l);
    }
}
