/*
 * Declares typed handles for the views of the course picker layout, plus static factories that
 * either inflate that layout or attach to a copy that is already inflated. Every inflate and bind
 * overload ends in ViewDataBinding. It looks up the concrete subclass for
 * R.layout.study_activity_course_picker and passes the views it finds to the protected
 * constructor. The overloads that take no component fill in DataBindingUtil's default component,
 * so callers normally use those.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.RClearEditText;
import com.bralatec.module_study.R;

public abstract class StudyActivityCoursePickerBinding extends ViewDataBinding {
  @NonNull
  public final RClearEditText etSearchView;

  @NonNull
  public final ImageView ivCommonSearch;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final LinearLayoutCompat layoutCourseContainer;

  @NonNull
  public final LinearLayout layoutSearchContainer;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final SlidingScaleTabLayout tabTitle;

  @NonNull
  public final ImageView tvCommonBack;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final FixedViewPager viewPager;

  /**
   * Receives each view already found in the inflated tree and stores it once. The fields are final
   * and annotated non-null, but nothing here checks that a subclass passes real views.
   */
  protected StudyActivityCoursePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RClearEditText etSearchView, ImageView ivCommonSearch,
      LinearLayoutCompat layoutContainerParent, LinearLayoutCompat layoutCourseContainer,
      LinearLayout layoutSearchContainer, RecyclerView searchRecyclerView,
      SmartRefreshLayout searchRefreshLayout, SlidingScaleTabLayout tabTitle,
      ImageView tvCommonBack, TextView tvCommonTitle, FixedViewPager viewPager) {
    // The local field count tells the base class how many observed slots to reserve. The layout's
    // root view gets no field here and is reached through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchView = etSearchView;
    this.ivCommonSearch = ivCommonSearch;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutCourseContainer = layoutCourseContainer;
    this.layoutSearchContainer = layoutSearchContainer;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRefreshLayout = searchRefreshLayout;
    this.tabTitle = tabTitle;
    this.tvCommonBack = tvCommonBack;
    this.tvCommonTitle = tvCommonTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static StudyActivityCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated because it takes an explicit component. The layout id alone decides which
    // concrete binding class is built.
    return ViewDataBinding.<StudyActivityCoursePickerBinding>inflateInternal(inflater, R.layout.study_activity_course_picker, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityCoursePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view has no parent until the caller adds it
    // to a container.
    return ViewDataBinding.<StudyActivityCoursePickerBinding>inflateInternal(inflater, R.layout.study_activity_course_picker, null, false, component);
  }

  @NonNull
  public static StudyActivityCoursePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityCoursePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of an inflated study_activity_course_picker tree. The cast
    // relies on that layout id mapping to this class.
    return (StudyActivityCoursePickerBinding)bind(component, view, R.layout.study_activity_course_picker);
  }
}
