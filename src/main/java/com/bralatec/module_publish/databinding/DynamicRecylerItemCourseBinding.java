/*
 * Holds typed, final references to the views of dynamic_recyler_item_course, set once in the
 * protected constructor. The static inflate and bind methods all route through the androidx data
 * binding runtime, which builds DynamicRecylerItemCourseBindingImpl and passes each view in
 * parameter order. The included bottom layout that the Impl class also binds has no public field
 * here, so callers can reach only the fifteen views listed.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_publish.R;

public abstract class DynamicRecylerItemCourseBinding extends ViewDataBinding {
  /**
   * courseCorver keeps the spelling of its view id course_corver, so renaming it means changing
   * the layout id and every caller.
   */
  @NonNull
  public final ImageView courseCorver;

  @NonNull
  public final ConstraintLayout cslMomentTop;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final RTextView ivDynamicSeriesFollow;

  @NonNull
  public final RTextView ivDynamicSeriesHi;

  @NonNull
  public final ImageView ivImgTime;

  @NonNull
  public final PendantAvatarWrapperLayout ivUserSeriesAvatar;

  @NonNull
  public final LinearLayout layoutDynamicTime;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RView videoRview;

  /**
   * The order is alphabetical by field name, from courseCorver to videoRview. The Impl therefore
   * passes bindings[15] first and bindings[16] last, and a mismatch between same-typed ImageView,
   * LinearLayout or TextView parameters would not fail to compile.
   */
  protected DynamicRecylerItemCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView courseCorver, ConstraintLayout cslMomentTop,
      FlexBoxLayoutMaxLines fblDynamicTag, FrameLayout flSquareContent,
      RTextView ivDynamicSeriesFollow, RTextView ivDynamicSeriesHi, ImageView ivImgTime,
      PendantAvatarWrapperLayout ivUserSeriesAvatar, LinearLayout layoutDynamicTime,
      LinearLayout locationContainer, TextView locationText, TextView tvDynamicTime,
      TextView tvSummary, TextView tvUserName, RView videoRview) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.courseCorver = courseCorver;
    this.cslMomentTop = cslMomentTop;
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.ivDynamicSeriesFollow = ivDynamicSeriesFollow;
    this.ivDynamicSeriesHi = ivDynamicSeriesHi;
    this.ivImgTime = ivImgTime;
    this.ivUserSeriesAvatar = ivUserSeriesAvatar;
    this.layoutDynamicTime = layoutDynamicTime;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.tvDynamicTime = tvDynamicTime;
    this.tvSummary = tvSummary;
    this.tvUserName = tvUserName;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The 4-argument inflate, the 2-argument inflate and the 2-argument bind are where the layout
    // id appears; a renamed layout needs all three updated.
    return ViewDataBinding.<DynamicRecylerItemCourseBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_course, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicRecylerItemCourseBinding>inflateInternal(inflater, R.layout.dynamic_recyler_item_course, null, false, component);
  }

  /**
   * Use this for a view already inflated from dynamic_recyler_item_course; the runtime matches it
   * against that layout id.
   */
  public static DynamicRecylerItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicRecylerItemCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base bind returns ViewDataBinding.
    return (DynamicRecylerItemCourseBinding)bind(component, view, R.layout.dynamic_recyler_item_course);
  }
}
