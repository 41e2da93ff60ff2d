/*
 * Declares the typed handle for the study_show_join_group_info layout: eight public final view
 * fields plus static factories. The factories either inflate the layout or wrap a view that is
 * already inflated. Every inflate overload ends in inflateInternal with this layout id, and both
 * bind overloads go through ViewDataBinding.bind. A concrete subclass finds the views in the
 * inflated tree and passes them into the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.NinePatchAvatarView;
import com.bralatec.module_study.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Binding for R.layout.study_show_join_group_info.
 */
public abstract class StudyShowJoinGroupInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final NinePatchAvatarView ivGroupPhoto;

  @NonNull
  public final ImageView ivGroupPhotoCover;

  @NonNull
  public final RConstraintLayout rclRoot;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvJoinGroupContent;

  @NonNull
  public final TextView tvJoinGroupTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewForJoin;

  /**
   * _localFieldCount sizes the superclass's table of observed fields. The views arrive already
   * cast by the caller.
   */
  protected StudyShowJoinGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAnim,
      NinePatchAvatarView ivGroupPhoto,
      ImageView ivGroupPhotoCover,
      RConstraintLayout rclRoot,
      TextView tvJoin,
      TextView tvJoinGroupContent,
      TextView tvJoinGroupTitle,
      View viewForJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnim = ivAnim;
    this.ivGroupPhoto = ivGroupPhoto;
    this.ivGroupPhotoCover = ivGroupPhotoCover;
    this.rclRoot = rclRoot;
    this.tvJoin = tvJoin;
    this.tvJoinGroupContent = tvJoinGroupContent;
    this.tvJoinGroupTitle = tvJoinGroupTitle;
    this.viewForJoin = viewForJoin;
  }

  @NonNull
  public static StudyShowJoinGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyShowJoinGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<StudyShowJoinGroupInfoBinding>inflateInternal(inflater, R.layout.study_show_join_group_info, root, attachToRoot, component);
  }

  @NonNull
  public static StudyShowJoinGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated detached, without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyShowJoinGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, matching the one-argument overload.
    return ViewDataBinding.<StudyShowJoinGroupInfoBinding>inflateInternal(inflater, R.layout.study_show_join_group_info, null, false, component);
  }

  public static StudyShowJoinGroupInfoBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyShowJoinGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
    // is cast to this type.
    return (StudyShowJoinGroupInfoBinding)bind(component, view, R.layout.study_show_join_group_info);
  }
}
