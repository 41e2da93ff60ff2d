/*
 * Provides fields for the RecyclerView and SmartRefreshLayout of the
 * study_fragment_courses_detail_introduce_v2 layout. Callers obtain it from one of the static
 * inflate methods or from bind on an existing view. Each shorter overload fills in
 * DataBindingUtil's default component and forwards to a longer one. The longest ones hand
 * R.layout.study_fragment_courses_detail_introduce_v2 to ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentCoursesDetailIntroduceV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only subclasses can call this protected constructor. Both views must already be located, since
   * the fields are final and cannot be filled in later.
   */
  protected StudyFragmentCoursesDetailIntroduceV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentCoursesDetailIntroduceV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCoursesDetailIntroduceV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root immediately. With false, root, if
    // given, only supplies layout parameters for the layout's root view.
    return ViewDataBinding.<StudyFragmentCoursesDetailIntroduceV2Binding>inflateInternal(inflater, R.layout.study_fragment_courses_detail_introduce_v2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentCoursesDetailIntroduceV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentCoursesDetailIntroduceV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentCoursesDetailIntroduceV2Binding>inflateInternal(inflater, R.layout.study_fragment_courses_detail_introduce_v2, null, false, component);
  }

  public static StudyFragmentCoursesDetailIntroduceV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentCoursesDetailIntroduceV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Use for a view tree that was inflated from this layout without a binding; the cast assumes
    // that layout.
    return (StudyFragmentCoursesDetailIntroduceV2Binding)bind(component, view, R.layout.study_fragment_courses_detail_introduce_v2);
  }
}
