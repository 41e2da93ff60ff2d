/*
 * Binds course cards with title, a one-line label strip, price, first teacher name, lesson count
 * and duration, apply count, cover and an apply or progress button. Applied courses show study
 * progress as a percentage with no click handler on the button, while unapplied ones show an apply
 * button that reports the row position to SignUpClickListener. Tapping the card or any label opens
 * the course detail page.
 */
package com.bralatec.module_study.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;

import java.util.ArrayList;
import java.util.List;

public class StudyClassTeacherHomeClassRoundAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    private StudyClassTeacherHomeClassRoundAdapter.SignUpClickListener signUpClickListener;
    private boolean hideApply = false;
    private LifecycleOwner owner;

    public void setSignUpClickListener(StudyClassTeacherHomeClassRoundAdapter.SignUpClickListener signUpClickListener) {
        this.signUpClickListener = signUpClickListener;
    }

    /**
     * The button id is registered as a child click id with the base adapter as well as getting its
     * own listener in convert.
     */
    public StudyClassTeacherHomeClassRoundAdapter(LifecycleOwner owner, int layoutResId, List<CourseEntity> data) {
        super(layoutResId, data);
        this.owner = owner;

        addChildClickViewIds(R.id.tvEquipped);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseEntity bean) {
        //标题
        holder.setText(R.id.tvTitle, bean.getName());
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvTitle));
        //标签
        final List<LabelEntity> labels = bean.getLabels();
        final RecyclerView view = (RecyclerView) holder.getView(R.id.recyclerView);

        // A new layout manager is set on every bind, with horizontal scrolling disabled so the
        // label strip does not compete with the outer list's gestures.
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollHorizontally() {
                //复写此处的方法，防止滑动冲突
                return false;
            }
        };

        view.setLayoutManager(layoutManager);

        // Decorations pile up on a reused RecyclerView, so spacing is added only while none is
        // present.
        if (view.getItemDecorationCount() == 0) {
            view.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }

        // Posted so the RecyclerView has been laid out and its left and right edges are real
        // numbers when handed to the label adapter.
        view.post(() -> {
            LabelAdapterOneLine labelAdapterOneLine = new LabelAdapterOneLine(R.layout.study_adapter_label, labels);
            labelAdapterOneLine.setRvRightPos(view.getRight());
            labelAdapterOneLine.setRvLeftPos(view.getLeft());
            // Tapping a label acts like tapping the card.
            labelAdapterOneLine.setOnItemClickListener((adapter, view1, position) -> {
                holder.itemView.callOnClick();
            });
            view.setAdapter(labelAdapterOneLine);
        });

        //费用
        TextView tvPrice = holder.getView(R.id.tvPrice);
        String priceTxt = "￥" + bean.getPrice();
        SpannableString s = new SpannableString(priceTxt);
        // Only the first character, the currency sign, is drawn at half size, so "￥99" shows a
        // small sign before full-size digits.
        s.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPrice.setText(s);

        //原价
        TextView tvOriginalPrice = (TextView) holder.getView(R.id.tvOriginalPrice);
        tvOriginalPrice.setVisibility(View.GONE);

        //讲师名
        List<ChatmateUserEntity> chatmateUserEntities;
        if (bean.getTeachers() == null) {
            chatmateUserEntities = new ArrayList<>();
        } else {
            chatmateUserEntities = bean.getTeachers();
        }
        String teacherName = "";

        // Only the first teacher's name is shown; an empty or null list leaves the field blank.
        if (chatmateUserEntities.size() > 0) {
            teacherName += chatmateUserEntities.get(0).getName();
        }

        holder.setText(R.id.tvName, teacherName);
        //课时/时长
        CourseStatisticsEntity courseStatistic = bean.getCourseStatistic();
        int periodCount = courseStatistic == null ? 0 : courseStatistic.getPeriodCount();
        // The time count is treated as milliseconds and truncated to whole minutes, for example
        // 5400000 / 60 / 1000 = 90.
        int minute = courseStatistic == null ? 0 : (int) (courseStatistic.getTimeCount() / 60 / 1000);
        holder.setText(R.id.studyTvCourseCount, String.format(StringUtils.getString(R.string.course_hour_and_time), periodCount, minute));
        // The apply count views start hidden and are shown only when the count is above zero; the
        // text is still filled in either case.
        holder.getView(R.id.viewBaseHeight2).setVisibility(View.GONE);
        holder.getView(R.id.studyTvApplyCount).setVisibility(View.GONE);

        if (courseStatistic == null) {
            holder.setText(R.id.studyTvApplyCount,
                    String.format(StringUtils.getString(R.string.got_n_study), "0"));
        } else {
            holder.setText(R.id.studyTvApplyCount,
                    String.format(StringUtils.getString(R.string.got_n_study), StringUtil.getCommentNum(courseStatistic.getApplyCount())));
            if (courseStatistic.getApplyCount() > 0) {
                holder.getView(R.id.viewBaseHeight2).setVisibility(View.VISIBLE);
                holder.getView(R.id.studyTvApplyCount).setVisibility(View.VISIBLE);
            }
        }

        TextView tvEquipped = holder.getView(R.id.tvEquipped);
        if (hideApply) {
            tvEquipped.setVisibility(View.GONE);
        } else {
            tvEquipped.setVisibility(View.VISIBLE);
        }

        if (bean.isApply()) {
            // An applied course with no study status shows "GO" instead of a percentage.
            if (bean.getStudyStatus() == null) {
                //没有课程状态，但是实际已经申请了
                tvEquipped.setText("GO");
            } else {
                //有学习状态，已添加到课程
                int periodStudy = bean.getStudyStatus().getPeriodStudy();
                int periodTotal = bean.getStudyStatus().getPeriodTotal();

                // A zero total from the study status falls back to the course's lesson count when
                // statistics exist.
                if (periodTotal == 0 && courseStatistic != null) {
                    periodTotal = courseStatistic.getPeriodCount();
                }

                String finalText;
                int percentage = 0;
                // Progress is truncated to a whole percent, for example 3 of 8 lessons gives 37.5
                // and shows "37%"; zero on either side gives "0%".
                if (periodStudy > 0 && periodTotal > 0) {
                    double percentDouble = (double) periodStudy / (double) periodTotal;
                    percentDouble *= 100d;

                    percentage = (int) percentDouble;
                }

                finalText = percentage + "%";

                tvEquipped.setText(finalText);
            }
            tvEquipped.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A row reused from an unapplied course drops its apply listener, so a tap here goes
            // to the card of this course.
            tvEquipped.setOnClickListener(null);
            tvEquipped.setClickable(false);
        } else {
            tvEquipped.setText(StringUtils.getString(R.string.immediate_n_apply));
            tvEquipped.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            //申请
            tvEquipped.setOnClickListener(new OnSingleClickListener(v -> {
                if (signUpClickListener != null) {
                    signUpClickListener.onItemClick(this, v, getItemPosition(bean));
                }
            }, 1000L));
        }

        //封面
        String cover = bean.getCover();
        // The cover URL is rewritten to request a 500 pixel resized image.
        final String resizeUrl = BaseGlideRequestHelper.getResizeUrl(cover, 500);

        Glide.with(getContext())
                .load(resizeUrl)
                .centerCrop()
                .into((RImageView) holder.getView(R.id.ivBg));

        // The card opens the course detail page for this course id, passing 14 and true unchanged.
        holder.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            RouterStudy.navigateCourseDetailPage(bean.getId(), 14, true);
        }, 1000L));
    }
    public interface SignUpClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
