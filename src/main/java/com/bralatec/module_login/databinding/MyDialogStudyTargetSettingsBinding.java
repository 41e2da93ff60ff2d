/*
 * Declares the abstract data-binding class for the my_dialog_study_target_settings layout and
 * holds its four named child views as public final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout ID, and the bind overloads wrap a view that is
 * already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete instance is built by the data-binding
 * runtime, since this class is abstract and its constructor is protected.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class MyDialogStudyTargetSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout btnOk;

  @NonNull
  public final RecyclerView rvTarget;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCommentTotalNum;

  /**
   * Takes the views in a fixed order; two arguments are TextViews, so swapping tvCommentTitle and
   * tvCommentTotalNum would still compile but would bind the wrong views.
   */
  protected MyDialogStudyTargetSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout btnOk, RecyclerView rvTarget,
      TextView tvCommentTitle, TextView tvCommentTotalNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rvTarget = rvTarget;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentTotalNum = tvCommentTotalNum;
  }

  @NonNull
  public static MyDialogStudyTargetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogStudyTargetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the return type; the binding class that is actually
    // built is chosen by the layout ID.
    return ViewDataBinding.<MyDialogStudyTargetSettingsBinding>inflateInternal(inflater, R.layout.my_dialog_study_target_settings, root, attachToRoot, component);
  }

  @NonNull
  public static MyDialogStudyTargetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyDialogStudyTargetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<MyDialogStudyTargetSettingsBinding>inflateInternal(inflater, R.layout.my_dialog_study_target_settings, null, false, component);
  }

  public static MyDialogStudyTargetSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogStudyTargetSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from my_dialog_study_target_settings.
    return (MyDialogStudyTargetSettingsBinding)bind(component, view, R.layout.my_dialog_study_target_settings);
  }
}
