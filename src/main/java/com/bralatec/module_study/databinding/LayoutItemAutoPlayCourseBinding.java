/*
 * Gives typed access to the eleven id-bearing views of the auto-play course item layout: a video
 * card with its prepare view, a course block with name, price and original price, three avatar
 * views plus a fourth "more" view, and a study count text. Static inflate overloads and bind pass
 * the layout resource id to the data binding runtime. The runtime builds the concrete subclass,
 * which finds each view and hands all eleven to the protected constructor. Every field is final,
 * so the binding keeps the same views for its life.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_player.ui.PlayerPrepareView;
import com.bralatec.module_study.R;

public abstract class LayoutItemAutoPlayCourseBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout clCourse;

  @NonNull
  public final CardView cvVideoContainer;

  /**
   * There are exactly three numbered avatar fields plus ivUserAvatarMore. Code that fills them
   * from a longer list must stop at three.
   */
  @NonNull
  public final RImageView ivUserAvatar1;

  @NonNull
  public final RImageView ivUserAvatar2;

  @NonNull
  public final RImageView ivUserAvatar3;

  @NonNull
  public final RImageView ivUserAvatarMore;

  /**
   * This view sits inside cvVideoContainer, and it is the only player-library view in this layout.
   */
  @NonNull
  public final PlayerPrepareView prepareView;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Price and original price are separate TextViews, so each one can be set or styled
   * independently.
   */
  @NonNull
  public final TextView tvCourseOriginalPrice;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvStatsStudyNum;

  /**
   * Parameters are in alphabetical field-name order. The subclass has to match this order exactly,
   * because each position is assigned to the field with the same name.
   */
  protected LayoutItemAutoPlayCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout clCourse, CardView cvVideoContainer,
      RImageView ivUserAvatar1, RImageView ivUserAvatar2, RImageView ivUserAvatar3,
      RImageView ivUserAvatarMore, PlayerPrepareView prepareView, TextView tvCourseName,
      TextView tvCourseOriginalPrice, TextView tvCoursePrice, TextView tvStatsStudyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourse = clCourse;
    this.cvVideoContainer = cvVideoContainer;
    this.ivUserAvatar1 = ivUserAvatar1;
    this.ivUserAvatar2 = ivUserAvatar2;
    this.ivUserAvatar3 = ivUserAvatar3;
    this.ivUserAvatarMore = ivUserAvatarMore;
    this.prepareView = prepareView;
    this.tvCourseName = tvCourseName;
    this.tvCourseOriginalPrice = tvCourseOriginalPrice;
    this.tvCoursePrice = tvCoursePrice;
    this.tvStatsStudyNum = tvStatsStudyNum;
  }

  @NonNull
  public static LayoutItemAutoPlayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that carries the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAutoPlayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates layout_item_auto_play_course and returns the binding instance created
    // for it.
    return ViewDataBinding.<LayoutItemAutoPlayCourseBinding>inflateInternal(inflater, R.layout.layout_item_auto_play_course, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAutoPlayCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAutoPlayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root is returned detached and XML root
    // layout parameters are not applied.
    return ViewDataBinding.<LayoutItemAutoPlayCourseBinding>inflateInternal(inflater, R.layout.layout_item_auto_play_course, null, false, component);
  }

  public static LayoutItemAutoPlayCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAutoPlayCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to this type to succeed.
    return (LayoutItemAutoPlayCourseBinding)bind(component, view, R.layout.layout_item_auto_play_course);
  }
}
