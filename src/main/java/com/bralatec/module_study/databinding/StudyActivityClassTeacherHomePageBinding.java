/*
 * Exposes sixteen views of the study_activity_class_teacher_home_page layout as typed final
 * fields. These are an avatar, a name text and icon, four tag LinearLayouts each paired with an
 * RTextView, an RConstraintLayout, a TabLayout with a ViewPager2, a LinearLayout named
 * studyLoadSirView and a WidgetTopBar. Inflation or binding goes through the static overloads,
 * which always pass this layout's resource id. The implementation subclass supplies every field
 * through the protected constructor in a fixed parameter order.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityClassTeacherHomePageBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout studyConTopCorner;

  @NonNull
  public final RImageView studyIvAvatar;

  @NonNull
  public final ImageView studyIvNameIcon;

  @NonNull
  public final LinearLayout studyLoadSirView;

  @NonNull
  public final ViewPager2 studyPager;

  @NonNull
  public final TabLayout studyTab;

  @NonNull
  public final TextView studyTvName;

  /**
   * studyTvTag1 to studyTvTag4 are LinearLayouts, while tvStudyTvTag1 to tvStudyTvTag4 below are
   * RTextViews matched by number; the names differ only by the tv prefix, so take care to pick the
   * right one.
   */
  @NonNull
  public final LinearLayout studyTvTag1;

  @NonNull
  public final LinearLayout studyTvTag2;

  @NonNull
  public final LinearLayout studyTvTag3;

  @NonNull
  public final LinearLayout studyTvTag4;

  @NonNull
  public final RTextView tvStudyTvTag1;

  @NonNull
  public final RTextView tvStudyTvTag2;

  @NonNull
  public final RTextView tvStudyTvTag3;

  @NonNull
  public final RTextView tvStudyTvTag4;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The parameter order differs from the order in which the views are found in the layout. The
   * subclass casts each slot of its bindings array to fit this order, so adding or reordering a
   * parameter must be mirrored there.
   */
  protected StudyActivityClassTeacherHomePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout studyConTopCorner, RImageView studyIvAvatar,
      ImageView studyIvNameIcon, LinearLayout studyLoadSirView, ViewPager2 studyPager,
      TabLayout studyTab, TextView studyTvName, LinearLayout studyTvTag1, LinearLayout studyTvTag2,
      LinearLayout studyTvTag3, LinearLayout studyTvTag4, RTextView tvStudyTvTag1,
      RTextView tvStudyTvTag2, RTextView tvStudyTvTag3, RTextView tvStudyTvTag4,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyConTopCorner = studyConTopCorner;
    this.studyIvAvatar = studyIvAvatar;
    this.studyIvNameIcon = studyIvNameIcon;
    this.studyLoadSirView = studyLoadSirView;
    this.studyPager = studyPager;
    this.studyTab = studyTab;
    this.studyTvName = studyTvName;
    this.studyTvTag1 = studyTvTag1;
    this.studyTvTag2 = studyTvTag2;
    this.studyTvTag3 = studyTvTag3;
    this.studyTvTag4 = studyTvTag4;
    this.tvStudyTvTag1 = tvStudyTvTag1;
    this.tvStudyTvTag2 = tvStudyTvTag2;
    this.tvStudyTvTag3 = tvStudyTvTag3;
    this.tvStudyTvTag4 = tvStudyTvTag4;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityClassTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The overloads without a component resolve DataBindingUtil's default component and forward
    // it, so they behave like the deprecated variants called with that same component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityClassTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityClassTeacherHomePageBinding>inflateInternal(inflater, R.layout.study_activity_class_teacher_home_page, parent, attachToParent, component);
  }

  @NonNull
  public static StudyActivityClassTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityClassTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityClassTeacherHomePageBinding>inflateInternal(inflater, R.layout.study_activity_class_teacher_home_page, null, false, component);
  }

  public static StudyActivityClassTeacherHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityClassTeacherHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind inflates nothing; it maps an existing root view of this layout to its child views, and
    // the cast narrows the base type that the inherited helper returns.
    return (StudyActivityClassTeacherHomePageBinding)bind(component, view, R.layout.study_activity_class_teacher_home_page);
  }
}
