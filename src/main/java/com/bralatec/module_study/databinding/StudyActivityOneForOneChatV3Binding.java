/*
 * Declares the two view fields of the study_activity_one_for_one_chat_v3 layout, a TabLayout and a
 * ViewPager2, plus static factories that inflate the layout or bind an existing view. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated ones. Those deprecated overloads reach inflateInternal or ViewDataBinding.bind with
 * the layout id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.module_study.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.study_activity_one_for_one_chat_v3.
 */
public abstract class StudyActivityOneForOneChatV3Binding extends ViewDataBinding {
  /**
   * Both fields are final and receive whatever views the subclass passes to the constructor, in
   * tabLayout, viewpager order.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  protected StudyActivityOneForOneChatV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static StudyActivityOneForOneChatV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityOneForOneChatV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation for this layout id is delegated to ViewDataBinding; the type argument fixes the
    // return type without a cast.
    return ViewDataBinding.<StudyActivityOneForOneChatV3Binding>inflateInternal(inflater, R.layout.study_activity_one_for_one_chat_v3, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityOneForOneChatV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityOneForOneChatV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false.
    return ViewDataBinding.<StudyActivityOneForOneChatV3Binding>inflateInternal(inflater, R.layout.study_activity_one_for_one_chat_v3, null, false, component);
  }

  public static StudyActivityOneForOneChatV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityOneForOneChatV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the chat v3 layout.
    return (StudyActivityOneForOneChatV3Binding)bind(component, view, R.layout.study_activity_one_for_one_chat_v3);
  }
}
