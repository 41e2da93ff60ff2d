/*
 * Gives typed access to the views of the study_fragment_study_v6 layout: three action icons, a top
 * LinearLayout, a TabLayout and a ViewPager2. Callers get an instance from inflate, which builds
 * the view tree from the layout, or from bind, which wraps a view that is already inflated. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. The concrete subclass finds the views and gives them to the protected
 * constructor, which keeps them in final public fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.module_study.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.study_fragment_study_v6.
 */
public abstract class StudyFragmentStudyV6Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionCustomerService;

  @NonNull
  public final ImageView ivActionSearch;

  @NonNull
  public final ImageView ivActionStudyTarget;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout studyTabLayout;

  @NonNull
  public final ViewPager2 studyViewpager;

  /**
   * Receives views already located in the inflated tree and stores each in a final field.
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the subclass passes 0.
   */
  protected StudyFragmentStudyV6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionCustomerService,
      ImageView ivActionSearch,
      ImageView ivActionStudyTarget,
      LinearLayout llTop,
      TabLayout studyTabLayout,
      ViewPager2 studyViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionCustomerService = ivActionCustomerService;
    this.ivActionSearch = ivActionSearch;
    this.ivActionStudyTarget = ivActionStudyTarget;
    this.llTop = llTop;
    this.studyTabLayout = studyTabLayout;
    this.studyViewpager = studyViewpager;
  }

  @NonNull
  public static StudyFragmentStudyV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this call behave like the four-argument overload with
    // DataBindingUtil's app-wide setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentStudyV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through the given inflater and returns its binding.
    // When attachToRoot is false, root only supplies layout parameters and the new view stays
    // detached.
    return ViewDataBinding.<StudyFragmentStudyV6Binding>inflateInternal(inflater, R.layout.study_fragment_study_v6, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentStudyV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentStudyV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent and no layout parameters
    // from a container, so the caller must add it to one.
    return ViewDataBinding.<StudyFragmentStudyV6Binding>inflateInternal(inflater, R.layout.study_fragment_study_v6, null, false, component);
  }

  public static StudyFragmentStudyV6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentStudyV6Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast to this
    // type depends on that id matching.
    return (StudyFragmentStudyV6Binding)bind(component, view, R.layout.study_fragment_study_v6);
  }
}
