/*
 * Holds typed references to the four views of the study_activity_word_collection layout. It builds
 * them either by inflating that layout or by attaching to a view already inflated from it. The
 * overloads without a component argument look up DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.module_study.R;

public abstract class StudyActivityWordCollectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * A subclass supplies the views here; the component and local field count go to ViewDataBinding
   * unchanged, and the final fields are never reassigned.
   */
  protected StudyActivityWordCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTop, ImageView ivReturn, TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTop = flTop;
    this.ivReturn = ivReturn;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static StudyActivityWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordCollectionBinding>inflateInternal(inflater, R.layout.study_activity_word_collection, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityWordCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityWordCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<StudyActivityWordCollectionBinding>inflateInternal(inflater, R.layout.study_activity_word_collection, null, false, component);
  }

  public static StudyActivityWordCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityWordCollectionBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Expects a view inflated from study_activity_word_collection; the binding found for that
    // layout id is cast to this type.
    return (StudyActivityWordCollectionBinding)bind(component, view, R.layout.study_activity_word_collection);
  }
}
