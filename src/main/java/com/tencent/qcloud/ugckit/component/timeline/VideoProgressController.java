/*
 * Converts between milliseconds and pixels on a thumbnail strip and keeps range sliders placed as
 * the strip scrolls. setVideoProgressView takes half the screen width as the header offset,
 * measures the thumbnail cells and starts summing scroll offsets. Each scroll turns that offset
 * into the current time and lays out every registered slider again. Sliders sit in per-type lists
 * inside the parent given to setRangeSliderParent, and subtitle sliders pass their taps to one
 * click listener. Without the view, every mapping yields zero; without the parent, sliders are
 * tracked but not shown.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps between time and position on the thumbnail strip and keeps the range sliders of each type
 * (2 = subtitles) in step with the strip's scrolling. The strip starts with a header half a screen
 * wide, so the current time is the one under the middle of the screen.
 */
public class VideoProgressController {

    private final long              mTotalDurationMs;
    private long                    mCurrentTimeMs;
    /**
     * Sum of every horizontal scroll delta since setVideoProgressView, which is the strip's offset
     * in pixels.
     */
    private int                     mScrollX;
    /**
     * Pixel width of the thumbnail cells alone, header and footer excluded; both conversions scale
     * by it.
     */
    private float                   mThumbnailPicListDisplayWidth;
    private int                     mHeaderWidth;
    private VideoProgressViewV2     mVideoProgressView;
    private ViewGroup               mRangeSliderParent;
    private final Map<Integer, List<RangeSliderViewContainer>> mRangeSliderViews = new HashMap<>();
    private RangeSlideViewContainerClickListener mRangeSlideViewContainerClickListener;

    public VideoProgressController(long totalDurationMs) {
        mTotalDurationMs = totalDurationMs;
    }

