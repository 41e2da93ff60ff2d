/*
 * Binds course rows for a picker, where each CheckedCourseEntity carries a course and a checked
 * flag. The row shows title, a single-line label strip, the commission price, the first teacher's
 * name, lesson and duration statistics, an optional learner count and a cover, while the checked
 * flag switches the link button between its selected and unselected look. The label adapter is
 * created only after the label list has been laid out, and tapping a label acts as a tap on the
 * row.
 */
package com.bralatec.module_study.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.CheckedCourseEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;

import java.util.Collections;
import java.util.List;

public class PublishPickerCourseAdapter extends BaseQuickAdapter<CheckedCourseEntity, BaseViewHolder> {

    public PublishPickerCourseAdapter() {
        super(R.layout.study_adapter_picker_course);
    }

    public PublishPickerCourseAdapter(@Nullable List<CheckedCourseEntity> data) {
        super(R.layout.study_adapter_picker_course, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckedCourseEntity item) {
        CourseEntity course = CheckedCourseEntity.unwrap(item);

        helper.setText(R.id.tvTitle, course.getName());
        TextViewUtils.setMidBold(helper.getView(R.id.tvTitle));
        List<LabelEntity> labels = course.getLabels();

        RecyclerView rvLabel = helper.getView(R.id.recyclerView);
        // The anonymous subclass returns false from canScrollHorizontally, so the user cannot
        // scroll the horizontal label strip.
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvLabel.setLayoutManager(layoutManager);
        // The decoration is added only once per RecyclerView, since recycled holders keep their
        // decorations across binds and a second one would double the spacing.
        if (rvLabel.getItemDecorationCount() == 0) {
            rvLabel.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }
        // the one-line label adapter needs the laid-out bounds of the list
        rvLabel.post(() -> {
            LabelAdapterOneLine adapterLabel = new LabelAdapterOneLine(R.layout.study_adapter_label, labels);
            adapterLabel.setRvRightPos(rvLabel.getRight());
            adapterLabel.setRvLeftPos(rvLabel.getLeft());

            // Label clicks call callOnClick on the row view, which runs the row's OnClickListener,
            // so tapping a label is handled as a tap on the course row.
            adapterLabel.setOnItemClickListener((adapter, view, position) -> {
                helper.itemView.callOnClick();
            });

            rvLabel.setAdapter(adapterLabel);
        });

        TextView viewById = helper.getView(R.id.tvPrice);
        // For a commission of 12.5 the text is 助学金:￥12.50; index 4 is the ￥ sign, so the span
        // enlarges "￥12.50" to 1.3 times while the four-character prefix keeps its size.
        String text = String.format("助学金:￥%.2f", course.getCommission());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewById.setText(spannableString);

        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
        tvOriginalPrice.setVisibility(View.GONE);

        String name = null;
        // A null teacher list is treated as empty; the name comes from the first teacher only and
        // stays null when the list is empty or its first entry is null.
        List<ChatmateUserEntity> teachers = course.getTeachers() == null ? Collections.emptyList() : course.getTeachers();
        if (teachers.size() > 0 && teachers.get(0) != null) {
            name = teachers.get(0).getName();
        }
        helper.setText(R.id.tvName, name);

        // The learner count and its spacer are hidden first and shown again only when the apply
        // count is above zero, so a recycled row never keeps them visible from an earlier course.
        helper.getView(R.id.viewBaseHeight2).setVisibility(View.GONE);
        helper.getView(R.id.studyTvApplyCount).setVisibility(View.GONE);
        if (course.getCourseStatistic() != null) {
            CourseStatisticsEntity statistic = course.getCourseStatistic();

            // The time count is divided by 60 and then by 1000, so 5,400,000 becomes 90 before it
            // fills the second placeholder.
            String str = String.format(getContext().getString(R.string.course_hour_and_time),
                    statistic.getPeriodCount(), (statistic.getTimeCount() / 60 / 1000));

            helper.setText(R.id.studyTvCourseCount, str);

            String recordNumber = StringUtil.getCommentNum(statistic.getApplyCount());
            String s = String.format(getContext().getString(R.string.got_n_study), recordNumber);

            helper.setText(R.id.studyTvApplyCount, s);

            if (statistic.getApplyCount() > 0) {
                helper.getView(R.id.viewBaseHeight2).setVisibility(View.VISIBLE);
                helper.getView(R.id.studyTvApplyCount).setVisibility(View.VISIBLE);
            }
        } else {
            // Without statistics the lesson text is cleared and the learner text gets "0", but
            // both learner views stay hidden from the reset above.
            helper.setText(R.id.studyTvCourseCount, "");
            String s = String.format(getContext().getString(R.string.got_n_study), "0");
            helper.setText(R.id.studyTvApplyCount, s);
        }

        TextView tvEquipped = helper.getView(R.id.tvEquipped);
        // Text size is reset to 12sp on every bind, and the checked flag picks the gray 已关联 style
        // or the pink 关联 style.
        tvEquipped.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        if (item.isChecked()) {
            tvEquipped.setBackgroundResource(R.drawable.common_picker_course_selected_gray);
            tvEquipped.setText("已关联");
        } else {
            tvEquipped.setBackgroundResource(R.drawable.common_picker_course_unselected_pink);
            tvEquipped.setText("关联");
        }

        String resizeUrl = BaseGlideRequestHelper.getResizeUrl(course.getCover(), 500);
        Glide.with(getContext())
                .load(resizeUrl)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into((RImageView) helper.getView(R.id.ivBg));
    }
}
