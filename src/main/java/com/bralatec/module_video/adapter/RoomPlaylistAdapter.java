/*
 * Binds each FilmWrapperEntity row into one layout that holds a film container and a study
 * container, and shows one of them according to the study-room flag set at construction. A full
 * bind loads the cover, name and duration; film rows add a summary and rating, and study rows add
 * finisher avatars and a count. Both then apply the play status. A payload bind only reapplies the
 * play status, so progress and status updates do not reload images or avatars. Duration and
 * position are converted to milliseconds by getFilmVideoDurationMs and
 * getFilmVideoCurrentPosition, and updateProgress scales them onto a 0–1000 bar.
 */
package com.bralatec.module_video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoRoomFilmItemBinding;

import java.util.List;

public class RoomPlaylistAdapter extends BaseQuickAdapter<FilmWrapperEntity, BindingViewHolder<VideoRoomFilmItemBinding>> {

    /**
     * Chooses the study container over the film container for every row; it is assigned only by
     * the three-argument constructor, so the list-based constructor leaves it false.
     */
    private boolean mIsStudyRoom = false;
    /**
     * Only read by updatePlayStatusStudy: admins also see paused rows that are playing, while
     * others see only PLAYING rows.
     */
    private boolean mIsStudyRoomAdmin = false;

    /**
     * Starts with the given list in film mode, since both flags keep their false defaults.
     */
    public RoomPlaylistAdapter(Context context, List<FilmWrapperEntity> data) {
        super(R.layout.video_room_film_item, data);
    }

    /**
     * Starts with no data; the two flags stay fixed for the adapter's life because nothing else in
     * the class assigns them.
     */
    public RoomPlaylistAdapter(Context context, boolean isStudyRoom, boolean isStudyRoomAdmin) {
        super(R.layout.video_room_film_item);
        this.mIsStudyRoom = isStudyRoom;
        this.mIsStudyRoomAdmin = isStudyRoomAdmin;
    }

