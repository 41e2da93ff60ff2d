/*
 * Binds user profiles to match cards in a RecyclerView, each card showing avatar, name, gender
 * badge, language level, signature, up to four labels, a voice-play control and an optional course
 * panel. The adapter keeps the list it was constructed with and addData appends to that same list.
 * Clicks on the card and on the play controls go to listeners set from outside, each wrapped in
 * OnSingleClickListener with a 1000 ms window. populateCourse fills the course panel both on a
 * full bind and on a bind with any non-empty payload, so a caller can refresh just that panel with
 * notifyItemChanged(position, payload).
 */
package com.bralatec.module_chatmate.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.shuyu.waveview.AudioWaveView;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterStudy;

import java.util.ArrayList;
import java.util.List;

public class ChatMateFindMateMatchAdapterV2 extends RecyclerView.Adapter<ChatMateFindMateMatchAdapterV2.MyViewHolder> {

    /**
     * Shared with whoever passed it in, not copied; addData appends to it, so it must be a mutable
     * non-null list by then, while getItemCount treats null as empty.
     */
    List<UserProfileEntity> data;

    private OnItemChildClickListener onItemChildClickListener;
    private OnPlayClickListener onPlayClickListener;

    public ChatMateFindMateMatchAdapterV2(List<UserProfileEntity> data) {
        this.data = data;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        this.onItemChildClickListener = l;
    }

    public void setOnPlayClickListener(OnPlayClickListener l) {
        this.onPlayClickListener = l;
    }

