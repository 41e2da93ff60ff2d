/*
 * Binds one course row per CourseEntity into the order list item layout: the title in medium bold,
 * the course labels in a nested flexbox list, the price, the lesson count and a center-cropped
 * cover. Only the list constructor registers tvEquipped as a clickable child view, so child clicks
 * on it are reported only by adapters built that way.
 */
package com.bralatec.module_study.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.SpaceItemDecoration;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.module_study.R;

import java.util.List;

public class OrderCourseEntryAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {
    public OrderCourseEntryAdapter() {
        super(R.layout.study_adapter_study_order_list_fragment);
    }

    public OrderCourseEntryAdapter(@Nullable List<CourseEntity> data) {
        super(R.layout.study_adapter_study_order_list_fragment, data);
        addChildClickViewIds(R.id.tvEquipped);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseEntity item) {
        helper.setText(R.id.tvTitle, item.getName());
        TextViewUtils.setMidBold(helper.getView(R.id.tvTitle));
        List<LabelEntity> labels = item.getLabels();
        RecyclerView rvLabel = helper.getView(R.id.recyclerView);
        // A new flexbox layout manager and a new label adapter are made on every bind, so a
        // recycled holder shows the labels of the course now bound rather than those of its
        // previous course.
        FlexboxLayoutManager flexboxLayoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext());
        rvLabel.setLayoutManager(flexboxLayoutManager);
        LabelAdapter adapterLabel = new LabelAdapter(R.layout.study_adapter_label, labels);
        // recycled holders already carry the decoration
        if (rvLabel.getItemDecorationCount() == 0) {
            rvLabel.addItemDecoration(new SpaceItemDecoration(4f, true));
        }
        rvLabel.setAdapter(adapterLabel);

        TextView viewById = helper.getView(R.id.tvPrice);
        viewById.setText(SpanUtil.getAbsoluteSizeText("￥" + item.getPrice(), 10, 0, 1));
        // The course_hours resource is used as a format pattern and filled with the period count
        // taken from the course statistic.
        helper.setText(R.id.studyTvCourseCount, String.format(getContext().getString(R.string.course_hours), item.getCourseStatistic().getPeriodCount()));

        // The cover URL goes through the resize helper with 500 before loading, and the same
        // placeholder shows while loading and when the load fails.
        String resizeUrl = BaseGlideRequestHelper.getResizeUrl(item.getCover(), 500);
        Glide.with(getContext())
                .load(resizeUrl)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into((RImageView) helper.getView(R.id.ivBg));
    }
}