    public void setVideoProgressView(VideoProgressViewV2 videoProgressView) {
        mVideoProgressView = videoProgressView;
        mHeaderWidth = ScreenUtils.getScreenWidth(videoProgressView.getContext()) / 2;
        // header and footer are not thumbnails
        int count = videoProgressView.getRecyclerView().getAdapter() == null ? 0 : videoProgressView.getThumbnailCount();
        // Example: 12 cells of 100 px give 1000 px, and with 20000 ms in total that is 20 ms per
        // pixel. With no adapter yet the width is 0, and every distance maps to 0 ms.
        mThumbnailPicListDisplayWidth = Math.max(0, count - 2) * videoProgressView.getSingleThumbnailWidth();
        // Each call adds one more listener, so set the view once; otherwise each scroll is added
        // to mScrollX more than once.
        videoProgressView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mScrollX += dx;
                // Keeps the time within 0 and the total duration, even when the offset runs past
                // the thumbnails.
                mCurrentTimeMs = Math.max(0, Math.min(mTotalDurationMs, distance2Duration(mScrollX)));
                updateRangeSliderViews();
            }
        });
    }

    /** The parent the range sliders are shown in, one row each. */
    public void setRangeSliderParent(ViewGroup parent) {
        mRangeSliderParent = parent;
    }

    public long getTotalDurationMs() {
        return mTotalDurationMs;
    }

    public long getCurrentTimeMs() {
        return mCurrentTimeMs;
    }

    /** Scrolls the strip so timeMs is under the middle of the screen. */
    public void setCurrentTimeMs(long timeMs) {
        mCurrentTimeMs = timeMs;
        if (mVideoProgressView != null) {
            // Scrolls by the gap between the wanted offset and the current one. Example: at offset
            // 200 and 20 ms per pixel, 8000 ms is 400 px, so it scrolls 200 px; onScrolled then
            // updates mScrollX.
            mVideoProgressView.getRecyclerView().scrollBy(duration2Distance(timeMs) - mScrollX, 0);
        }
    }

    public long distance2Duration(float distance) {
        if (mThumbnailPicListDisplayWidth <= 0) {
            return 0;
        }
        // Example: 250 px on a 1000 px strip of 20000 ms gives 5000 ms. Negative distances give
        // negative durations, and the cast drops the fraction.
        return (long) (distance / mThumbnailPicListDisplayWidth * mTotalDurationMs);
    }

    public int duration2Distance(long durationMs) {
        if (mTotalDurationMs <= 0) {
            return 0;
        }
        // Multiplies before dividing, in float, then truncates; 5000 ms on that strip gives 250
        // px.
        return (int) (durationMs * mThumbnailPicListDisplayWidth / mTotalDurationMs);
    }

    public int calculateSliderViewPosition(SliderViewContainer sliderViewContainer) {
        // The x is the header, plus the time's distance, minus the scroll. Example: header 540,
        // start at 250 px and scroll 100 give 690.
        return mHeaderWidth + duration2Distance(sliderViewContainer.getStartTimeMs()) - mScrollX;
    }

    public int calculateStartViewPosition(RangeSliderViewContainer rangeSliderViewContainer) {
        return mHeaderWidth + duration2Distance(rangeSliderViewContainer.getStartTimeMs()) - mScrollX;
    }

    public void addRangeSliderView(int type, RangeSliderViewContainer view) {
        addRangeSliderView(type, view, true);
    }

    /**
     * Adds the slider at the end of its type's list; a subtitle slider reports taps to the click
     * listener with its tag, and becomes the selected one when selected is true.
     */
    public void addRangeSliderView(int type, RangeSliderViewContainer view, boolean selected) {
        // A slider's place in this list is the index removeRangeSliderView takes.
        getRangeSliderViews(type).add(view);
        // With no parent yet, the slider moves on scroll but is never added to the view tree.
        if (mRangeSliderParent != null) {
            mRangeSliderParent.addView(view);
        }
        if (view instanceof SubtitleRangeSliderViewContainer) {
            SubtitleRangeSliderViewContainer container = (SubtitleRangeSliderViewContainer) view;
            container.setOnMySubtitleRangeSelectedListener(new SubtitleRangeSliderViewContainer.OnMySubtitleRangeSelectedListener() {
                @Override
                public void onClickSelected(View v, int index) {
                    if (mRangeSlideViewContainerClickListener != null) {
                        mRangeSlideViewContainerClickListener.onClick(v, index);
                    }
                }

                @Override
                public void onDoubleClick(View v, int index) {
                    if (mRangeSlideViewContainerClickListener != null) {
                        mRangeSlideViewContainerClickListener.onDoubleClick(v, index);
                    }
                }
            });
            if (selected) {
                container.updateSelected(container);
            }
        }
    }

    public void removeRangeSliderView(int type, int index) {
        List<RangeSliderViewContainer> views = getRangeSliderViews(type);
        // An index out of range is ignored.
        if (index < 0 || index >= views.size()) {
            return;
        }
        RangeSliderViewContainer view = views.remove(index);
        if (mRangeSliderParent != null) {
            mRangeSliderParent.removeView(view);
        }
    }

    /** Re-keys the slider tagged oldHashCode to newHashCode. */
    public void replaceRangeSliderView(int type, int oldHashCode, int newHashCode) {
        for (RangeSliderViewContainer view : getRangeSliderViews(type)) {
            // Tags are read as Integer, so a tag of another type throws here; only the first match
            // is re-keyed.
            if (view.getTag() != null && (Integer) view.getTag() == oldHashCode) {
                view.setTag(newHashCode);
                return;
            }
        }
    }

    public SubtitleRangeSliderViewContainer getSubtitleRangeSliderViewContainerByHashCode(int hashCode) {
        // Searches only the type 2 list and returns null when no slider has the tag.
        for (RangeSliderViewContainer view : getRangeSliderViews(2)) {
            if (view instanceof SubtitleRangeSliderViewContainer && view.getTag() != null && (Integer) view.getTag() == hashCode) {
                return (SubtitleRangeSliderViewContainer) view;
            }
        }
        return null;
    }

    public void showAllRangeSliderView(int type, boolean isShow) {
        for (RangeSliderViewContainer view : getRangeSliderViews(type)) {
            // GONE takes hidden sliders out of the layout instead of keeping their space.
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setRangeSlideViewContainerClickListener(RangeSlideViewContainerClickListener listener) {
        mRangeSlideViewContainerClickListener = listener;
    }

    private List<RangeSliderViewContainer> getRangeSliderViews(int type) {
        // Any lookup of an unknown type stores an empty list, so reads also add map entries.
        List<RangeSliderViewContainer> views = mRangeSliderViews.get(type);
        if (views == null) {
            views = new ArrayList<>();
            mRangeSliderViews.put(type, views);
        }
        return views;
    }

    private void updateRangeSliderViews() {
        // Lays out sliders of every type, since each position depends on mScrollX.
        for (List<RangeSliderViewContainer> views : mRangeSliderViews.values()) {
            for (RangeSliderViewContainer view : views) {
                view.changeLayoutParams();
            }
        }
    }

    /** Taps on a subtitle slider; hashCode is the slider's tag, the hash code of its bubble. */
    public interface RangeSlideViewContainerClickListener {
        void onClick(View view, int hashCode);

        void onDoubleClick(View view, int hashCode);
    }
}