    @Override
    protected void convert(BindingViewHolder<VideoRoomFilmItemBinding> helper, FilmWrapperEntity film) {
        if (mIsStudyRoom) {
            helper.getView(R.id.layout_film_container).setVisibility(View.GONE);
            helper.getView(R.id.layout_study_container).setVisibility(View.VISIBLE);
            convertStudyUi(helper, film);
        } else {
            helper.getView(R.id.layout_film_container).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_study_container).setVisibility(View.GONE);
            convertFilmUi(helper, film);
        }
    }

    private void convertFilmUi(BindingViewHolder<VideoRoomFilmItemBinding> helper, FilmWrapperEntity film) {
        UserRelatedFilmDetailEntity item = film.film;
        VideoRoomFilmItemBinding vb = helper.getDataBinding();

        String coverUrl = item.coverUrl();
        ImageViewExtKt.load(vb.cover, coverUrl, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        vb.tvFilmName.setText(item.name());
        vb.tvFilmSummary.setText(item.getDescription());
        // The score is halved for the rating bar, e.g. a score of 8 shows 4.
        vb.ratingFilmScore.setRating(item.score / 2F);
        long duration = getFilmVideoDurationMs(film);
        // The duration is in milliseconds, as returned by getFilmVideoDurationMs.
        vb.tvFilmDuration.setText(DateUtil.getVideoTime(duration));

        updatePlayStatus(helper, film);
    }

    private void convertStudyUi(BindingViewHolder<VideoRoomFilmItemBinding> helper, FilmWrapperEntity film) {
        UserRelatedFilmDetailEntity item = film.film;
        VideoRoomFilmItemBinding vb = helper.getDataBinding();

        String coverUrl = item.coverUrl();
        ImageViewExtKt.load(vb.coverStudy, coverUrl, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        vb.tvFilmNameStudy.setText(item.name());
        long duration = getFilmVideoDurationMs(film);
        vb.tvFilmDurationStudy.setText(DateUtil.getVideoTime(duration));

        // Hidden here so that updatePlayStatusStudy alone decides whether the tag shows.
        vb.viewPlayTagStudy.setVisibility(View.GONE);
        List<UserEntity> users = item.playFinishUsers;
        // Only the first three finishers get avatars, while the count uses the full list size,
        // e.g. five users show three avatars and a count from 5. Unused avatars are hidden and a
        // null or empty list clears the count.
        int count = users == null ? 0 : users.size();
        vb.imIvAdmin.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        vb.imIvUser1.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        vb.imIvUser2.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        // Cleared first so a recycled row whose film has no finishers does not keep an earlier
        // count.
        vb.tvUserCount.setText(null);
        if (users != null && users.size() > 0) {
            int size = users.size();
            switch (size) {
                case 1:
                    vb.imIvAdmin.displayAvatar(users.get(0).avatar());
                    break;
                case 2:
                    vb.imIvAdmin.displayAvatar(users.get(0).avatar());
                    vb.imIvUser1.displayAvatar(users.get(1).avatar());
                    break;
                default:
                    vb.imIvAdmin.displayAvatar(users.get(0).avatar());
                    vb.imIvUser1.displayAvatar(users.get(1).avatar());
                    vb.imIvUser2.displayAvatar(users.get(2).avatar());
                    break;
            }

            // The number is formatted by StringUtil.getCommentNum from the full list size, not
            // from the three avatars shown.
            vb.tvUserCount.setText(StringUtil.getCommentNum(users.size()) + "人已学");
        }

        updatePlayStatusStudy(helper, film);
    }

    @Override
    protected void convert(BindingViewHolder<VideoRoomFilmItemBinding> holder, FilmWrapperEntity filmWrapperEntity, List<?> payloads) {
        super.convert(holder, filmWrapperEntity, payloads);
        if (mIsStudyRoom) {
            holder.getView(R.id.layout_film_container).setVisibility(View.GONE);
            holder.getView(R.id.layout_study_container).setVisibility(View.VISIBLE);
            convertStudyUiPayload(holder, filmWrapperEntity);
        } else {
            holder.getView(R.id.layout_film_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_study_container).setVisibility(View.GONE);
            convertFilmUiPayload(holder, filmWrapperEntity);
        }
    }

    private void convertStudyUiPayload(BindingViewHolder<VideoRoomFilmItemBinding> holder, FilmWrapperEntity filmWrapperEntity) {
        updatePlayStatusStudy(holder, filmWrapperEntity);
    }

    private void convertFilmUiPayload(BindingViewHolder<VideoRoomFilmItemBinding> holder, FilmWrapperEntity filmWrapperEntity) {
        updatePlayStatus(holder, filmWrapperEntity);
    }

    /**
     * The stored progress is in seconds, with two sentinels. -1 (not started) becomes 0, and -2
     * (finished) becomes the full duration, which is already in milliseconds and so skips the
     * ×1000. For example, 90 gives 90000, and -2 with a real duration of 120 gives 120000.
     */
    long getFilmVideoCurrentPosition(FilmWrapperEntity film) {
        long position = film.getUserPlayProgress();
        boolean seconds = true;

        if(position == -1) {
            position = 0;
        } else if(position == -2) {
            position = getFilmVideoDurationMs(film);
            seconds = false;
        }

        if(seconds) {
            position *= 1000;
        }

        return position;
    }

    /**
     * A positive real duration, given in seconds, wins and is scaled to milliseconds, e.g. 300
     * becomes 300000. Otherwise the video's own duration is returned unchanged.
     */
    long getFilmVideoDurationMs(FilmWrapperEntity film) {
        long duration = -1L;
        if (duration < 0) {
            if (film.getRealDuration() > 0L) {
                duration = film.getRealDuration() * 1000;
            } else {
                duration = film.video().duration;
            }
        }

        return duration;
    }

    /**
     * A duration of zero or less resets the bar to 0 and returns before the division. The -1 and
     * -2 sentinels map to the start and the end of the bar.
     */
    private void updateProgress(ProgressBar progressBar, long duration, long videoCurrentPosition) {
        if(duration <= 0) {
            progressBar.setProgress(0);
            return;
        }

        if(videoCurrentPosition == -1) {
            videoCurrentPosition = 0;
        } else if(videoCurrentPosition == -2) {
            videoCurrentPosition = duration;
        }

        // The maximum is fixed at 1000 so progress is in thousandths of the duration.
        progressBar.setMax(1000);
        // Float arithmetic keeps the ratio from collapsing to 0 under integer division. For
        // example, 30000 of 120000 ms gives 0.25 × 1000 = 250.
        int progress = (int) (videoCurrentPosition * 1F / duration * progressBar.getMax());
        // The clamp keeps positions past the end at 1000 and negative values at 0.
        progressBar.setProgress(MathUtils.clamp(progress, 0, progressBar.getMax()));
    }

    private void updatePlayStatus(BindingViewHolder<VideoRoomFilmItemBinding> holder, FilmWrapperEntity film) {
        UserRelatedFilmDetailEntity item = film.film;
        String status = film.getUserPlayStatus();
        // A null status is logged and treated as empty, so it falls into the default branch.
        if (status == null) {
            status = "";
            Log.e("RoomPlaylistAdapter", "[convert1] status=NULL, for " + item.name());
        }

        long duration = getFilmVideoDurationMs(film);
        long videoCurrentPosition = getFilmVideoCurrentPosition(film);

        VideoRoomFilmItemBinding binding = holder.getDataBinding();
        // The background and play tag are reset before the switch so a recycled row loses an
        // earlier PLAYING highlight; only the PLAYING case sets them again.
        binding.layoutFilmContainer.getHelper().setBackgroundColorNormal(Color.TRANSPARENT);
        binding.viewPlayTag.setVisibility(View.GONE);
        // PLAYING shows the tag, a white background and the progress bar. PAUSE updates progress
        // without changing the bar's visibility. FINISH hides the bar. WAIT and any other value
        // clear the text and hide the bar.
        switch (status) {
            case "PAUSE":
                binding.status.setText("暂停");
                binding.tvFilmName.setVisibility(View.VISIBLE);
                updateProgress(binding.pbFilmPlayingProgress, duration, videoCurrentPosition);
                break;
            case "FINISH":
                binding.status.setText("已播完");
                binding.pbFilmPlayingProgress.setVisibility(View.GONE);
                break;
            case "PLAYING":
                binding.viewPlayTag.setVisibility(View.VISIBLE);
                binding.layoutFilmContainer.getHelper().setBackgroundColorNormal(Color.WHITE);
                binding.status.setText("正在播放");
                binding.pbFilmPlayingProgress.setVisibility(View.VISIBLE);
                updateProgress(binding.pbFilmPlayingProgress, duration, videoCurrentPosition);
                break;
            case "WAIT":
            default:
                binding.status.setText(null);
                binding.pbFilmPlayingProgress.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Study rows show no progress bar, only a status text, a tag and an animated icon. Each branch
     * either shows all three through showPlayingAnimation or hides them, so recycled rows do not
     * keep a stale animation.
     */
    private void updatePlayStatusStudy(BindingViewHolder<VideoRoomFilmItemBinding> holder, FilmWrapperEntity film) {
        UserRelatedFilmDetailEntity item = film.film;
        String status = film.getUserPlayStatus();
        if (status == null) {
            status = "";
        }
        VideoRoomFilmItemBinding binding = holder.getDataBinding();
        binding.viewPlayTagStudy.setVisibility(View.GONE);
        binding.statusStudy.setVisibility(View.GONE);

        // For admins a PAUSE status is marked like playing, labelled as paused, but only when
        // film.isPlaying() is true. Non-admins see markings only for PLAYING.
        if(mIsStudyRoomAdmin) {
            switch (status) {
                case "PAUSE":
                    if(film.isPlaying()) {
                        binding.viewPlayTagStudy.setVisibility(View.VISIBLE);
                        binding.statusStudy.setText("暂停");
                        binding.statusStudy.setVisibility(View.VISIBLE);
                        showPlayingAnimation(binding.ivPlay);
                    } else {
                        binding.statusStudy.setText(null);
                        binding.statusStudy.setVisibility(View.GONE);
                        binding.viewPlayTagStudy.setVisibility(View.GONE);
                        binding.ivPlay.setVisibility(View.GONE);
                    }
                    break;
                case "PLAYING":
                    binding.viewPlayTagStudy.setVisibility(View.VISIBLE);
                    binding.statusStudy.setText("正在播放");
                    binding.statusStudy.setVisibility(View.VISIBLE);
                    showPlayingAnimation(binding.ivPlay);
                    break;
                case "WAIT":
                default:
                    binding.statusStudy.setText(null);
                    binding.statusStudy.setVisibility(View.GONE);
                    binding.viewPlayTagStudy.setVisibility(View.GONE);
                    binding.ivPlay.setVisibility(View.GONE);
                break;
            }
        } else {
            switch (status) {
                case "PLAYING":
                    binding.viewPlayTagStudy.setVisibility(View.VISIBLE);
                    binding.statusStudy.setText("正在播放");
                    binding.statusStudy.setVisibility(View.VISIBLE);
                    showPlayingAnimation(binding.ivPlay);
                    break;
                default:
                    binding.statusStudy.setText(null);
                    binding.statusStudy.setVisibility(View.GONE);
                    binding.viewPlayTagStudy.setVisibility(View.GONE);
                    binding.ivPlay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The drawable is set on every call and cast, so study_playing_anim must inflate to an
     * AnimationDrawable or the cast throws ClassCastException. setOneShot(false) makes it loop
     * until the view's drawable is replaced.
     */
    void showPlayingAnimation(ImageView ivPlay) {
        ivPlay.setImageResource(R.drawable.study_playing_anim);
        ivPlay.setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
