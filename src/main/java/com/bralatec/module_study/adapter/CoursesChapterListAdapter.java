/*
 * Binds course periods into rows that show the name, duration, summary, a progress background and
 * a play, lock or playing icon. Row colours switch between a start style and a white end style,
 * depending on whether the period's study record is finished. curFieldId holds the file id of the
 * video now playing; handleCourseChapterChanged replaces it and rebinds every row, so only the
 * matching row shows the looping playing animation. The payload overload updates just colours and
 * progress. setCourseEntity must be called before rows bind, because the full bind reads the
 * course's bought and open flags.
 */
package com.bralatec.module_study.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CoursePeriodEntity;
import com.bralatec.lib_base.bean.study.CourseStudyRecordEntity;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.SampleProgressBgView;

import java.util.List;
import java.util.Objects;

public class CoursesChapterListAdapter extends BaseQuickAdapter<CoursePeriodEntity, BaseViewHolder> {
    /**
     * The course these periods belong to; the full bind reads it every time.
     */
    private CourseEntity courseEntity;
    /**
     * File id of the video in the player. Empty means none, and rows without a video never match,
     * because they are tested for an empty id first.
     */
    private String curFieldId = "";

    public CoursesChapterListAdapter(int layoutResId, List<CoursePeriodEntity> data) {
        super(layoutResId, data);
    }

    public void setCourseEntity(CourseEntity bean) {
        courseEntity = bean;
    }

    /**
     * Only stores the id without rebinding; handleCourseChapterChanged also refreshes the rows.
     */
    public void setCurrentFieldId(String fieldId) {
        curFieldId = fieldId;
    }

    public String getCurrentFieldId() {
        return curFieldId;
    }


    //这个item改变的时候
    @Override
    protected void convert(BaseViewHolder holder, CoursePeriodEntity item, List<?> payloads) {
        // Resets colours first, because a recycled view may still carry the white finished style.
        setUiStart(holder);
        SampleProgressBgView pro = holder.getView(R.id.btnUse);
        CourseStudyRecordEntity courseStudyLog = item.getCourseStudyLog();
        if (courseStudyLog != null) {
            if (courseStudyLog.isStudyFinished()) {
                setUiEnd(holder);
            } else {
                setUiStart(holder);
            }
        }
        //更新记录
        if (courseStudyLog != null && !courseStudyLog.isStudyFinished()) {
            // Only unfinished records take progress from getProcessPercentage. Reaching 100
            // switches to the end style and marks the record finished, so later binds take the
            // finished branch.
            int process = courseStudyLog.getProcessPercentage();
            pro.setProgress(process);
            if (process >= 100) {
                setUiEnd(holder);
                courseStudyLog.setStudyFinished(true);

            }
        }


    }

    @Override
    protected void convert(BaseViewHolder holder, CoursePeriodEntity item) {
        // Same reset as the payload bind, so a recycled row starts from the default colours.
        setUiStart(holder);
        CourseStudyRecordEntity courseStudyLog = item.getCourseStudyLog();
        if (courseStudyLog != null) {
            if (courseStudyLog.isStudyFinished()) {
                setUiEnd(holder);
            } else
                setUiStart(holder);
        }
        //获取进度条
        SampleProgressBgView sof = holder.getView(R.id.btnUse);

        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getName());
        TextView tvTime = holder.getView(R.id.tvTime);

        // Stays empty when the period has no video, so such a row can never be treated as the one
        // playing.
        String fieldId = "";
        VideoMediaEntity video = item.getVideo();
        if (video != null) {
            fieldId = video.getFileId();
            // Duration is divided by 1000 before secToMinStr, treating it as milliseconds. For
            // example, 125000 gives 125 seconds.
            String duration = DateUtil.secToMinStr((int) video.getDuration() / 1000);
            tvTime.setText(duration);
        } else {
            tvTime.setText(getContext().getString(R.string.study_course_duration_default));
        }

        TextView tvIntro = holder.getView(R.id.tvIntro);
        String summary = item.getSummary();
        if (TextUtils.isEmpty(summary)) {
            tvIntro.setText(getContext().getString(R.string.study_course_intro_default));
        } else {
            tvIntro.setText(summary);
        }

        ImageView ivPlay = holder.getView(R.id.ivPlay);

        // The icon branch below runs after this and sets ivPlay again, so its image replaces the
        // white icon that a finished row gets here.
        setBackBgProgress(sof, item, holder);
        //设置中间的播放按钮
        if ((courseEntity.isBought() || item.isFree() || courseEntity.isOpen())) {
            if (!TextUtils.isEmpty(fieldId) && Objects.equals(curFieldId, fieldId)) {
                showPlayingAnimation(ivPlay);
            } else {
                ivPlay.setImageResource(R.mipmap.study_icon_play_red);
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.isFree()) {
                ivPlay.setImageResource(R.mipmap.study_icon_play_red);
            } else {
                ivPlay.setImageResource(R.drawable.study_icon_course_lock);
            }
            ivPlay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets 0 with no record, and 100 plus the end style when the record is finished. Otherwise it
     * uses process over video duration; for example, process 30000 of duration 120000 gives 25.
     * Without a video it stays 0.
     */
    private void setBackBgProgress(SampleProgressBgView sof, CoursePeriodEntity bean, BaseViewHolder holder) {
        CourseStudyRecordEntity courseStudyLog = bean.getCourseStudyLog();
        if (courseStudyLog == null) {
            sof.setProgress(0);
        } else {
            if (bean.getCourseStudyLog().isStudyFinished()) {
                sof.setProgress(100);

                ImageView ivPlay = holder.getView(R.id.ivPlay);
                ivPlay.setImageResource(R.mipmap.study_icon_play_white);
                ivPlay.setVisibility(View.VISIBLE);


                setUiEnd(holder);
            } else {
                int proCent = 0;
                VideoMediaEntity video = bean.getVideo();
                if (video != null) {
                    proCent = (int) (bean.getCourseStudyLog().getProcess() / (float) video.getDuration() * 100);
                }
                sof.setProgress(proCent);
            }

        }
    }

    /**
     * 展示播放动画
     */
    private void showPlayingAnimation(ImageView ivPlay) {
        ivPlay.setImageResource(R.drawable.study_playing_anim);
        ivPlay.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) ivPlay.getDrawable();
        anim.setOneShot(false);
        anim.start();
    }

    // 播放器内容切换时
    public void handleCourseChapterChanged(String fieldId) {
        // Null becomes empty. The full rebind moves the animation to the new row and restores the
        // plain icon on the old one.
        curFieldId = fieldId != null ? fieldId : "";
        notifyDataSetChanged();
    }


    /**
     * Finished style: name, time and intro in white.
     */
    private void setUiEnd(BaseViewHolder holder) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        TextView tvIntro = holder.getView(R.id.tvIntro);
        tvIntro.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
    }

    //设置原始信息
    private void setUiStart(BaseViewHolder holder) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setTextColor(getContext().getResources().getColor(R.color.color_1D2D3A));
        TextView tvTime = holder.getView(R.id.tvTime);
        tvTime.setTextColor(getContext().getResources().getColor(R.color.textColorHint));
        TextView tvIntro = holder.getView(R.id.tvIntro);
        tvIntro.setTextColor(getContext().getResources().getColor(R.color.color_1D2D3A));
    }
}
