/*
 * Gives typed access to the views of the video_fragment_fav_drama_lines layout, so callers reach
 * each view through a field instead of looking it up by id. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id,
 * and the binding instance comes back from that call. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the longer ones. The constructor stores
 * each view it is given in a final field once, which ties an instance to a single inflated view
 * tree.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.RingView;
import com.bralatec.module_video.R;

/**
 * Abstract, with VideoFragmentFavDramaLinesBindingImpl supplying the views and the rebind cycle;
 * callers hold instances through this type, which is what every factory method returns.
 */
public abstract class VideoFragmentFavDramaLinesBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass passes bindings[0], the slot that mapBindings reserves
   * for the root.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivActionPlayOriginal;

  @NonNull
  public final ImageView ivActionPlayRecord;

  @NonNull
  public final ImageView ivActionRecord;

  @NonNull
  public final ImageView ivKeyWords;

  @NonNull
  public final LinearLayout layoutActionPlayOriginal;

  @NonNull
  public final LinearLayout layoutActionPlayRecord;

  @NonNull
  public final LinearLayout layoutActionRecord;

  /**
   * Holds the recording controls; a layout with a different root, layoutLinesActionContainer in
   * place of this and no root field, has its own binding class.
   */
  @NonNull
  public final RConstraintLayout layoutBottomActionContainer;

  @NonNull
  public final RLinearLayout layoutKeyWords;

  @NonNull
  public final RelativeLayout rlActionPlayOriginal;

  @NonNull
  public final RelativeLayout rlActionPlayRecord;

  @NonNull
  public final RelativeLayout rlActionRecord;

  @NonNull
  public final FixedRecyclerView rvDramaLines;

  @NonNull
  public final Space spaceKeyWords;

  @NonNull
  public final TextView tvActionCloseActionBar;

  @NonNull
  public final TextView tvActionPlayOriginal;

  @NonNull
  public final TextView tvActionPlayRecord;

  @NonNull
  public final TextView tvActionRecord;

  @NonNull
  public final TextView tvKeyWords;

  @NonNull
  public final TextView tvRecordingHint;

  @NonNull
  public final RingView viewActionPlayRecordRing;

  @NonNull
  public final RView viewActionRecordRing;

  /**
   * _localFieldCount is how many observable fields the binding watches, and the subclass passes 0.
   * Views are stored exactly as passed, so the argument order is the only link between a field and
   * its view: two swapped views of the same type would bind silently to the wrong fields.
   */
  protected VideoFragmentFavDramaLinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivActionPlayOriginal,
      ImageView ivActionPlayRecord, ImageView ivActionRecord, ImageView ivKeyWords,
      LinearLayout layoutActionPlayOriginal, LinearLayout layoutActionPlayRecord,
      LinearLayout layoutActionRecord, RConstraintLayout layoutBottomActionContainer,
      RLinearLayout layoutKeyWords, RelativeLayout rlActionPlayOriginal,
      RelativeLayout rlActionPlayRecord, RelativeLayout rlActionRecord,
      FixedRecyclerView rvDramaLines, Space spaceKeyWords, TextView tvActionCloseActionBar,
      TextView tvActionPlayOriginal, TextView tvActionPlayRecord, TextView tvActionRecord,
      TextView tvKeyWords, TextView tvRecordingHint, RingView viewActionPlayRecordRing,
      RView viewActionRecordRing) {
    // The superclass keeps the root and the binding component; the field assignments below depend
    // on nothing it sets up.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivActionPlayOriginal = ivActionPlayOriginal;
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivKeyWords = ivKeyWords;
    this.layoutActionPlayOriginal = layoutActionPlayOriginal;
    this.layoutActionPlayRecord = layoutActionPlayRecord;
    this.layoutActionRecord = layoutActionRecord;
    this.layoutBottomActionContainer = layoutBottomActionContainer;
    this.layoutKeyWords = layoutKeyWords;
    this.rlActionPlayOriginal = rlActionPlayOriginal;
    this.rlActionPlayRecord = rlActionPlayRecord;
    this.rlActionRecord = rlActionRecord;
    this.rvDramaLines = rvDramaLines;
    this.spaceKeyWords = spaceKeyWords;
    this.tvActionCloseActionBar = tvActionCloseActionBar;
    this.tvActionPlayOriginal = tvActionPlayOriginal;
    this.tvActionPlayRecord = tvActionPlayRecord;
    this.tvActionRecord = tvActionRecord;
    this.tvKeyWords = tvKeyWords;
    this.tvRecordingHint = tvRecordingHint;
    this.viewActionPlayRecordRing = viewActionPlayRecordRing;
    this.viewActionRecordRing = viewActionRecordRing;
  }

  /**
   * Follows LayoutInflater's rules: with attachToRoot true the tree is added to root, and with
   * false root only supplies layout params. For example, a fragment's onCreateView would pass its
   * container and false.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; the type argument only
    // fixes the return type.
    return ViewDataBinding.<VideoFragmentFavDramaLinesBinding>inflateInternal(inflater, R.layout.video_fragment_fav_drama_lines, root, attachToRoot, component);
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false match the one-argument inflate, so both paths give the same unattached
    // tree.
    return ViewDataBinding.<VideoFragmentFavDramaLinesBinding>inflateInternal(inflater, R.layout.video_fragment_fav_drama_lines, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout; the view passed must be that layout's
   * root.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from video_fragment_fav_drama_lines,
    // because the superclass bind chooses the binding by that layout id.
    return (VideoFragmentFavDramaLinesBinding)bind(component, view, R.layout.video_fragment_fav_drama_lines);
  }
}
