/*
 * Declares the view handles for the part-time application result screen and the factory methods
 * that create them. Each public field holds one view from the activity_part_time_apply_result
 * layout and is set once by the constructor. The static inflate and bind methods never construct
 * the object directly. They go through ViewDataBinding, which builds the concrete binding
 * registered for that layout id. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to the deprecated overloads that take one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class ActivityPartTimeApplyResultBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, so it keeps pointing at the
   * same view for the binding's whole life.
   */
  @NonNull
  public final FrameLayout fraTitleBar;

  @NonNull
  public final ImageView ivApplyResultStatusIcon;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final RLinearLayout layoutApplyInProgressOrFailure;

  @NonNull
  public final LinearLayoutCompat layoutApplyResultMessage;

  @NonNull
  public final ScrollView layoutApplySuccess;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final RTextView tvActionOkForSuccess;

  @NonNull
  public final RTextView tvApplyResultMessage;

  @NonNull
  public final RTextView tvApplyResultStatusAction;

  @NonNull
  public final TextView tvApplyResultStatusContent;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final RTextView tvPartTimeExp;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Takes the views in a fixed order that the subclass passes by position, each cast from a slot
   * of the mapped bindings array. Reordering a parameter here without changing the subclass would
   * put the wrong view in a field or make the cast fail.
   */
  protected ActivityPartTimeApplyResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fraTitleBar, ImageView ivApplyResultStatusIcon,
      ImageView ivBarCode, RLinearLayout layoutApplyInProgressOrFailure,
      LinearLayoutCompat layoutApplyResultMessage, ScrollView layoutApplySuccess,
      FrameLayout layoutContentContainer, RTextView tvActionOkForSuccess,
      RTextView tvApplyResultMessage, RTextView tvApplyResultStatusAction,
      TextView tvApplyResultStatusContent, TextView tvInvitationCode, RTextView tvPartTimeExp,
      WidgetTopBar widgetTopBar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // concrete subclass for this layout passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.fraTitleBar = fraTitleBar;
    this.ivApplyResultStatusIcon = ivApplyResultStatusIcon;
    this.ivBarCode = ivBarCode;
    this.layoutApplyInProgressOrFailure = layoutApplyInProgressOrFailure;
    this.layoutApplyResultMessage = layoutApplyResultMessage;
    this.layoutApplySuccess = layoutApplySuccess;
    this.layoutContentContainer = layoutContentContainer;
    this.tvActionOkForSuccess = tvActionOkForSuccess;
    this.tvApplyResultMessage = tvApplyResultMessage;
    this.tvApplyResultStatusAction = tvApplyResultStatusAction;
    this.tvApplyResultStatusContent = tvApplyResultStatusContent;
    this.tvInvitationCode = tvInvitationCode;
    this.tvPartTimeExp = tvPartTimeExp;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Inflates the layout into root using the default binding component, attaching it only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityPartTimeApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for the inflated root, cast to
    // this type.
    return ViewDataBinding.<ActivityPartTimeApplyResultBinding>inflateInternal(inflater, R.layout.activity_part_time_apply_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is neither attached nor given a container's
   * layout params.
   */
  @NonNull
  public static ActivityPartTimeApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeApplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartTimeApplyResultBinding>inflateInternal(inflater, R.layout.activity_part_time_apply_result, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static ActivityPartTimeApplyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartTimeApplyResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout id so the binding for that layout is returned,
    // then casts it to this type.
    return (ActivityPartTimeApplyResultBinding)bind(component, view, R.layout.activity_part_time_apply_result);
  }
}
