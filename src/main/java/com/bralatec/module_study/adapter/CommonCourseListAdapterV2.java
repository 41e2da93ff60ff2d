/*
 * Binds course entries into cards that show the title, a one-line label strip, the price with a
 * struck-through original price, the first teacher, the lesson count and length, the apply count,
 * an apply or study button and a cover image. Both the button tap and the card tap go to an
 * outside SignUpClickListener along with the course, and nothing happens when no listener is set.
 * The VIP flag hides the button through an overridable hook, and changing the flag redraws every
 * row.
 */
package com.bralatec.module_study.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;

import java.util.ArrayList;
import java.util.List;

public class CommonCourseListAdapterV2 extends BaseQuickAdapter<CourseEntity , BaseViewHolder> {

    /**
     * Holds the source value given at construction, or 9 when none is passed.
     */
    protected int mSource = 9;
    private SignUpClickListener signUpClickListener;

    public CommonCourseListAdapterV2(List<CourseEntity> data, int source) {
        super(R.layout.study_adapter_recent_study_recommend_fragment, data);
        mSource = source;
        addChildClickViewIds(R.id.tvEquipped);
    }

    public CommonCourseListAdapterV2(List<CourseEntity> data) {
        this(data, 9);
    }

    private boolean isVip;

    public void setVip(boolean vip) {
        // Redraws only when the value changes, so calling again with the same flag does nothing.
        if (isVip != vip) {
            isVip = vip;
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses can override this to hide the button on other grounds. Here, VIP users never see
     * it.
     */
    protected boolean hideApplyBtn() {
        return isVip;
    }

    public void setSignUpClickListener(SignUpClickListener signUpClickListener) {
        this.signUpClickListener = signUpClickListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, CourseEntity item) {

        holder.setText(R.id.tvTitle, item.getName());
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvTitle));
        List<LabelEntity> labels = item.getLabels();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A new horizontal layout manager with scrolling turned off is set on every bind. Labels
        // stay on one line and swipes go to the outer list.
        recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext(), FixedLinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Rows are recycled, so the decoration is added only once per view. Adding it on each
        // rebind would keep widening the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }
        // Deferred until after layout so that the strip's left and right bounds are real when
        // passed to the label adapter. Label taps are forwarded to the card's click.
        recyclerView.post(() -> {
            LabelAdapterOneLine labelAdapter = new LabelAdapterOneLine(R.layout.study_adapter_label, labels);
            labelAdapter.setRvRightPos(recyclerView.getRight());
            labelAdapter.setRvLeftPos(recyclerView.getLeft());
            labelAdapter.setOnItemClickListener((adapter, view, position) -> {
                holder.itemView.callOnClick();
            });
            recyclerView.setAdapter(labelAdapter);
        });

        //课程价格
        TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
        String priceStr = "￥" + item.getPrice();
        SpannableString spannableString = new SpannableString(priceStr);
        // Only the currency sign, which is the first character, is shrunk to half size. A price of
        // 99 renders as ￥99 with a small ￥.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        //课程原价
        TextView tvOriginalPrice = (TextView) holder.getView(R.id.tvOriginalPrice);
        tvOriginalPrice.setVisibility(View.GONE);
        // The original price shows only when it is higher than the price. For example, 199 against
        // 99 shows a struck ￥199, while an equal or lower original price stays hidden.
        if (item.getOriginalPrice() > item.getPrice()) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            String originalPriceStr = "￥" + item.getOriginalPrice();
            SpannableString originalPrice = new SpannableString(originalPriceStr);
            originalPrice.setSpan(new StrikethroughSpan(), 0, originalPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(originalPrice);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }


        //教师名称
        List<ChatmateUserEntity> teachers = item.getTeachers() == null ? new ArrayList<>() : item.getTeachers();
        String name = "";
        if (teachers.size() > 0) {
            name = name + teachers.get(0).getName();
        }
        holder.setText(R.id.tvName, name);

        if (item.getCourseStatistic() != null) {
            // The time count is divided by 60 and then by 1000, turning milliseconds into whole
            // minutes, so 5,400,000 becomes 90.
            holder.setText(R.id.studyTvCourseCount, String.format(getContext().getString(R.string.course_hour_and_time),
                    item.getCourseStatistic().getPeriodCount(), item.getCourseStatistic().getTimeCount() / 60 / 1000));
        }

        CourseStatisticsEntity courseStatistic = item.getCourseStatistic();
        // Both apply-count views start hidden and appear only when the count is above zero. A null
        // statistic or a zero count keeps them hidden even though their text is set.
        holder.getView(R.id.viewBaseHeight2).setVisibility(View.GONE);
        holder.getView(R.id.studyTvApplyCount).setVisibility(View.GONE);

        if (courseStatistic == null) {
            holder.setText(R.id.studyTvApplyCount, String.format(getContext().getString(R.string.got_n_study), "0"));
        } else {
            holder.setText(R.id.studyTvApplyCount,
                    String.format(getContext().getString(R.string.got_n_study), StringUtil.getCommentNum(courseStatistic.getApplyCount())));
            if (courseStatistic.getApplyCount() > 0) {
                holder.getView(R.id.viewBaseHeight2).setVisibility(View.VISIBLE);

                holder.getView(R.id.studyTvApplyCount).setVisibility(View.VISIBLE);
            }
        }

        TextView view = holder.getView(R.id.tvEquipped);

        if (!hideApplyBtn()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        // Courses already applied for get the go-study text, and all others get the apply text.
        if (item.isApply()) {
            view.setText(getContext().getString(R.string.immediate_go_study));
        } else {
            view.setText(getContext().getString(R.string.immediate_apply));
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Guarded against repeat taps for one second. The course passed to the listener is the one
        // bound to this row.
        view.setOnClickListener(new OnSingleClickListener(v -> {
            if (signUpClickListener != null) {
                signUpClickListener.onCourseSignupClick(this, v, item);
            }
        }, 1000));

        // The cover is requested resized to 500, and the video placeholder shows while it loads or
        // if it fails.
        String url = BaseGlideRequestHelper.getResizeUrl(item.getCover(), 500);
        Glide.with(getContext())
                .load(url)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into((RImageView) holder.getView(R.id.ivBg));

        holder.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            if (signUpClickListener != null) {
                signUpClickListener.onCourseItemClick(this, v, item);
            }
        }, 1000));
    }

    /**
     * Callbacks for the button tap and the card tap. This adapter ignores their boolean results.
     */
    public interface SignUpClickListener {
        boolean onCourseSignupClick(BaseQuickAdapter<?, ?> adapter, View view, CourseEntity entity);

        boolean onCourseItemClick(BaseQuickAdapter<?, ?> adapter, View view, CourseEntity entity);
    }
}
