/*
 * Binds one VideoBean into a list row showing a cover image, the author's round avatar and name, a
 * follow marker and an inline player that a tap on the video area toggles. setData first clears
 * any playback left over from the row's previous item, then loads the images through Glide and
 * installs a click listener. A click either stops playback and restores the cover and play icon,
 * or sets the video path, attaches info and completion listeners to the media player and starts
 * it. The cover hides only once the first frame renders, and it comes back when playback ends.
 */
package com.bralatec.flo_app.find.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.ijkplayer.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GuessLikeHolder extends BaseHolder<VideoBean> {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.img_headurl)
    ImageView img_headurl;
    @BindView(R.id.guess_video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.fl_video_layout)
    FrameLayout mFlVideoLayout;

    public GuessLikeHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs on every bind, including for recycled rows, so each step puts back the default state
     * before showing the new item.
     */
    @Override
    public void setData(@NonNull VideoBean data, int position) {
        // A recycled row may still be playing the previous item's video; stopping it here keeps
        // that playback from running under the new content.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoView.stopPlayback();
        }
        ivVideoImg.setVisibility(android.view.View.VISIBLE);
        ivPlay.setVisibility(android.view.View.VISIBLE);
        Glide.with(itemView.getContext()).load(data.getImageUrl()).into(ivVideoImg);
        // getAppUser() is used without a null check, so every VideoBean bound here needs an app
        // user.
        VideoBean.AppUserBean appUserBean = data.getAppUser();
        Glide.with(itemView.getContext()).load(appUserBean.getHeadUrl())
                .apply( RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.myset_default_header)
                        .error(R.drawable.myset_default_header))
                .into(img_headurl);
        tv_name.setText(appUserBean.getName());
        // The follow marker is shown only for authors the user does not follow yet.
        tv_follow.setVisibility(appUserBean.isFollow()? android.view.View.GONE : android.view.View.VISIBLE);


        // The listener is replaced on each bind so that it captures the current item's URL.
        mFlVideoLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mVideoView.stopPlayback();
                    ivVideoImg.setVisibility(android.view.View.VISIBLE);
                    ivPlay.setVisibility(android.view.View.VISIBLE);
                } else {
                    mVideoView.setVideoPath(data.getUrl());
                    mVideoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                            switch (what) {
                                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                                    break;
                                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                                    break;
                                // The cover and play icon stay visible through buffering and hide
                                // only on the first rendered frame, so the area is never blank
                                // before video appears.
                                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                    ivVideoImg.setVisibility(android.view.View.INVISIBLE);
                                    ivPlay.setVisibility(android.view.View.INVISIBLE);
                                    break;
                            }
                            return false;
                        }
                    });
                    //监听视频播放完毕
                    mVideoView.getMediaPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(IMediaPlayer iMediaPlayer) {
                            // After playback ends, the row returns to its idle look, and the next
                            // tap takes the branch that sets the path again.
                            mVideoView.stopPlayback();
                            ivVideoImg.setVisibility(android.view.View.VISIBLE);
                            ivPlay.setVisibility(android.view.View.VISIBLE);
                        }
                    });
                    mVideoView.start();
                    mVideoView.prepareAsync();
                }
            }
        });
    }
}
