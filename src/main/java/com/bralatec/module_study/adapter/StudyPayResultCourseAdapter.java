/*
 * Fills each course card on the payment-result screen from a CourseEntity: cover, price, sign-up
 * count, name, a nested horizontal label list, first teacher, lesson and duration text, and a tap
 * route to the course detail page. The base adapter calls convert for every bound row, and convert
 * sets every view each time. A recycled holder therefore never keeps a previous course's values.
 */
package com.bralatec.module_study.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.NumberUtils;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;

import java.util.ArrayList;
import java.util.List;

public class StudyPayResultCourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    public static final String TAG = "StudyPayResultCourseAdapter";
    public StudyPayResultCourseAdapter(@Nullable List<CourseEntity> data) {
        super(R.layout.study_adapter_pay_result_activity, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseEntity courseEntity) {
        // The cover URL comes from BaseGlideRequestHelper.getResizeUrl with 500 as its size
        // argument. The same placeholder drawable shows while loading and on a load error.
        String imageUrl = BaseGlideRequestHelper.getResizeUrl(courseEntity.getCover(), 500);
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into((RImageView) holder.getView(R.id.ivCover));

        String strPrice = String.format("¥%s", NumberUtils.castToIntegerStringIfNecessary(courseEntity.getPrice()));
        holder.setText(R.id.tvCoursePrice, SpanUtil.getAbsoluteSizeText(strPrice,16,0,1));
        // An apply count of zero or below shows the literal "0" instead of going through
        // StringUtil.getCommentNum.
        if (courseEntity.getCourseStatistic().getApplyCount() > 0){
            holder.setText(R.id.tvCourseStudySum,getContext().getResources().getString(R.string.study_sign_up_number_s,
                    StringUtil.getCommentNum(courseEntity.getCourseStatistic().getApplyCount())));
        } else {
            holder.setText(R.id.tvCourseStudySum,getContext().getResources().getString(R.string.study_sign_up_number_s,
                    "0"));
        }

        holder.setText(R.id.tvCourseName, courseEntity.getName());
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvCourseName));
        RecyclerView recyclerView = holder.getView(R.id.labelRecyclerview);
        // A new layout manager is set on every bind. Returning false from canScrollHorizontally
        // keeps the label row from being swiped sideways inside the card.
        recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Item decorations pile up on a reused RecyclerView, so the spacing decoration is added
        // only the first time this holder's label list is bound.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }
        // The post runs after layout, so getLeft and getRight return real bounds before they reach
        // the label adapter. The adapter is rebuilt on each bind with this course's labels.
        recyclerView.post(() -> {
            LabelAdapterOneLine labelAdapter = new LabelAdapterOneLine(R.layout.study_adapter_label, courseEntity.getLabels());
            labelAdapter.setRvRightPos(recyclerView.getRight());
            labelAdapter.setRvLeftPos(recyclerView.getLeft());
            recyclerView.setAdapter(labelAdapter);
        });

        List<ChatmateUserEntity> teachers = courseEntity.getTeachers();
        // A null teacher list counts as empty, which leaves the teacher text blank. With several
        // teachers, only the first name is shown.
        if (teachers == null) {
            teachers = new ArrayList<>();
        }
        String teacherName = "";
        if (teachers.size() > 0) {
            teacherName += teachers.get(0).getName();
        }
        String teacherStr = teacherName;
        holder.setText(R.id.tvCourseTeacher, teacherStr);
        // The time count goes through integer division by 60 and then by 1000. For example,
        // 5,400,000 becomes 90, and any remainder is dropped.
        String course_num_str = String.format(getContext().getString(R.string.course_hour_and_time),
                courseEntity.getCourseStatistic().getPeriodCount(), (courseEntity.getCourseStatistic().getTimeCount()) / 60 / 1000);
        holder.setText(R.id.tvCourseDuration, course_num_str);

        // A tap passes the course id, the value 11 and true to the course detail route, inside an
        // OnSingleClickListener built with 1000L.
        holder.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            RouterStudy.navigateCourseDetailPage(courseEntity.getId(), 11, true);
        }, 1000L));
    }
}
