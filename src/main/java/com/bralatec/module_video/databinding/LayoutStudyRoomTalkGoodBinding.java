/*
 * Gives typed access to the views of the layout_study_room_talk_good layout, building the binding
 * either by inflating the layout or by attaching to a view already inflated from it. Every static
 * factory ends in the ViewDataBinding inflate or bind entry points keyed by this layout id. Those
 * entry points build the concrete subclass, which passes its views to the protected constructor.
 * The ten view fields are final and hold no variables or observed state, so callers only read
 * them.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_video.R;

public abstract class LayoutStudyRoomTalkGoodBinding extends ViewDataBinding {
  @NonNull
  public final RImageView ivBg;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RConstraintLayout rclRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView studyTvApplyCount;

  @NonNull
  public final RTextView tvApply;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewClick;

  /**
   * Stores each view as given. The concrete subclass passes them cast from its mapped-view array
   * in exactly this parameter order, so reordering these parameters means reordering that call as
   * well.
   */
  protected LayoutStudyRoomTalkGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RImageView ivBg, ImageView ivCloseDialog, RConstraintLayout rclRoot, RecyclerView recyclerView,
      RTextView studyTvApplyCount, RTextView tvApply, TextView tvOriginalPrice, TextView tvPrice,
      TextView tvTitle, View viewClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivCloseDialog = ivCloseDialog;
    this.rclRoot = rclRoot;
    this.recyclerView = recyclerView;
    this.studyTvApplyCount = studyTvApplyCount;
    this.tvApply = tvApply;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewClick = viewClick;
  }

  /**
   * Uses the default component, which is null unless one was installed through DataBindingUtil.
   * With a non-null root and attachToRoot false, root only supplies layout parameters, and the
   * caller must add the view itself.
   */
  public static LayoutStudyRoomTalkGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudyRoomTalkGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyRoomTalkGoodBinding>inflateInternal(inflater, R.layout.layout_study_room_talk_good, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's own root layout parameters are not applied and the
   * view is attached nowhere.
   */
  @NonNull
  public static LayoutStudyRoomTalkGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudyRoomTalkGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyRoomTalkGoodBinding>inflateInternal(inflater, R.layout.layout_study_room_talk_good, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast in the
   * two-argument overload holds because the lookup is keyed by this layout id.
   */
  public static LayoutStudyRoomTalkGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStudyRoomTalkGoodBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStudyRoomTalkGoodBinding)bind(component, view, R.layout.layout_study_room_talk_good);
  }
}