    /**
     * A null argument still triggers the refresh, and every row is rebound because
     * notifyDataSetChanged is used rather than a range insert.
     */
    public void addData(List<UserProfileEntity> data) {
        if(data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatmate_item_findmate_v2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        boolean[] isRcyCalled = {false};
        UserProfileEntity item = data.get(position);
        if (item == null) return;
        // Loaded against the application context, so the request does not follow an activity's
        // lifecycle; a failed load shows the default avatar.
        Glide.with(Utils.getApp())
                .load(UrlUtils.fixAvatarUrl(item.getAvatar()))
                .error(R.mipmap.common_default_avatar)
                .into(holder.ivAvatar);

        holder.tvNickname.setText(item.name);
        String EasySex = item.getSex();
        // Any value other than "WOMAN", including null or an unknown value, gets the male badge.
        if ("MAN".equals(EasySex)) {
            holder.ivSex.setImageResource(R.drawable.common_gender_male_with_bg);
        } else if ("WOMAN".equals(EasySex)) {
            holder.ivSex.setImageResource(R.drawable.common_gender_female_with_bg);
        } else {
            holder.ivSex.setImageResource(R.drawable.common_gender_male_with_bg);
        }

        // Hidden first so a recycled holder does not keep the previous user's level; shown again
        // only when a level name exists.
        holder.chatMateTvLevel.setVisibility(View.INVISIBLE);
        if (item.getLanguageLevel() != null
                && item.getLanguageLevel().getName() != null) {
            String levelStr = item.getLanguageLevel().getName();
            holder.chatMateTvLevel.setText(levelStr);
            holder.chatMateTvLevel.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getSignature())) {
            holder.tvIntroduce.setText(Utils.getApp().getResources().getString(R.string.user_default_signature));
        } else {
            holder.tvIntroduce.setText(item.getSignature());
        }
        // Label views are cleared and re-inflated on every bind because holders are reused across
        // users.
        holder.layoutPersonality.removeAllViews();
        // Labels are joined in the order dispositions, moment labels, snippet labels, so earlier
        // groups fill the four slots first; with 3 dispositions and 5 moment labels the card shows
        // the 3 dispositions and the first moment label.
        List<SimpleLabelOrCategoryEntity> labelList = new ArrayList<>();
        if(item.getDispositions() != null) {
            labelList.addAll(item.getDispositions());
        }
        if(item.getMomentLabels() != null) {
            labelList.addAll(item.getMomentLabels());
        }
        if(item.getSnippetLabels() != null) {
            labelList.addAll(item.getSnippetLabels());
        }
        // show at most 4 labels
        for (int i = 0, showLabelCount = 0; showLabelCount < 4 && i < labelList.size(); i++, showLabelCount++) {
            String name = labelList.get(i).name;
            // Inflated with attachToRoot false, so inflate returns the label view itself, which
            // allows the cast, and addView then attaches it.
            RTextView view = (RTextView) LayoutInflater.from(holder.layoutPersonality.getContext())
                    .inflate(R.layout.chatmate_item_personality, holder.layoutPersonality, false);
            view.setText(name);
            holder.layoutPersonality.addView(view);
        }
        LogUtils.e("ChatMateFindMateMatchAdapter", "" + isRcyCalled[0]);
        // The three play views are made INVISIBLE, not GONE, so they keep their space and the card
        // layout stays the same.
        if(TextUtils.isEmpty(item.getVoice())) {
            holder.ivPlayIcon.setVisibility(View.INVISIBLE);
            holder.tvPlayStatus.setVisibility(View.INVISIBLE);
            holder.voiceLineLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
            holder.tvPlayStatus.setVisibility(View.VISIBLE);
            holder.voiceLineLayout.setVisibility(View.VISIBLE);
            // Every bind resets the controls to the idle icon and label with the wave hidden, so a
            // recycled holder shows no earlier playback state; the play listener gets these same
            // views to change.
            holder.ivPlayIcon.setImageResource(R.mipmap.ic_ugc_begin_record);
            holder.tvPlayStatus.setText("播放语音");
            holder.voiceLine.setVisibility(View.INVISIBLE);
        }
        populateCourse(holder, item.getStudyingCourse());
        // Listeners are replaced on every bind so they capture this row's item and holder; the
        // null check runs at click time, so a listener set after binding still receives clicks.
        holder.matchItemView.setOnClickListener(new OnSingleClickListener(v -> {
            if(onItemChildClickListener != null) {
                onItemChildClickListener.onClick(ChatMateFindMateMatchAdapterV2.this, v, item);
            }
        }, 1000));
        // Icon and status text share one handler, and both pass this holder's three playback
        // views.
        holder.ivPlayIcon.setOnClickListener(new OnSingleClickListener(v -> {
            if(this.onPlayClickListener != null) {
                onPlayClickListener.onClick(holder.ivPlayIcon, holder.tvPlayStatus, holder.voiceLine);
            }
        }, 1000));
        holder.tvPlayStatus.setOnClickListener(new OnSingleClickListener(v -> {
            if(this.onPlayClickListener != null) {
                onPlayClickListener.onClick(holder.ivPlayIcon, holder.tvPlayStatus, holder.voiceLine);
            }
        }, 1000));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; the base RecyclerView version delegates to the
        // two-argument onBindViewHolder.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Any payload, whatever it holds, refreshes only the course panel, and the other views
            // keep what they last bound.
            UserProfileEntity item = data.get(position);
            if (item == null) return;
            populateCourse(holder, item.getStudyingCourse());
        }
    }

    /**
     * With a course, the panel is shown and only the two top corners of the info block get 16dp;
     * with null, the panel turns INVISIBLE and all four corners get 16dp.
     */
    private void populateCourse(MyViewHolder holder, CourseEntity course) {
        if (course != null) {
            holder.clCourse.setVisibility(View.VISIBLE);
            ImageViewExtKt.load(holder.ivCourseCover,
                    course.getCover(),
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    false);
            holder.tvCourseName.setText(course.getName());
            // getCourseStatistic is read without a null check, so a course passed here must carry
            // statistics; the period count is followed by a unit suffix, e.g. 12 becomes "12" plus
            // that suffix.
            holder.tvHour.setText(course.getCourseStatistic().getPeriodCount() + "课时");

            holder.clCourseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the course detail with the course id, a fixed argument 38 and true;
                    // showing the panel again replaces this listener with one for the new course.
                    RouterStudy.navigateCourseDetailPage(course.getId(), 38, true);
                }
            });
            holder.clInfo.getHelper().setCornerRadius(SizeUtils.dp2px(16), SizeUtils.dp2px(16), 0, 0);
        } else {
            holder.clCourse.setVisibility(View.INVISIBLE);
            holder.clInfo.getHelper().setCornerRadius(SizeUtils.dp2px(16));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up every child view once per inflated item so binding does no findViewById; clInfo is
     * an RConstraintLayout because populateCourse changes its corner radii through its helper.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        ViewGroup matchItemView;
        RTextView chatMateTvLevel;
        LinearLayout layoutPersonality;
        TextView tvIntroduce;
        ImageView ivSex;
        RImageView ivAvatar;
        TextView tvNickname;
        ImageView ivPlayIcon;
        TextView tvPlayStatus;
        FrameLayout voiceLineLayout;
        AudioWaveView voiceLine;

        ConstraintLayout clCourse;
        ConstraintLayout clCourseLayout;
        ImageView ivCourseCover;
        TextView tvCourseName;
        TextView tvHour;
        RConstraintLayout clInfo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            matchItemView = itemView.findViewById(R.id.matchItemView);
            chatMateTvLevel = itemView.findViewById(R.id.chatMateTvLevel);
            layoutPersonality = itemView.findViewById(R.id.chatmatePersonalityContainer);
            tvIntroduce = itemView.findViewById(R.id.chatmateTvIntroduce);
            ivSex = itemView.findViewById(R.id.chatmateIvSex);
            ivAvatar = itemView.findViewById(R.id.chatmateIvAvatar);
            tvNickname = itemView.findViewById(R.id.chatmateTvNickname);
            ivPlayIcon = itemView.findViewById(R.id.ivPlayIcon);
            tvPlayStatus = itemView.findViewById(R.id.tvPlayStatus);
            voiceLineLayout = itemView.findViewById(R.id.voiceLineLayout);
            voiceLine = itemView.findViewById(R.id.voiceLine);

            clCourse = itemView.findViewById(R.id.clCourse);
            clCourseLayout = itemView.findViewById(R.id.clCourseLayout);
            ivCourseCover = itemView.findViewById(R.id.ivCourseCover);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            tvHour = itemView.findViewById(R.id.tvHour);
            clInfo = itemView.findViewById(R.id.clInfo);
        }
    }

    /**
     * Receives this adapter, the clicked card view and the profile bound to that card.
     */
    public interface OnItemChildClickListener {
        void onClick(RecyclerView.Adapter adapter, View view, UserProfileEntity item);
    }

    /**
     * Receives the row's play icon, status text and wave view, so the owner can update that row's
     * playback views.
     */
    public interface OnPlayClickListener {
        void onClick(ImageView ivPlayIcon, TextView tvPlayStatus, AudioWaveView voiceLine);
    }

}
