/*
 * Declares the view handles for the version three part-time application screen, along with its
 * inflate and bind factories. One field, layoutError, is itself a binding for an included error
 * layout from lib_common rather than a plain view, so callers reach that layout's views through
 * it. The factories send every call through ViewDataBinding with the activity_part_time_apply_v3
 * layout id. When the caller gives no component, they supply DataBindingUtil's default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.databinding.CommonLayoutErrorBinding;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class ActivityPartTimeApplyV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CheckBox cbPartTimeTerms;

  @NonNull
  public final ImageView ivPartTimeOpen;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  /**
   * Child binding for the included common_layout_error. The subclass registers it as a contained
   * binding, so its rebinds and lifecycle owner follow this one.
   */
  @NonNull
  public final CommonLayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout layoutPartTimeOpen;

  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvPartTimeTerms;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Typed as ImageView, and the subclass casts the view mapped for this id to ImageView, so the
   * layout element with that id must be one.
   */
  @NonNull
  public final ImageView viewStub;

  /**
   * Parameters arrive in the order the subclass passes them, each cast from a slot of the mapped
   * bindings array, so the order here and there must match.
   */
  protected ActivityPartTimeApplyV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreementText, CheckBox cbPartTimeTerms,
      ImageView ivPartTimeOpen, ImageView ivPoster, ImageView ivTitleBarNavBack,
      CommonLayoutErrorBinding layoutError, LinearLayout layoutPartTimeOpen,
      ResizeLinearLayout layoutRoot, ProgressBar pbLoading, TextView tvPartTimeTerms,
      TextView tvTitleBarTitle, ImageView viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.cbPartTimeTerms = cbPartTimeTerms;
    this.ivPartTimeOpen = ivPartTimeOpen;
    this.ivPoster = ivPoster;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutError = layoutError;
    this.layoutPartTimeOpen = layoutPartTimeOpen;
    this.layoutRoot = layoutRoot;
    this.pbLoading = pbLoading;
    this.tvPartTimeTerms = tvPartTimeTerms;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewStub = viewStub;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPartTimeApplyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeApplyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartTimeApplyV3Binding>inflateInternal(inflater, R.layout.activity_part_time_apply_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityPartTimeApplyV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeApplyV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartTimeApplyV3Binding>inflateInternal(inflater, R.layout.activity_part_time_apply_v3, null, false, component);
  }

  /**
   * Binds a view of this layout that already exists, instead of inflating one.
   */
  public static ActivityPartTimeApplyV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartTimeApplyV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout id and casts the result to this type.
    return (ActivityPartTimeApplyV3Binding)bind(component, view, R.layout.activity_part_time_apply_v3);
  }
}
