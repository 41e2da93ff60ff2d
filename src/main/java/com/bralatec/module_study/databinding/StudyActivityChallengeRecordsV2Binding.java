/*
 * Holds typed references to five views of the study_activity_challenge_records_v2 layout, among
 * them a TabLayout, a ChildViewPager and a WidgetTopBar, and offers the static inflate and bind
 * entry points for it. Each entry point passes that layout id to ViewDataBinding, and the returned
 * instance receives its views through the protected constructor. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityChallengeRecordsV2Binding extends ViewDataBinding {
  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ImageView, not TextView, whatever the prefix suggests.
   */
  @NonNull
  public final ImageView tvTabUnderBg;

  @NonNull
  public final ChildViewPager viewPager;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The super constructor gets the component, root and observed-field count first. The views are
   * then stored in parameter order, which a subclass must follow.
   */
  protected StudyActivityChallengeRecordsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RadiusCardView radiusCardViewHome, TabLayout tabLayout,
      ImageView tvTabUnderBg, ChildViewPager viewPager, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radiusCardViewHome = radiusCardViewHome;
    this.tabLayout = tabLayout;
    this.tvTabUnderBg = tvTabUnderBg;
    this.viewPager = viewPager;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Uses the default component, and with attachToRoot true the view is also added to root.
   */
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChallengeRecordsV2Binding>inflateInternal(inflater, R.layout.study_activity_challenge_records_v2, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false through the overload below, so the caller attaches the result.
   */
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChallengeRecordsV2Binding>inflateInternal(inflater, R.layout.study_activity_challenge_records_v2, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the layout id selecting this binding type.
   */
  @Deprecated
  @NonNull
  public static StudyActivityChallengeRecordsV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityChallengeRecordsV2Binding)bind(component, view, R.layout.study_activity_challenge_records_v2);
  }
}
