/*
 * A player control view that adds previous and next buttons, whose clicks go to a
 * ControllerCallback, and a left panel listing VideoLinesEntity lines in a RecyclerView. Callers
 * push the list with updatePlayingLines and the playback time with updatePlayingLinesProgress,
 * which highlights the matching line, rebinds the old and new rows and scrolls to the new one. The
 * panel slides by translationX between 0 and -260dp while its toggle arrow rotates, and it is
 * visible only in full-screen player state. A bottom action bar under the list slides up through
 * translationY when a viewSync child is clicked and back down through its close button.
 */
package com.bralatec.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.DramaLinesAdapterV2;

import java.util.Collections;
import java.util.List;

public class DramaDetailControlView extends PlayerVodDetailControlView {

    protected TextView mActionPlayPrev;
    protected TextView mActionPlayNext;

    private ControllerCallback mControllerCallback;
    /**
     * Id of the highlighted line; null until the first match, and used to skip redundant updates.
     */
    private String mPlayingLineId;

    private ViewGroup mLinesActionLayout;
    private ViewGroup mLeftLinesContainer;
    private RecyclerView mLeftLinesRecyclerView;
    private View mLeftLinesToggleView;

    /**
     * When false, progress updates still highlight a line but do not scroll to it.
     */
    private boolean mMayAutoScrollLines = true;
    /**
     * Set by the first non-empty list; until then every updatePlayingLines call snaps the panel
     * open.
     */
    private boolean mHasPopulateLeftLines = false;

