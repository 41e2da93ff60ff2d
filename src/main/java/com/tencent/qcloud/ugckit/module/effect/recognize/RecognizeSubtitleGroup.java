/*
 * Custom frame that overlays the English and Chinese subtitle line matching a playback time on top
 * of a video area. The caller supplies the subtitle list through setVideoLines and then calls
 * showVideoLinesAtTime as playback moves; each call scans the list and either fills both text
 * views or clears them. switchLang only toggles which of the two text views is visible, so both
 * keep their text. setVideoSize resizes the lines container to the video's fitted rectangle once
 * the frame has been measured.
 */
package com.tencent.qcloud.ugckit.module.effect.recognize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.bean.media.SubtitleInterface;

import java.util.List;

public class RecognizeSubtitleGroup extends FrameLayout {
    private List<SubtitleInterface> mVideoLines;
    private LinearLayout llLinesContainer;
    private TextView tvLinesEn;
    private TextView tvLinesCn;
    private ImageView ivPlayStop;

    public RecognizeSubtitleGroup(Context context) {
        super(context);
        initViews();
    }

    public RecognizeSubtitleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecognizeSubtitleGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_recognize_subtitle_group, this);
        llLinesContainer = findViewById(R.id.llLinesContainer);
        tvLinesEn = findViewById(R.id.tvLinesEn);
        tvLinesCn = findViewById(R.id.tvLinesCn);
        ivPlayStop = findViewById(R.id.ivPlayStop);
    }

    public ImageView getIvPlayStop() {
        return ivPlayStop;
    }

    /**
     * Mode 0 shows both languages, 1 shows only Chinese and 2 shows only English; any other value
     * leaves the current visibility as it is.
     */
    public void switchLang(int lang) {
        if (lang == 0) {
            tvLinesEn.setVisibility(VISIBLE);
            tvLinesCn.setVisibility(VISIBLE);
        } else if (lang == 1) {
            tvLinesEn.setVisibility(GONE);
            tvLinesCn.setVisibility(VISIBLE);
        } else if (lang == 2) {
            tvLinesEn.setVisibility(VISIBLE);
            tvLinesCn.setVisibility(GONE);
        }
    }

    public void showVideoLinesAtTime(int time) {
        SubtitleInterface lines = findLinesForTime(time);
        setVideoLines(lines);
    }

    /**
     * Returns the last entry whose time() is strictly below time. The loop stops at the first
     * entry at or after time, so the result is correct only when entries are in ascending time
     * order. Example with times 0, 2000, 5000: time 3000 returns the 2000 entry, and time 0
     * returns null, so the text is cleared.
     */
    private SubtitleInterface findLinesForTime(int time) {
        List<SubtitleInterface> videoLines = mVideoLines;
        if (videoLines == null) return null;

        SubtitleInterface lines = null;
        int n = videoLines.size();
        for (int i = 0; i < n; i++) {
            if (videoLines.get(i).time() >= time) {
                break;
            }
            lines = videoLines.get(i);
        }
        return lines;
    }

    /**
     * A null entry, from no list or no earlier line, blanks both text views rather than leaving
     * stale text.
     */
    private void setVideoLines(SubtitleInterface lines) {
        if (lines != null) {
            tvLinesEn.setText(lines.lineEn());
            tvLinesCn.setText(lines.lineCn());
        } else {
            tvLinesEn.setText("");
            tvLinesCn.setText("");
        }
    }

    /**
     * Posted so the sizing runs after a layout pass; before measurement the measured size is zero
     * and setLinesContainerSize would return without resizing.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        post(new Runnable() {
            @Override
            public void run() {
                setLinesContainerSize(videoWidth, videoHeight);
            }
        });
    }

    /**
     * Fits the video inside this view while keeping its aspect ratio. Example: view 1080x1920,
     * video 1280x720 gives sw 0.84375 and sh about 2.67, so scale 0.84375 and the container
     * becomes 1080x607.
     */
    private void setLinesContainerSize(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) return;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w <= 0 || h <= 0) return;

        float sw = w * 1.0f / videoWidth;
        float sh = h * 1.0f / videoHeight;
        float scale = Math.min(sw, sh);
        // The container is a direct child inflated into this FrameLayout, so its params are
        // FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) llLinesContainer.getLayoutParams();
        params.width = (int) (videoWidth * scale);
        params.height = (int) (videoHeight * scale);
        llLinesContainer.setLayoutParams(params);
    }

    /**
     * Only stores the list; the shown text changes on the next showVideoLinesAtTime call.
     */
    public void setVideoLines(List<SubtitleInterface> videoLines) {
        mVideoLines = videoLines;
    }
}
