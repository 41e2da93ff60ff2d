/*
 * Binds each CourseEntity into a grid card with its cover at a 0.65 height ratio, its name, its
 * price in points with the number enlarged, and its applicant count when statistics are present.
 */
package com.bralatec.module_my.activity.points;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LayoutItemCourseExchangeContentBinding;

import java.util.ArrayList;

class CourseGridAdapter extends BaseQuickAdapter<CourseEntity, BindingViewHolder<LayoutItemCourseExchangeContentBinding>> {

  public CourseGridAdapter() {
    super(R.layout.layout_item_course_exchange_content, new ArrayList<>());
  }

  @Override
  protected void convert(BindingViewHolder<LayoutItemCourseExchangeContentBinding> holder, CourseEntity item) {
    LayoutItemCourseExchangeContentBinding binding = holder.getDataBinding();
    binding.ivCourseCoverContainer.setHeightRatio(0.65f);
    binding.tvCourseName.setText(item.getName());
    binding.tvCoursePrice.setText(extractCoursePoints(item.getIntegral()));

    // INVISIBLE rather than GONE keeps the stats line's space, so a card without statistics keeps
    // the same layout height.
    if (item.getCourseStatistic() != null) {
      CourseStatisticsEntity courseStatistic = item.getCourseStatistic();
      binding.tvCourseStats.setVisibility(View.VISIBLE);
        binding.tvCourseStats.setText(String.format(
           getContext().getString(R.string.got_n_study),
           StringUtil.getCommentNum(courseStatistic.getApplyCount())));
    } else {
      binding.tvCourseStats.setVisibility(View.INVISIBLE);
    }

    // The same placeholder image is passed for all three placeholder slots.
    ImageViewExtKt.load(binding.ivCourseCover, item.getCover(), R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false);
  }

  private SpannableString extractCoursePoints(int integral) {
    // For integral 120 the text is "120积分"; the span covers indices 0 to 3, so the digits draw 1.4
    // times larger and the last two characters keep the normal size.
    String text = String.format("%s积分", integral);
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  private SpannableString extractCoursePrice(float coursePrice) {
    // For 9.9f the text is "￥9.9", and only the currency sign at index 0 is shrunk to 0.6 size.
    String text = "￥" + coursePrice;
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
}
