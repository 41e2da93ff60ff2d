/*
 * Shows a vertical, one-page-at-a-time feed of videos in a RecyclerView. The LIST_TYPE argument
 * chooses between a followed-authors feed and a recommended feed. Data is requested through the
 * presenter the first time the fragment becomes visible, and again on load-more. The contract
 * callbacks then switch between the loading, login, empty and list panels. The pager listener
 * plays the video on the selected page and releases the one leaving, while mVideoHolder keeps the
 * page in play so lifecycle and visibility changes can pause or resume it. EventBus events for
 * follows, comments and login patch the in-memory list and the bound holders.
 */
package com.bralatec.flo_app.home.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.diptok.arms.base.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.CommentSuccessEvent;
import com.bralatec.flo_app.event.LoginSuccessEvent;
import com.bralatec.flo_app.event.UserFollowEvent;
import com.bralatec.flo_app.home.contract.RecommendVideoContract;
import com.bralatec.flo_app.home.model.RecommendVideoModel;
import com.bralatec.flo_app.home.model.SubtitleBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.presenter.RecommendVideoPresenter;
import com.bralatec.flo_app.home.ui.activity.LoginActivity;
import com.bralatec.flo_app.home.ui.adapter.VideoAdapter;
import com.bralatec.flo_app.home.ui.holder.VideoHolder;
import com.bralatec.flo_app.ijkplayer.VideoView;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoListFragment extends BaseFragment<RecommendVideoPresenter> implements RecommendVideoContract.View {

    /**
     * LIST_TYPE value for the followed-authors feed; it is only requested once an account_id is
     * saved, and it is the only type that sends mPageCount and mPageSize.
     */
    public static final int TYPE_ATTENTION = 1;
    /**
     * LIST_TYPE value for the recommended feed; visitors are served by appid alone, signed-in
     * users also send account_id, and no page number is passed.
     */
    public static final int TYPE_RECOMMEND = 2;
    public static final String LIST_TYPE = "list_type";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_login)
    RelativeLayout mLoginRv;

    @BindView(R.id.tv_login)
    TextView mLoginTv;

    @BindView(R.id.iv_loading)
    ImageView mLoadingIv;

    @BindView(R.id.rv_no_data)
    RelativeLayout mNoDataRv;

    private VideoAdapter videoAdapter;
    private ViewPagerLayoutManager pagerLayoutManager;
    /**
     * Backing list of the adapter, also handed to every presenter built here; dataLoadSuccess only
     * notifies the inserted range, so new rows must already be in this instance.
     */
    private List<VideoBean> mDatas = new ArrayList<>();
    /**
     * Guards the first request so repeated visibility changes do not reload; hasNoConcerns resets
     * it so the next visible moment asks again.
     */
    private boolean isDataLoaded;

    @OnClick(R.id.tv_login)
    void loginClick() {
        openActivity(LoginActivity.class,null);
    }

    /**
     * Starts at 1 for the first followed-feed request and is raised before each load-more, so the
     * second request asks for page 2 of size 10.
     */
    private int mPageCount = 1;
    private int mPageSize = 10;
    /**
     * Subtitles for the current video; replaced by getSubtitleSuccess and cleared in place when a
     * page is released.
     */
    private List<SubtitleBean> mSubtitleBeans;
    /**
     * Holder of the page last set up by playVideo; the player listeners read this field when they
     * fire rather than a captured copy.
     */
    private VideoHolder mVideoHolder;
    private int mType;
    /**
     * Last value given to setUserVisibleHint, read by onResume and loginSuccess.
     */
    private boolean isVisibleToUser;

    public VideoListFragment() {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Show the animated loading image and hide the list until dataLoadSuccess swaps them.
        Glide.with(this).load(R.mipmap.loading).into(mLoadingIv);
        mLoadingIv.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        // -1 matches no type, so with a missing argument load-more and the first request do
        // nothing.
        mType = getArguments().getInt(LIST_TYPE,-1);
        pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                Log.d("ViewPagerLayoutManager", "onInitComplete");
                // playVideo reads mDatas.get(0), so this relies on the list being non-empty when
                // the layout first settles.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("ViewPagerLayoutManager", "onPageRelease isNext:" + isNext + " position:" + position);
                releaseVideo(position);
                // Clearing the shared list stops the progress callback from drawing the previous
                // video's lines until new subtitles arrive.
                if (mSubtitleBeans != null){
                    mSubtitleBeans.clear();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("ViewPagerLayoutManager", "onPageSelected position:" + position + " isBottom:" + isBottom);
                playVideo(position);
            }
        });
        mRecyclerView.setLayoutManager(pagerLayoutManager);
        videoAdapter = new VideoAdapter(mDatas);
        mRecyclerView.setAdapter(videoAdapter);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off; the list only grows at the bottom through auto load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (mType){
                    case TYPE_ATTENTION:
                        // The page is raised even when no account is saved and no request is sent.
                        mPageCount++;
                        if (!StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
                            mPresenter.requestUserFollowVideo(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("uid"),""+mPageCount,""+mPageSize);
                        }
                        break;
                    case TYPE_RECOMMEND:
                        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
                            mPresenter.requestVisitorRecommendList(PreferenceUtil.getInstance().getString("appid"));
                        }else {
                            mPresenter.requestUserRecommendList(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("appid"));
                        }
                        break;
                }
            }
        });
    }
    public static VideoListFragment newInstance(int listType){
        VideoListFragment videoListFragment = new VideoListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(LIST_TYPE,listType);
        videoListFragment.setArguments(arguments);
        return videoListFragment;
    }

    @Override
    public void dataLoadSuccess(int startCount, int newCount) {
        // Close the load-more footer, tell the adapter which rows were appended, then show the
        // list and hide every other panel.
        mSmartRefreshLayout.finishLoadMore();
        videoAdapter.notifyItemRangeInserted(startCount,newCount);
        mLoadingIv.setVisibility(View.GONE);
        mLoginRv.setVisibility(View.GONE);
        mNoDataRv.setVisibility(View.GONE);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSubtitleSuccess(List<SubtitleBean> subtitleBeans) {
        mSubtitleBeans = subtitleBeans;
    }

    @Override
    public void hasNoConcerns() {
        mLoginRv.setVisibility(View.GONE);
        mNoDataRv.setVisibility(View.VISIBLE);
        mLoadingIv.setVisibility(View.GONE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        // Leaving this false lets the next visibility change request the followed feed again.
        isDataLoaded = false;
    }

    /**
     * Prepares the holder at position with its URL and player listeners, starts async preparation,
     * asks for subtitles when the video needs them, and logs a watch with "2".
     */
    private void playVideo(int position) {
        mVideoHolder = (VideoHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        // Runs before the null check, so position must lie inside mDatas.
        VideoBean videoBean = mDatas.get(position);
        // A holder not laid out yet, or one already playing, is left untouched.
        if (mVideoHolder == null || mVideoHolder.videoView.isPlaying()){
            return;
        }
        mVideoHolder.videoView.setVideoPath(videoBean.getUrl());
        mVideoHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Info code 3 hides the cover image so the video frame shows through; returning
                // false leaves the event for other handlers.
                if (what == 3){
                    mVideoHolder.mCoverIv.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        mVideoHolder.videoView.getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Each completion logs a watch with "1", signed in or as a visitor, and then
                // restarts the video, since looping is turned off below.
                if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
                    mPresenter.requestUnLoginUserWathLog(PreferenceUtil.getInstance().getString("appid"),videoBean.getId(),"1");
                }else {
                    mPresenter.requestLoginUserWathLog(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("uid"),PreferenceUtil.getInstance().getString("appid"),videoBean.getId(),"1");
                }
                mVideoHolder.videoView.start();
            }
        });
        mVideoHolder.videoView.setOnVideoProgressUpdateListener(new VideoView.OnVideoProgressListener() {
            @Override
            public void onProgress(float currentPercentage,long currentPosition) {
                Log.d("setOnVideoProgress","currentTime:"+currentPosition);
                // The percentage is a fraction, so 0.37 sets the bar to 37.
                mVideoHolder.mProgressBar.setProgress((int) (currentPercentage*100));
                if (mSubtitleBeans == null || mSubtitleBeans.size() <=0){
                    return;
                }
                Log.d("setOnVideoProgress"," mSubtitleBeans:"+new Gson().toJson(mSubtitleBeans));
                // Picks the entry whose time is below the position and whose successor's is above;
                // with times 0, 2000, 5000 a position of 3000 shows entry 1, 6000 shows the last,
                // and exactly 2000 leaves the text unchanged.
                for (int i = 0; i < mSubtitleBeans.size(); i++){
                    if (i < mSubtitleBeans.size()-1 && currentPosition >mSubtitleBeans.get(i).getTime() && currentPosition <mSubtitleBeans.get(i+1).getTime()){
                        mVideoHolder.mCnSubtitleTv.setText(mSubtitleBeans.get(i).getCnSubtitle());
                        mVideoHolder.mEnSubtitleTv.setText(mSubtitleBeans.get(i).getEnSubtitle());
                    }else if (currentPosition >mSubtitleBeans.get(mSubtitleBeans.size() - 1).getTime()){
                        mVideoHolder.mCnSubtitleTv.setText(mSubtitleBeans.get(mSubtitleBeans.size() - 1).getCnSubtitle());
                        mVideoHolder.mEnSubtitleTv.setText(mSubtitleBeans.get(mSubtitleBeans.size() - 1).getEnSubtitle());
                    }
                }
                // subtitle mode: 1 both, 2 none, 3 Chinese only, 4 English only
                int status = PreferenceUtil.getInstance().getInt("cn_en_status");
                // Any other stored value leaves both lines as they were.
                switch (status){
                    case 1:
                        mVideoHolder.mCnSubtitleTv.setVisibility(View.VISIBLE);
                        mVideoHolder.mEnSubtitleTv.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mVideoHolder.mCnSubtitleTv.setVisibility(View.VISIBLE);
                        mVideoHolder.mEnSubtitleTv.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        mVideoHolder.mCnSubtitleTv.setVisibility(View.INVISIBLE);
                        mVideoHolder.mEnSubtitleTv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mVideoHolder.mCnSubtitleTv.setVisibility(View.INVISIBLE);
                        mVideoHolder.mEnSubtitleTv.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        mVideoHolder.videoView.setLooping(false);
        // Preparation is asynchronous; the cover stays until info code 3 reports that playback is
        // rendering.
        mVideoHolder.videoView.prepareAsync();
        if (videoBean.getNeedsubtitle() == 1){
            mPresenter.requestVideoSubtitle(videoBean.getId());
        }
        // With no account_id the watch log goes out under appid only; otherwise account_id and uid
        // are added.
        if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
            mPresenter.requestUnLoginUserWathLog(PreferenceUtil.getInstance().getString("appid"),videoBean.getId(),"2");
        }else {
            mPresenter.requestLoginUserWathLog(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("uid"),PreferenceUtil.getInstance().getString("appid"),videoBean.getId(),"2");
        }
    }

    /**
     * Stops the leaving page, shows its cover again, hides the play icon and resets its progress
     * bar; holders already recycled are skipped.
     */
    private void releaseVideo(int position) {
        VideoHolder viewHolder = (VideoHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            viewHolder.videoView.stopPlayback();
            viewHolder.mCoverIv.setVisibility(View.VISIBLE);
            viewHolder.mPlayIv.setVisibility(View.GONE);
            viewHolder.mProgressBar.setProgress(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when this page of the parent is the one on screen; onPause below pauses
        // regardless.
        if (mVideoHolder != null && isVisibleToUser){
            mVideoHolder.videoView.start();
            mVideoHolder.mPlayIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("VideoListFragment"," onPause");
        if (mVideoHolder != null){
            mVideoHolder.videoView.pause();
            mVideoHolder.mPlayIv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userFollowChange(UserFollowEvent userFollowEvent) {
        String followId = userFollowEvent.getFollowId();
        boolean isFollow1 = userFollowEvent.isFollow();
        for (VideoBean videoBean : mDatas){
            VideoBean.AppUserBean appUser = videoBean.getAppUser();
            if (followId.equals(appUser.getId())){
                Log.d("followId","followId:"+followId);
                appUser.setFollow(isFollow1);
            }
        }
        // holderMap pairs each bound holder with its video, so only rows the adapter has bound are
        // redrawn.
        for (VideoHolder videoHolder : videoAdapter.holderMap.keySet()){
            VideoBean videoBean = videoAdapter.holderMap.get(videoHolder);
            Log.d("VideoHolder2","videoHolder:"+videoHolder+" videoBean:"+videoBean+" VideoListFragment"+VideoListFragment.this);
            if (followId.equals(videoBean.getAppUser().getId())){
                if (isFollow1){
                    videoHolder.mAttentionIv.setVisibility(View.INVISIBLE);
                }else {
                    videoHolder.mAttentionIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentSuccess(CommentSuccessEvent commentSuccessEvent){
        String videoId = commentSuccessEvent.getVideoId();
        for (VideoBean videoBean : mDatas){
            if (videoId.equals(videoBean.getId())) {
                VideoBean.StatisBean statisBean = videoBean.getStatis();
                statisBean.setCommentNum(statisBean.getCommentNum()+1);
            }
        }
        for (VideoHolder videoHolder : videoAdapter.holderMap.keySet()){
            VideoBean videoBean = videoAdapter.holderMap.get(videoHolder);
            if (videoId.equals(videoBean.getId())){
                VideoBean.StatisBean statis = videoBean.getStatis();
                videoHolder.mCommentTv.setText(statis.getCommentNum()+"");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent){
        if (isVisibleToUser && !isDataLoaded){
            mType = getArguments().getInt(LIST_TYPE,-1);
            // A new presenter shares mDatas, so results still land in the list the adapter shows.
            mPresenter = new RecommendVideoPresenter(new RecommendVideoModel(),VideoListFragment.this,mDatas);
            switch (mType){
                case TYPE_ATTENTION:
                    mPresenter.requestUserFollowVideo(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("uid"),""+mPageCount,""+mPageSize);
                    isDataLoaded = true;
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && !isDataLoaded){
            mType = getArguments().getInt(LIST_TYPE,-1);
            mPresenter = new RecommendVideoPresenter(new RecommendVideoModel(),VideoListFragment.this,mDatas);
            switch (mType){
                case TYPE_ATTENTION:
                    // Without an account the login panel is shown and isDataLoaded stays false, so
                    // loginSuccess can load later.
                    if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
                        mLoginRv.setVisibility(View.VISIBLE);
                        mNoDataRv.setVisibility(View.GONE);
                        mLoadingIv.setVisibility(View.GONE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    }else {
                        mPresenter.requestUserFollowVideo(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("uid"),""+mPageCount,""+mPageSize);
                        isDataLoaded = true;
                    }
                    break;
                case TYPE_RECOMMEND:
                    if (StringUtil.isEmpty(PreferenceUtil.getInstance().getString("account_id"))){
                        mPresenter.requestVisitorRecommendList(PreferenceUtil.getInstance().getString("appid"));
                    }else {
                        mPresenter.requestUserRecommendList(PreferenceUtil.getInstance().getString("account_id"),PreferenceUtil.getInstance().getString("appid"));
                    }
                    // Marked loaded before any answer arrives, so a failed recommended request is
                    // not retried by visibility changes.
                    isDataLoaded = true;
                    break;
            }
        }
        if (isVisibleToUser){
            if (mVideoHolder != null){
                mVideoHolder.videoView.start();
                mVideoHolder.mPlayIv.setVisibility(View.GONE);
            }
        }else {
            if (mVideoHolder != null){
                mVideoHolder.videoView.pause();
                mVideoHolder.mPlayIv.setVisibility(View.VISIBLE);
            }
        }
    }
}
