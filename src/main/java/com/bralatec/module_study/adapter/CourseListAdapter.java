/*
 * Binds each course into a card row with its title, a one-line strip of labels, the price with a
 * smaller currency sign, a struck-through original price when it is higher, the first teacher's
 * name, period and time statistics with an apply count, an action button text and a resized cover
 * image. The label strip uses a non-scrolling horizontal layout manager. Its LabelAdapterOneLine
 * is built after layout, so it knows the strip's edges and can hide labels that would run past the
 * right edge. Tapping a label is forwarded to the row's own click.
 */
package com.bralatec.module_study.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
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

public class CourseListAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    /**
     * Both constructors use the same row layout; this one starts with no data.
     */
    public CourseListAdapter() {
        super(R.layout.study_adapter_recent_study_recommend_fragment);
    }

    /**
     * Starts with the given list as the adapter's data.
     */
    public CourseListAdapter(List<CourseEntity> list) {
        super(R.layout.study_adapter_recent_study_recommend_fragment, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseEntity bean) {
        //设置课程的名字
        holder.setText(R.id.tvTitle, bean.getName());
        TextViewUtils.setMidBold(holder.getView(R.id.tvTitle));
        //设置和课程标签有关的
        List<LabelEntity> labels = bean.getLabels();
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new layout manager is set on every bind. Returning false from canScrollHorizontally
        // keeps the strip fixed, so labels past the edge are hidden rather than scrolled into
        // view.
        FixedLinearLayoutManager layoutManager = new FixedLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // The count check stops a recycled row's RecyclerView from gaining another 6-unit spacing
        // decoration on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(RecyclerView.HORIZONTAL, 6));
        }

        // Posted so the list has been laid out and getLeft/getRight give real positions; before
        // layout they would be 0. A new label adapter is created on every bind.
        recyclerView.post(() -> {
            LabelAdapterOneLine adapter1 = new LabelAdapterOneLine(R.layout.study_adapter_label, labels);
            // The strip's right and left edges are in its parent's coordinates.
            // LabelAdapterOneLine compares rvLeftPos plus the running label width against
            // rvRightPos.
            adapter1.setRvRightPos(recyclerView.getRight());
            adapter1.setRvLeftPos(recyclerView.getLeft());
            adapter1.setOnItemClickListener((adapter, view, position) -> {
                // A label tap acts like a tap on the whole course row, so the row's click listener
                // runs instead of any label-specific action.
                holder.itemView.callOnClick();
            });
            recyclerView.setAdapter(adapter1);
        });
        //设置课程的价格
        TextView tvPrice = holder.getView(R.id.tvPrice);
        String str = "￥" + bean.getPrice();
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
        // The span covers only index 0, the currency sign, and draws it at half size. For example,
        // price 99 shows "￥99" with a small ￥. The price is appended as getPrice returns it, while
        // the original price below is cast to int.
        spannableString.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        //设置原价的话
        TextView tvOriginalPrice = holder.getView(R.id.tvOriginalPrice);
        // Starts hidden so a recycled row does not keep the previous course's original price.
        tvOriginalPrice.setVisibility(View.GONE);
        // Shown only when the original price exceeds the current one. For example, original 199.9
        // against price 99 shows "￥199" struck through, because the cast drops the fraction.
        if(bean.getOriginalPrice() > bean.getPrice()){
            tvOriginalPrice.setVisibility(View.VISIBLE);
            String tmpPrice = "￥" + (int)bean.getOriginalPrice();
            SpannableString higherThanText = new SpannableString(tmpPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            higherThanText.setSpan(span, 0, higherThanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(higherThanText);
        }else{
            tvOriginalPrice.setVisibility(View.GONE);
        }

        //设置第一位老师的名字
        List<ChatmateUserEntity> teachers = (bean.getTeachers() == null) ? Collections.emptyList() : bean.getTeachers();
        // A null teacher list becomes empty, and an empty list or a null first entry gives null.
        // The name view then gets null text instead of the bind throwing.
        String teacher = (teachers.size() > 0 && teachers.get(0) != null) ? teachers.get(0).getName() : null;
        holder.setText(R.id.tvName,teacher);


        //设置课程统计信息
        holder.getView(R.id.viewBaseHeight2).setVisibility(View.GONE);
        holder.getView(R.id.studyTvApplyCount).setVisibility(View.GONE);
        if(bean.getCourseStatistic()!=null){
            CourseStatisticsEntity statistic = bean.getCourseStatistic();
            // timeCount is divided by 60 and then by 1000, which treats it as milliseconds and
            // shows minutes. For example, 5,400,000 gives 90.
            holder.setText(R.id.studyTvCourseCount,
                    String.format(getContext().getString(R.string.course_hour_and_time), statistic.getPeriodCount(), statistic.getTimeCount() / 60 / 1000));

            holder.setText(R.id.studyTvApplyCount, String.format(getContext().getString(R.string.got_n_study), StringUtil.getCommentNum(statistic.getApplyCount())));
            // The text is set for any count, but the apply count and its spacer become visible
            // only when the count is above zero.
            if (statistic.getApplyCount() > 0) {
                holder.getView(R.id.viewBaseHeight2).setVisibility(View.VISIBLE);
                holder.getView(R.id.studyTvApplyCount).setVisibility(View.VISIBLE);
            }
        }else{
            // Without statistics, the count line is blanked and the apply text reads "0", while
            // both apply views stay hidden from the reset above.
            holder.setText(R.id.studyTvCourseCount, "");
            holder.setText(R.id.studyTvApplyCount, String.format(getContext().getString(R.string.got_n_study), "0"));
        }

        //这里应该是申请，或者是前往学习
        TextView tvEquipped = holder.getView(R.id.tvEquipped);
        tvEquipped.setVisibility(View.GONE);
        // isApply picks the text: a course already applied for gets the go-study text, otherwise
        // the apply text.
        if(bean.isApply()){
            tvEquipped.setText(getContext().getString(R.string.immediate_go_study));
        }else{
            tvEquipped.setText(getContext().getString(R.string.immediate_apply));
        }
        tvEquipped.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // 设置封面图
        String cover = BaseGlideRequestHelper.getResizeUrl(bean.getCover(), 500);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(cover)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop();
        requestBuilder
                .into((RImageView) holder.getView(R.id.ivBg));

    }
}
