/*
 * Gives typed access to two FrameLayouts of the study_fragment_group_chat layout, clRoot and
 * fragmentContainer. Instances come from the static inflate methods, which inflate
 * R.layout.study_fragment_group_chat through ViewDataBinding, or from bind on an already inflated
 * view. Overloads without a component use DataBindingUtil's default.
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

public abstract class StudyFragmentGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Both view parameters are FrameLayouts, so the compiler cannot catch them being swapped; a
   * subclass must pass clRoot first and fragmentContainer second.
   */
  protected StudyFragmentGroupChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clRoot, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static StudyFragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentGroupChatBinding>inflateInternal(inflater, R.layout.study_fragment_group_chat, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment: the root view is returned detached.
    return ViewDataBinding.<StudyFragmentGroupChatBinding>inflateInternal(inflater, R.layout.study_fragment_group_chat, null, false, component);
  }

  public static StudyFragmentGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentGroupChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from study_fragment_group_chat.
    return (StudyFragmentGroupChatBinding)bind(component, view, R.layout.study_fragment_group_chat);
  }
}