    public DramaDetailControlView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DramaDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DramaDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_layout_drama_detail_control_view;
    }

    /**
     * Every constructor calls this after super; it caches the panel views in fields and routes
     * clicks on toggle, close, previous and next to onClick.
     */
    private void initView() {
        mActionPlayPrev = findViewById(R.id.btn_controller_prev);
        mActionPlayNext = findViewById(R.id.btn_controller_next);

        mActionPlayPrev.setOnClickListener(this);
        mActionPlayNext.setOnClickListener(this);

        ViewGroup leftLinesViewGroup = findViewById(R.id.layout_left_lines_container);
        RecyclerView rvPlayList = leftLinesViewGroup.findViewById(R.id.rv_left_lines_container);
        ViewGroup viewToggleLayout = leftLinesViewGroup.findViewById(R.id.view_left_line_toggle_container);
        View viewLinesToggle = viewToggleLayout.findViewById(R.id.view_left_line_toggle);

        ViewGroup linesActionLayout = leftLinesViewGroup.findViewById(R.id.layout_lines_action_container);
        View viewCloseActionBar = leftLinesViewGroup.findViewById(R.id.tv_action_close_action_bar);

        mLinesActionLayout = linesActionLayout;
        mLeftLinesContainer = leftLinesViewGroup;
        mLeftLinesRecyclerView = rvPlayList;
        mLeftLinesToggleView = viewLinesToggle;

        viewToggleLayout.setOnClickListener(this);
        viewCloseActionBar.setOnClickListener(this);

        setupLeftLinesView(rvPlayList);

        // Once laid out, hide the action bar below the list and keep the last lines clear of it
        linesActionLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // The height is known only after layout, so translating by it moves the bar fully
                // below its resting place; the equal bottom padding lets the last rows scroll
                // clear of the bar when it is shown.
                linesActionLayout.setTranslationY(linesActionLayout.getHeight());
                linesActionLayout.setVisibility(VISIBLE);
                rvPlayList.setPadding(0, 0, 0, linesActionLayout.getHeight());
                // Removing the listener makes this run once, so later relayouts do not hide a bar
                // the user has opened.
                linesActionLayout.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void setupLeftLinesView(RecyclerView rvPlayList) {

        DramaLinesAdapterV2 adapter = new DramaLinesAdapterV2(false, true);
        rvPlayList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlayList.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            // A negative position, such as RecyclerView.NO_POSITION (-1), is ignored.
            if (position < 0) {
                return;
            }

            // Clicks on the favourite marker fall through to an empty branch.
            if (view.getId() == R.id.viewSync) {
                showBottomActionBar();
            } else if (view.getId() == R.id.iv_line_fav_marker) {

            }
        });
    }

    private void onPlayLineChanged() {
    }

    private void showBottomActionBar() {
        // A translation of zero or less means the bar is already up, so no animation is started.
        if (mLinesActionLayout.getTranslationY() <= 0) {
            return;
        }

        mLinesActionLayout.animate().translationY(ConvertUtils.dp2px(0.0f)).start();
    }

    private void hideBottomActionBar() {
        mLinesActionLayout.animate().translationY(mLinesActionLayout.getHeight()).start();
    }

    /**
     * Expanded means the panel sits at zero or further right; collapsed is -260dp, e.g. -780px at
     * density 3.
     */
    private boolean isLeftLinesExpanded() {
        return mLeftLinesContainer.getTranslationX() >= 0;
    }

    /**
     * The non-animated branch places the panel open instantly with the arrow at 180 degrees.
     */
    private void expandLeftLines(boolean animate) {
        if (animate) {
            mLeftLinesContainer.animate().translationX(ConvertUtils.dp2px(0)).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            mLeftLinesContainer.setTranslationX(ConvertUtils.dp2px(0));
            mLeftLinesToggleView.setRotation(180);
        }

    }

    /**
     * Reads the current translation, so a tap during a running animation decides by the position
     * reached so far.
     */
    private void toggleExpandLeftLines() {
        if (!isLeftLinesExpanded()) {
            mLeftLinesContainer.animate().translationX(ConvertUtils.dp2px(0)).start();
            mLeftLinesToggleView.animate().rotation(180).start();
        } else {
            mLeftLinesContainer.animate().translationX(-ConvertUtils.dp2px(260)).start();
            mLeftLinesToggleView.animate().rotation(0).start();
        }
    }

    /**
     * Shows or hides the previous and next episode buttons.
     */
    public void setPrevAndNextVisible(boolean visible) {
        if (mActionPlayPrev != null) {
            mActionPlayPrev.setVisibility(visible ? VISIBLE : GONE);
        }

        if (mActionPlayNext != null) {
            // Equivalent to visible ? VISIBLE : GONE, matching the previous button.
            mActionPlayNext.setVisibility(!visible ? GONE : VISIBLE);
        }
    }

    public void setNextEnabled(boolean enable) {
        if (mActionPlayNext != null) {
            mActionPlayNext.setEnabled(enable);
        }
    }

    public void setPrevEnabled(boolean enable) {
        if (mActionPlayPrev != null) {
            mActionPlayPrev.setEnabled(enable);
        }
    }

    public void setControllerCallback(ControllerCallback controllerCallback) {
        mControllerCallback = controllerCallback;
    }

    /**
     * A null or empty list leaves the flag false, so the next call snaps the panel open again.
     */
    public void updatePlayingLines(List<VideoLinesEntity> linesEntities) {
        if (!mHasPopulateLeftLines) {
            expandLeftLines(false);
        }

        if (linesEntities != null && !linesEntities.isEmpty()) {
            mHasPopulateLeftLines = true;
        }

        DramaLinesAdapterV2 adapter = (DramaLinesAdapterV2) mLeftLinesRecyclerView.getAdapter();
        adapter.setList(linesEntities);
    }

    public void clearPlayingLines() {
        DramaLinesAdapterV2 adapter = (DramaLinesAdapterV2) mLeftLinesRecyclerView.getAdapter();
        adapter.setList(Collections.emptyList());
    }

    public void updatePlayingLinesProgress(long seconds) {
        DramaLinesAdapterV2 adapter = (DramaLinesAdapterV2) mLeftLinesRecyclerView.getAdapter();
        // A result of -1 or less means no line matches these seconds, and nothing changes.
        int playingLineIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, seconds);
        if (playingLineIndex <= -1) {
            return;
        }

        VideoLinesEntity item = (VideoLinesEntity) adapter.getItem(playingLineIndex);
        String itemId = item.id();
        // The same line as last time needs no rebind or scroll.
        if (mPlayingLineId != null && mPlayingLineId.equals(itemId)) {
            return;
        }

        // Set before the notifications so both rows rebind against the new id.
        adapter.setPlayingLineId(itemId);

        int previousPlayIndex = -1;

        if (mPlayingLineId != null) {
            // Looked up by id, not by the old index, so the right row is refreshed even if the
            // list was replaced meanwhile.
            previousPlayIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, mPlayingLineId);
            if (previousPlayIndex >= 0) {
                adapter.notifyItemChanged(previousPlayIndex, 0);
            }
        }

        adapter.notifyItemChanged(playingLineIndex, 0);

        mPlayingLineId = itemId;
        onPlayLineChanged();

        if (!mMayAutoScrollLines) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mLeftLinesRecyclerView.getLayoutManager();
        // Offset 0 places the playing row at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(playingLineIndex, 0);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own clicks first; this view then checks only its own ids.
        super.onClick(v);
        if (v.getId() == R.id.view_left_line_toggle_container) {
            toggleExpandLeftLines();
            return;
        } else if (v.getId() == R.id.tv_action_close_action_bar) {
            hideBottomActionBar();
            return;
        }

        // Without a callback the previous and next clicks stop here.
        if (mControllerCallback == null) {
            return;
        }

        // Each button forwards to exactly one callback method.
        if (v.getId() == R.id.btn_controller_next) {
            mControllerCallback.onNextClick();
        } else if (v.getId() == R.id.btn_controller_prev) {
            mControllerCallback.onPreviousClick();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        // Any state other than full screen hides the panel, e.g. returning from full screen to
        // normal.
        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            mLeftLinesContainer.setVisibility(GONE);
        } else {
            mLeftLinesContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onControlComponentVisibilityChanged(boolean visible, Animation anim) {
        super.onControlComponentVisibilityChanged(visible, anim);
    }

    /**
     * Receiver for the previous and next button clicks; set through setControllerCallback.
     */
    public interface ControllerCallback {

        void onNextClick();

        void onPreviousClick();
    }
}
