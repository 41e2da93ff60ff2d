/*
 * Lets the user pick the kept part of a video with two seek bars that hold the start and end in
 * milliseconds. setMediaDuration sizes both bars to the video and selects all of it. After that,
 * each user drag is clamped so the start never passes the end. Both values then go to the shared
 * editor instance, and the label shows the selected length.
 */
package com.tencent.qcloud.ugckit.component.slider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;

import java.util.Locale;

/**
 * Picks the part of the video to keep: one bar for the start, one for the end (ms). Each change
 * goes straight to the editor's cut range; the start never passes the end.
 */
public class VideoCutView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final TextView mTvDuration;
    private final SeekBar  mSbStart;
    private final SeekBar  mSbEnd;

    public VideoCutView(Context context) {
        this(context, null);
    }

    public VideoCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvDuration = new TextView(context);
        mTvDuration.setTextColor(Color.WHITE);
        addView(mTvDuration);
        mSbStart = new SeekBar(context);
        mSbEnd = new SeekBar(context);
        addView(mSbStart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mSbEnd, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSbStart.setOnSeekBarChangeListener(this);
        mSbEnd.setOnSeekBarChangeListener(this);
    }

    /** The whole video is selected at first. */
    public void setMediaDuration(long durationMs) {
        // Both bars share one scale, so their progress values compare directly as times.
        mSbStart.setMax((int) durationMs);
        mSbEnd.setMax((int) durationMs);
        // Setting progress from code reaches onProgressChanged with fromUser false, so this moves
        // the bars without sending a range to the editor.
        mSbStart.setProgress(0);
        mSbEnd.setProgress((int) durationMs);
        updateDurationText();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips changes made from code, including the clamping setProgress calls below, so each
        // drag step sends one update.
        if (!fromUser) {
            return;
        }
        // Example: with the end at 4000, dragging the start to 4500 puts it back at 4000, a
        // zero-length selection.
        if (seekBar == mSbStart && progress > mSbEnd.getProgress()) {
            mSbStart.setProgress(mSbEnd.getProgress());
        } else if (seekBar == mSbEnd && progress < mSbStart.getProgress()) {
            mSbEnd.setProgress(mSbStart.getProgress());
        }
        VideoEditerSDK.getInstance().setCutterStartTime(mSbStart.getProgress(), mSbEnd.getProgress());
        updateDurationText();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void updateDurationText() {
        // Example: start 2500 and end 15000 give 12.5, shown with one decimal in the default
        // locale.
        float seconds = (mSbEnd.getProgress() - mSbStart.getProgress()) / 1000f;
        mTvDuration.setText(String.format(Locale.getDefault(), "已选取%.1fs", seconds));
    }
}
