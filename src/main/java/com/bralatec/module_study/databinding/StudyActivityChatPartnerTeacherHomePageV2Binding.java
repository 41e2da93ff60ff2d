/*
 * Gives typed access to the one FrameLayout that the class exposes from the
 * study_activity_chat_partner_teacher_home_page_v2 layout. The static inflate and bind overloads
 * differ only in whether they take a parent, an attach flag and a binding component. The shorter
 * overloads fill in DataBindingUtil's default component and delegate. Every route reaches
 * inflateInternal or bind with the same layout id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyActivityChatPartnerTeacherHomePageV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected StudyActivityChatPartnerTeacherHomePageV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherHomePageV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChatPartnerTeacherHomePageV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent at once; with false, parent
    // only supplies layout parameters and the caller attaches the root later.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherHomePageV2Binding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_home_page_v2, parent, attachToParent, component);
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherHomePageV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChatPartnerTeacherHomePageV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChatPartnerTeacherHomePageV2Binding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_home_page_v2, null, false, component);
  }

  public static StudyActivityChatPartnerTeacherHomePageV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityChatPartnerTeacherHomePageV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityChatPartnerTeacherHomePageV2Binding)bind(component, view, R.layout.study_activity_chat_partner_teacher_home_page_v2);
  }
}
