/*
 * Exposes the two views of the study_activity_study_challenge layout, a FrameLayout and a
 * WidgetTopBar, along with the static calls that produce a binding for it. The inflate overloads
 * build a new view tree from the layout resource, and the bind overloads wrap one that already
 * exists. The short public forms fetch the default DataBindingComponent and pass it to the
 * deprecated forms that take an explicit component, and all of them use the same layout id.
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

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityStudyChallengeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Stores both views once in final fields and passes _localFieldCount to ViewDataBinding for its
   * observed-field table.
   */
  protected StudyActivityStudyChallengeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityStudyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityStudyChallengeBinding>inflateInternal(inflater, R.layout.study_activity_study_challenge, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityStudyChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityStudyChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no container and the
    // caller must add it.
    return ViewDataBinding.<StudyActivityStudyChallengeBinding>inflateInternal(inflater, R.layout.study_activity_study_challenge, null, false, component);
  }

  public static StudyActivityStudyChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityStudyChallengeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityStudyChallengeBinding)bind(component, view, R.layout.study_activity_study_challenge);
  }
}
