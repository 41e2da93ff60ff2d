/*
 * Plays a vertical, page-per-video feed that starts at a position passed in the Intent. The caller
 * supplies the video list, the page number and size, and the start position as extras. The same
 * list object goes to the presenter and the adapter, and dataLoadSuccess reports appended ranges
 * to the adapter. ViewPagerLayoutManager callbacks drive playback: playVideo binds a page's
 * player, progress bar and subtitles, and releaseVideo stops a page that leaves the screen.
 * mVideoHolder tracks the current page for onResume and onPause. @Subscribe handlers update follow
 * state and comment counts both in the data and in the bound holders.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.diptok.arms.base.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.CommentSuccessEvent;
import com.bralatec.flo_app.event.UserFollowEvent;
import com.bralatec.flo_app.home.contract.LikeVideoContract;
import com.bralatec.flo_app.home.model.LikeVideoModel;
import com.bralatec.flo_app.home.model.SubtitleBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.LikeVideoPresenter;
import com.bralatec.flo_app.home.ui.adapter.VideoAdapter;
import com.bralatec.flo_app.home.ui.holder.VideoHolder;
import com.bralatec.flo_app.ijkplayer.VideoView;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoListActivity extends BaseActivity<LikeVideoPresenter> implements LikeVideoContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private ViewPagerLayoutManager pagerLayoutManager;
    private List<VideoBean> mDatas;
    private VideoAdapter videoAdapter;
    /**
     * Page to play first, taken from the PLAY_LOCATION extra and 0 if that extra is absent.
     */
    private int mPlayPosition;
    /**
     * Holder of the page last passed to playVideo. It is null when that page was not laid out, and
     * onResume and onPause act on it.
     */
    private VideoHolder mVideoHolder;
    /**
     * Last requested page number. It is raised before each load-more request, so with the default
     * of 1 the first request asks for page 2.
     */
    private int mPageNum;
    private int mPageSize;
    /**
     * Subtitle cues for the current video. They are set by getSubtitleSuccess and cleared on page
     * release. The lookup in onProgress compares neighbouring entries, so it expects the times in
     * ascending order.
     */
    private List<SubtitleBean> mSubtitleBeans;
    /**
     * Intent extra keys a caller uses to pass the paging values, the video list and the start
     * position.
     */
    public static final String PAGE_NUM = "page_num";
    public static final String PAGE_SIZE = "page_size";
    public static final String VIDEO_DATAS = "video_datas";
    public static final String PLAY_LOCATION = "play_position";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        Intent intent = getIntent();
        mPageNum = intent.getIntExtra(PAGE_NUM, 1);
        mPageSize = intent.getIntExtra(PAGE_SIZE, 10);
        // Unchecked cast: the extra must hold a serializable List of VideoBean, because the
        // adapter, the presenter and playVideo all index into it.
        mDatas = (List<VideoBean>) intent.getSerializableExtra(VIDEO_DATAS);
        mPlayPosition = intent.getIntExtra(PLAY_LOCATION, 0);
        mPresenter = new LikeVideoPresenter(new LikeVideoModel(), this, mDatas);
        pagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d("ViewPagerLayoutManager", "onInitComplete");
                // Plays the start page 200 ms after layout completes. playVideo starts nothing if
                // the holder for that position is not laid out yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(mPlayPosition);
                    }
                },200);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("ViewPagerLayoutManager", "onPageRelease isNext:" + isNext + " position:" + position);
                releaseVideo(position);
                // Clearing the list stops the next video from showing the previous video's cues
                // before its own arrive.
                if (mSubtitleBeans != null) {
                    mSubtitleBeans.clear();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("ViewPagerLayoutManager", "onPageSelected position:" + position + " isBottom:" + isBottom );
                playVideo(position);
            }
        });
        mRecyclerView.setLayoutManager(pagerLayoutManager);
        videoAdapter = new VideoAdapter(mDatas);
        mRecyclerView.setAdapter(videoAdapter);
        // Jumps to the start page before the first layout, so onInitComplete can then play that
        // page.
        mRecyclerView.scrollToPosition(mPlayPosition);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Refresh and load more are both turned off here, so the load-more listener below runs
        // only after load more is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the next page with the same page size, both as strings. For example, page
                // 3 with size 10 gives "4" and "10".
                mPageNum++;
                mPresenter.requestUserLikeVideo(PreferenceUtil.getInstance().getString("account_id"),
                        "" + mPageNum, "" + mPageSize);
            }
        });
    }

    @Override
    public void dataLoadSuccess(int fromIndex, int count) {
        // Ends the footer's loading state before the new rows are inserted.
        mSmartRefreshLayout.finishLoadMore();
        // Inserts the range the presenter reports as appended to the shared list.
        videoAdapter.notifyItemRangeInserted(fromIndex, count);
    }

    @Override
    public void getSubtitleSuccess(List<SubtitleBean> subtitleBeans) {
        // Replaces the reference; the new cues take effect on the next progress callback.
        mSubtitleBeans = subtitleBeans;
    }

    private void playVideo(int position) {
        // Returns null for a page that is not laid out. mVideoHolder then becomes null, and
        // onResume and onPause skip it.
        mVideoHolder = (VideoHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        // A final copy for the listeners, because mVideoHolder changes when another page is
        // selected.
        final VideoHolder holder = mVideoHolder;
        VideoBean videoBean = mDatas.get(position);
        // The isPlaying check stops a page that is re-selected while still playing from being
        // reset.
        if (mVideoHolder != null && !mVideoHolder.videoView.isPlaying()) {
            mVideoHolder.videoView.setVideoPath(videoBean.getUrl());
            mVideoHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // The cover image stays until the first video frame renders, and is hidden
                    // only then.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        holder.mCoverIv.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
            mVideoHolder.videoView.getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // On completion a watch log is sent with "1" and playback starts again. With
                    // looping off, this is how the video repeats. Logged-out users report only the
                    // appid, and logged-in users report the account, uid and appid.
                    if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))) {
                        mPresenter.requestUnLoginUserWathLog(PreferenceUtil.getInstance().getString("appid"),
                                videoBean.getId(), "1");
                    } else {
                        mPresenter.requestLoginUserWathLog(PreferenceUtil.getInstance().getString("account_id"),
                                PreferenceUtil.getInstance().getString("uid"),
                                PreferenceUtil.getInstance().getString("appid"),
                                videoBean.getId(), "1");
                    }
                    holder.videoView.start();
                }
            });
            mVideoHolder.videoView.setOnVideoProgressUpdateListener(new VideoView.OnVideoProgressListener() {
                @Override
                public void onProgress(float progress, long currentTime) {
                    Log.d("setOnVideoProgress", "currentTime:" + currentTime);
                    // Scales the fraction to the bar; for example, a progress of 0.425 gives 42
                    // after truncation.
                    holder.mProgressBar.setProgress((int)(progress * 100));
                    if (mSubtitleBeans == null || mSubtitleBeans.size() <= 0) {
                        return;
                    }
                    Log.d("setOnVideoProgress", " mSubtitleBeans:" + new Gson().toJson(mSubtitleBeans));
                    // Entry i is shown when currentTime lies strictly between its time and the
                    // next entry's time. After the last cue's time, the last entry is shown. For
                    // example, with times 0, 2000 and 5000, a time of 3000 selects entry 1 and
                    // 6000 selects entry 2. A time equal to a cue time, or one before the first
                    // cue, matches no branch, so the previous text stays.
                    for (int i = 0; i < mSubtitleBeans.size(); i++) {
                        if (i < mSubtitleBeans.size() - 1 && currentTime > mSubtitleBeans.get(i).getTime() && currentTime < mSubtitleBeans.get(i + 1).getTime()) {
                            holder.mCnSubtitleTv.setText(mSubtitleBeans.get(i).getCnSubtitle());
                            holder.mEnSubtitleTv.setText(mSubtitleBeans.get(i).getEnSubtitle());
                        } else if (currentTime > mSubtitleBeans.get(mSubtitleBeans.size() - 1).getTime()){
                            holder.mCnSubtitleTv.setText(mSubtitleBeans.get(mSubtitleBeans.size() - 1).getCnSubtitle());
                            holder.mEnSubtitleTv.setText(mSubtitleBeans.get(mSubtitleBeans.size() - 1).getEnSubtitle());
                        }
                    }

                    // The stored cn_en_status chooses the visible lines: 1 shows both, 2 hides
                    // both, 3 shows only mCnSubtitleTv and 4 shows only mEnSubtitleTv. Any other
                    // value leaves visibility unchanged.
                    switch (PreferenceUtil.getInstance().getInt("cn_en_status")) {
                        case 1:
                            holder.mCnSubtitleTv.setVisibility(View.VISIBLE);
                            holder.mEnSubtitleTv.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            holder.mCnSubtitleTv.setVisibility(View.INVISIBLE);
                            holder.mEnSubtitleTv.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            holder.mCnSubtitleTv.setVisibility(View.VISIBLE);
                            holder.mEnSubtitleTv.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                            holder.mCnSubtitleTv.setVisibility(View.INVISIBLE);
                            holder.mEnSubtitleTv.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            // With looping off, the completion listener fires at the end of each run.
            mVideoHolder.videoView.setLooping(false);
            mVideoHolder.videoView.prepareAsync();
            // Cues are requested only when needsubtitle is 1, and they arrive through
            // getSubtitleSuccess.
            if (videoBean.getNeedsubtitle() == 1) {
                mPresenter.requestVideoSubtitle(videoBean.getId());
            }
            //上报用户观看记录
            if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))) {
                // This log is sent with "2" when playback is set up, while the completion listener
                // sends "1".
                mPresenter.requestUnLoginUserWathLog(PreferenceUtil.getInstance().getString("appid"),
                        videoBean.getId(), "2");
            } else {
                mPresenter.requestLoginUserWathLog(PreferenceUtil.getInstance().getString("account_id"),
                        PreferenceUtil.getInstance().getString("uid"),
                        PreferenceUtil.getInstance().getString("appid"),
                        videoBean.getId(), "2");
            }
        }
    }

    private void releaseVideo(int index) {
        // Only a holder that is still laid out can be reset; otherwise nothing happens.
        VideoHolder videoHolder = (VideoHolder) mRecyclerView.findViewHolderForLayoutPosition(index);
        if (videoHolder != null) {
            videoHolder.videoView.stopPlayback();
            // The cover comes back and the progress resets, so a page scrolled back to looks
            // unplayed until it renders again.
            videoHolder.mCoverIv.setVisibility(View.VISIBLE);
            videoHolder.mPlayIv.setVisibility(View.GONE);
            videoHolder.mProgressBar.setProgress(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mVideoHolder is set only by playVideo, so before any page plays these lifecycle hooks do
        // nothing.
        if (mVideoHolder != null) {
            mVideoHolder.videoView.start();
            mVideoHolder.mPlayIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoHolder != null) {
            mVideoHolder.videoView.pause();
            mVideoHolder.mPlayIv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userFollowChange(final UserFollowEvent event) {
        String followId = event.getFollowId();
        boolean isFollow = event.isFollow();
        // Updates every video by the followed user in the data, so holders bound later show the
        // new state. The loop below updates holders that are already bound. Each video needs a
        // non-null app user.
        for (VideoBean videoBean : mDatas) {
            VideoBean.AppUserBean appUserBean = videoBean.getAppUser();
            if (followId.equals(appUserBean.getId())) {
                Log.d("followId", "followId:" + followId);
                appUserBean.setFollow(isFollow);
            }
        }
        for (VideoHolder videoHolder : videoAdapter.holderMap.keySet()) {
            VideoBean videoBean = videoAdapter.holderMap.get(videoHolder);
            Log.d("VideoHolder2", "videoHolder:" + videoHolder + " videoBean:" + videoBean + " Activity:" + this);
            if (followId.equals(videoBean.getAppUser().getId())) {
                if (isFollow) {
                    // The follow icon is hidden while the user is followed and shown again after
                    // an unfollow.
                    videoHolder.mAttentionIv.setVisibility(View.INVISIBLE);
                } else {
                    videoHolder.mAttentionIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(final CommentSuccessEvent event) {
        String videoId = event.getVideoId();
        for (VideoBean videoBean : mDatas) {
            if (videoId.equals(videoBean.getId())) {
                VideoBean.StatisBean statisBean = videoBean.getStatis();
                // Adds one to the comment count for each matching video. The loop below writes the
                // count into each bound holder that shows the same video id.
                statisBean.setCommentNum(statisBean.getCommentNum() + 1);
            }
        }
        for (VideoHolder videoHolder : videoAdapter.holderMap.keySet()) {
            VideoBean videoBean = videoAdapter.holderMap.get(videoHolder);
            if (videoId.equals(videoBean.getId())) {
                VideoBean.StatisBean statisBean = videoBean.getStatis();
                videoHolder.mCommentTv.setText("" + statisBean.getCommentNum());
            }
        }
    }
}
