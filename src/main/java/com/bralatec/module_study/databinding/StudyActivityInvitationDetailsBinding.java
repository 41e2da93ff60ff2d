/*
 * Abstract binding for the invitation details screen. It holds three views — a TabLayout, a
 * ViewPager2 and the top bar — as non-null final fields. Each inflate overload leads to
 * inflateInternal with R.layout.study_activity_invitation_details. bind adopts a view that was
 * already inflated from that layout. The overloads that omit the component pass the default
 * component from DataBindingUtil.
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

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityInvitationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Called by a subclass once it has located the three views. The local field count is handed
   * straight to ViewDataBinding.
   */
  protected StudyActivityInvitationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewpager,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only shapes its
    // layout parameters.
    return ViewDataBinding.<StudyActivityInvitationDetailsBinding>inflateInternal(inflater, R.layout.study_activity_invitation_details, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<StudyActivityInvitationDetailsBinding>inflateInternal(inflater, R.layout.study_activity_invitation_details, null, false, component);
  }

  @NonNull
  public static StudyActivityInvitationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityInvitationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view, cast to this type; view must be the root of the details
    // layout.
    return (StudyActivityInvitationDetailsBinding)bind(component, view, R.layout.study_activity_invitation_details);
  }
}
