/*
 * Typed view holder for the study-room live-over layout. It has eleven final view fields,
 * including the ConstraintLayout root as rclLiveOverRoot, plus static inflate and bind entry
 * points. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, bind
 * wraps an already inflated view, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). LayoutStudyRoomLiveOverBindingImpl assigns the fields
 * from the mapped view tree.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class LayoutStudyRoomLiveOverBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCloseAc;

  @NonNull
  public final ImageView ivLiveOver;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Unlike the other fields, this is the layout's root view; it takes slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout rclLiveOverRoot;

  @NonNull
  public final TextView tvCountContent;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvOverTitle;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewBaseLine;

  /**
   * Parameters run in field-name order, which differs from the order of views in the layout. The
   * subclass must pass each slot to the matching parameter, because views of the same type, such
   * as the five TextViews, would swap silently if mismatched.
   */
  protected LayoutStudyRoomLiveOverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCloseAc, ImageView ivLiveOver, LinearLayout llCount,
      LinearLayout llTime, ConstraintLayout rclLiveOverRoot, TextView tvCountContent,
      TextView tvCountTitle, TextView tvOverTitle, TextView tvTimeContent, TextView tvTimeTitle,
      View viewBaseLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseAc = ivCloseAc;
    this.ivLiveOver = ivLiveOver;
    this.llCount = llCount;
    this.llTime = llTime;
    this.rclLiveOverRoot = rclLiveOverRoot;
    this.tvCountContent = tvCountContent;
    this.tvCountTitle = tvCountTitle;
    this.tvOverTitle = tvOverTitle;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTitle = tvTimeTitle;
    this.viewBaseLine = viewBaseLine;
  }

  @NonNull
  public static LayoutStudyRoomLiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params to the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudyRoomLiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyRoomLiveOverBinding>inflateInternal(inflater, R.layout.layout_study_room_live_over, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStudyRoomLiveOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudyRoomLiveOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyRoomLiveOverBinding>inflateInternal(inflater, R.layout.layout_study_room_live_over, null, false, component);
  }

  public static LayoutStudyRoomLiveOverBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStudyRoomLiveOverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, using this layout's id.
    return (LayoutStudyRoomLiveOverBinding)bind(component, view, R.layout.layout_study_room_live_over);
  }
}
