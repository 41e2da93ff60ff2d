/*
 * Holds the top LinearLayout, a FixedRecyclerView and a SmartRefreshLayout of the
 * study_fragment_famous_teacher layout. Its factory methods either inflate
 * R.layout.study_fragment_famous_teacher or bind an existing view, routing through
 * ViewDataBinding. Overloads that take no component fill in DataBindingUtil's default one before
 * delegating.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_study.R;

public abstract class StudyFragmentFamousTeacherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FixedRecyclerView rvModules;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Fields are final, so every view must be located before this constructor runs; none can be
   * attached later.
   */
  protected StudyFragmentFamousTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTop, FixedRecyclerView rvModules,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.rvModules = rvModules;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyFragmentFamousTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag straight through; the inflation itself happens in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentFamousTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentFamousTeacherBinding>inflateInternal(inflater, R.layout.study_fragment_famous_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentFamousTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentFamousTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the layout root's layout_* attributes are
    // not applied against any container.
    return ViewDataBinding.<StudyFragmentFamousTeacherBinding>inflateInternal(inflater, R.layout.study_fragment_famous_teacher, null, false, component);
  }

  public static StudyFragmentFamousTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentFamousTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind(component, view, layoutId) is ViewDataBinding's protected static helper; the cast to
    // this type assumes the view was inflated from study_fragment_famous_teacher.
    return (StudyFragmentFamousTeacherBinding)bind(component, view, R.layout.study_fragment_famous_teacher);
  }
}
