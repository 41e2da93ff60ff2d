/*
 * Shows a swipeable full-screen preview of publish items passed in as JSON, starting at the first
 * item marked current. Each page is a zoomable image loaded with Glide. Selecting a page records
 * its index in dataIndex and takes that item's lines. It then either plays the item's video in one
 * shared TXVodPlayer over the pager or stops playback when the item has none. Player events drive
 * subtitles: prepare builds or updates the subtitle group, progress shows the line for the current
 * time, and end stops playback. Tapping the player toggles play and pause or restarts; onPause and
 * onResume pause and resume only a video that was playing.
 */
package com.bralatec.module_publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MyViewPager2;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.tencent.qcloud.ugckit.module.effect.recognize.RecognizeSubtitleGroup;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.bralatec.lib_base.bean.media.SubtitleInterface;
import com.bralatec.lib_base.bean.publish.PublishItemEntity;
import com.bralatec.lib_base.bean.publish.PublishLines;
import com.bralatec.lib_base.util.JsonUtil;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_player.player.TxPlayerHelper;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.databinding.PublishActivityPreviewBinding;
import com.bralatec.module_publish.util.PublishLinesUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class PublishPreviewActivity extends AppCompatActivity implements ITXVodPlayListener  {
    public static final String KEY_DATA = "data";
    /**
     * Index of the selected page, set by the page callback; setVm(this) makes it available to the
     * layout.
     */
    public final ObservableField<Integer> dataIndex = new ObservableField<>(0);
    public List<PublishItemEntity> dataList;
    /**
     * Lines of the selected item, read by addSubtitle when the next video is prepared.
     */
    public List<PublishLines> mLinesList;

    /**
     * A null context leaves the target class unset; the items travel as JSON under KEY_DATA.
     */
    public static Intent intent(Context context, List<PublishItemEntity> list) {
        Intent intent = new Intent();
        if (context != null)
            intent.setClass(context, PublishPreviewActivity.class);
        intent.putExtra(KEY_DATA, JsonUtil.toJson(list));
        return intent;
    }
    /**
     * A null intent gives null JSON to the parser.
     */
    private static List<PublishItemEntity> read(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(KEY_DATA);
        return JsonUtil.toList(json, PublishItemEntity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        dataList = PublishPreviewActivity.read(this.getIntent());

        // Only the first item flagged current is taken; if none is flagged, index stays -1.
        int index = -1;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); ++i) {
                PublishItemEntity entity = dataList.get(i);
                if (index < 0) {
                   if (entity.current)
                       index = i;
                }
            }
        }

        vb = DataBindingUtil.setContentView(this, R.layout.publish_activity_preview);
        vb.setVm(this);

        MyViewPager2.fixViewPager2(vb.publishPreviewPager);
        vb.publishPreviewPager.setAdapter(new PublishPreviewActivity.Adapter(this, dataList));
        // Registered before the jump to index, so a page change caused by that jump reaches this
        // callback.
        vb.publishPreviewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dataIndex.set(position);
                PublishItemEntity entity = dataList.get(position);
                String videoPath = entity.video;
                mLinesList = dataList.get(position).linesList;
                // The player container is hidden for items without a video, and setVideo(null)
                // then stops any video still playing.
                vb.publishPreviewPlayer.setVisibility(videoPath != null ? View.VISIBLE : View.GONE);
                setVideo(videoPath);
            }
        });
        vb.publishPreviewPager.setCurrentItem(index, false);

        vb.publishPreviewPlayer.setOnClickListener(v->{
            updateVideo();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether a video was playing, so onResume resumes only in that case and a video
        // the user paused stays paused.
        mPausedOnPause = txPlayer != null && txPlayer.isPlaying();
        pausePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPausedOnPause) {
            mPausedOnPause = false;
            resumePlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the video view and stops the player, then drops its listener and reference so
        // late events are ignored.
        if (videoView != null && vb != null && vb.publishPreviewPlayer != null) {
            vb.publishPreviewPlayer.removeView(videoView);
        }
        if (txPlayer != null) {
            txPlayer.stopPlay(true);
            txPlayer.setVodListener(null);
            txPlayer = null;
        }

        vb.publishPreviewPager.registerOnPageChangeCallback(null);

        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
    }


    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Only events from the current player count; txPlayer is null after onDestroy.
        if (txPlayer != player) {
            return;
        }

        // 2013: prepared, 2005: progress, 2006: play end
        if (event == 2013) {
            addSubtitle(player);
        } else if (event == 2005) {
            onPlayProgress(param);
        } else if (event == 2006) {
            stopPlay();
        }
    }

    Context getContext() {
        return this;
    }

    /**
     * Makes one full-size PhotoView per page and loads each item's image into it. The activity is
     * held weakly, and the application context is used once the activity is gone.
     */
    static class Adapter extends RecyclerView.Adapter {
        WeakReference<Activity> wrf;
        public List<PublishItemEntity> dataList;

        Adapter(PublishPreviewActivity activity, List<PublishItemEntity> dataList) {
            this.dataList = dataList;
            wrf = new WeakReference<Activity>(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Activity act = wrf == null ? null : wrf.get();

            PhotoView photoView = null;
            if (act != null) {
                photoView = new PhotoView(act);
            } else {
                photoView = new PhotoView(Utils.getApp());
            }
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(photoView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PublishItemEntity info = dataList.get(position);
            // The cast holds because onCreateViewHolder always makes a PhotoView as the item view.
            ImageView imageView = (ImageView) holder.itemView;
            Glide.with(imageView.getContext()).load(info.image).into(imageView);
        }

        @Override
        public int getItemCount() {
            // A null list from read gives an empty pager.
            return dataList == null ? 0 : dataList.size();
        }
    }

    private PublishActivityPreviewBinding vb;
    private TXCloudVideoView videoView;
    private TXVodPlayer txPlayer;
    private RecognizeSubtitleGroup mSubtitleGroup;
    private Disposable intervalDisposable;
    /**
     * URL that startPlay plays; kept so that a stopped video can start again from updateVideo.
     */
    private String mPlayUrl;
    /**
     * True after stopPlay, so the next tap starts the video from the beginning instead of resuming
     * it.
     */
    private boolean isStopPlay;
    private boolean mPausedOnPause;
    /**
     * Creates the player and its view on the first item with a video and reuses them for later
     * pages. Every non-null url starts playback of that url, and a null url stops any current
     * playback.
     */
    void setVideo(String url) {
        if (url != null) {
            if (videoView == null) {
                txPlayer = new TXVodPlayer(this);
                txPlayer.setRenderRotation(0);
                txPlayer.setRenderMode(1);
                TXVodPlayConfig playConfig = new TXVodPlayConfig();

                String cacheFolder = TxPlayerHelper.getVideoCachePath(this);
                if(cacheFolder != null) {
                    playConfig.setCacheFolderPath(cacheFolder);
                }
                txPlayer.setConfig(playConfig);
                videoView = new TXCloudVideoView(this);

                // Index 0 places the video under the subtitle group, which is added at index 1.
                vb.publishPreviewPlayer.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                txPlayer.setPlayerView(videoView);
            }

            txPlayer.setAutoPlay(true);
            txPlayer.setVodListener(this);
            mPlayUrl = url;
            startPlay();
        } else {
            if (txPlayer != null) {
                stopPlay();
            }
        }
    }

    private void addSubtitle(TXVodPlayer player) {
        List<SubtitleInterface> list = PublishLinesUtil.toSubtitle(mLinesList);
        // The subtitle group is created only once: on the first prepared video whose lines convert
        // to a non-null list. Each prepared video then updates or hides it.
        if (list != null) {
            if (mSubtitleGroup == null) {
                mSubtitleGroup = new RecognizeSubtitleGroup(this);
                vb.publishPreviewPlayer.addView(mSubtitleGroup, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The subtitle layout is sized to the prepared video's dimensions.
            mSubtitleGroup.setVideoSize(player.getWidth(), player.getHeight());
            mSubtitleGroup.setVideoLines(list);
            mSubtitleGroup.setVisibility(View.VISIBLE);
        } else if (mSubtitleGroup != null) {
            mSubtitleGroup.setVisibility(View.GONE);
        }
    }

    private void onPlayProgress(Bundle param) {
        // A null bundle is ignored; subtitles follow the progress value in milliseconds.
        if (param == null)
            return;
        int duration = param.getInt("EVT_PLAY_DURATION_MS");
        int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
        if (mSubtitleGroup != null) {
            mSubtitleGroup.showVideoLinesAtTime(progress);
        }
    }

    /**
     * Tap handling: after a stop or play end, the video starts again from mPlayUrl; otherwise a
     * tap toggles pause and resume.
     */
    private void updateVideo() {
        if (txPlayer != null) {
            if (isStopPlay) {
                startPlay();
            } else {
                if (txPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    resumePlay();
                }
            }
        }
    }

    private void pausePlay() {
        if (txPlayer != null && txPlayer.isPlaying()) {
            txPlayer.pause();
            // The play icon shows only while the video is paused or stopped.
            vb.ivPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    private void resumePlay() {
        if (txPlayer != null && !txPlayer.isPlaying()) {
            txPlayer.resume();
            vb.ivPlayIcon.setVisibility(View.GONE);
        }
    }

    private void startPlay() {
        if (txPlayer != null) {
            // A video that is still playing is stopped first, then mPlayUrl starts; clearing
            // isStopPlay makes the next tap pause instead of restart.
            if (txPlayer.isPlaying()) {
                stopPlay();
            }
            int result = txPlayer.startPlay(mPlayUrl);
            vb.ivPlayIcon.setVisibility(View.GONE);
            isStopPlay = false;
        }
    }

    private void stopPlay() {
        if (txPlayer != null) {
            // Sets isStopPlay so that updateVideo starts from the beginning on the next tap.
            txPlayer.stopPlay(false);
            vb.ivPlayIcon.setVisibility(View.VISIBLE);
            isStopPlay = true;
        }
    }
}
