/*
 * Gives typed access to the views of the video_fragment_fav_drama_lines_fullscreen layout. It has
 * the same controls as the non-fullscreen binding, except that the root is not a field, the action
 * container is layoutLinesActionContainer, and there are no RelativeLayout wrappers around the
 * action icons. Every static factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view once in a final field.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * VideoFragmentFavDramaLinesFullscreenBindingImpl supplies the views and keeps the root in a
 * private field, so callers that need the root use getRoot().
 */
public abstract class VideoFragmentFavDramaLinesFullscreenBinding extends ViewDataBinding {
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

  @NonNull
  public final RLinearLayout layoutKeyWords;

  /**
   * Takes the place of the non-fullscreen layoutBottomActionContainer and holds the hint, close,
   * play and record controls.
   */
  @NonNull
  public final RConstraintLayout layoutLinesActionContainer;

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
   * Receives 0 for _localFieldCount from the subclass. Views are stored in argument order, so
   * swapping two arguments of the same type rebinds fields without any error.
   */
  protected VideoFragmentFavDramaLinesFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionPlayOriginal, ImageView ivActionPlayRecord,
      ImageView ivActionRecord, ImageView ivKeyWords, LinearLayout layoutActionPlayOriginal,
      LinearLayout layoutActionPlayRecord, LinearLayout layoutActionRecord,
      RLinearLayout layoutKeyWords, RConstraintLayout layoutLinesActionContainer,
      FixedRecyclerView rvDramaLines, Space spaceKeyWords, TextView tvActionCloseActionBar,
      TextView tvActionPlayOriginal, TextView tvActionPlayRecord, TextView tvActionRecord,
      TextView tvKeyWords, TextView tvRecordingHint, RingView viewActionPlayRecordRing,
      RView viewActionRecordRing) {
    // The superclass keeps the root and the component; the assignments after it need nothing else
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPlayOriginal = ivActionPlayOriginal;
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivKeyWords = ivKeyWords;
    this.layoutActionPlayOriginal = layoutActionPlayOriginal;
    this.layoutActionPlayRecord = layoutActionPlayRecord;
    this.layoutActionRecord = layoutActionRecord;
    this.layoutKeyWords = layoutKeyWords;
    this.layoutLinesActionContainer = layoutLinesActionContainer;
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
   * With attachToRoot false, root only lends layout params and the caller adds the view itself,
   * following LayoutInflater's rules.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so the one path through inflateInternal is kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id fixes which binding inflateInternal returns; the type argument only shapes the
    // result type.
    return ViewDataBinding.<VideoFragmentFavDramaLinesFullscreenBinding>inflateInternal(inflater, R.layout.video_fragment_fav_drama_lines_fullscreen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Ends up with a null root and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same as the three-argument form with a null root and false.
    return ViewDataBinding.<VideoFragmentFavDramaLinesFullscreenBinding>inflateInternal(inflater, R.layout.video_fragment_fav_drama_lines_fullscreen, null, false, component);
  }

  /**
   * For a view already inflated from the fullscreen layout; the view must be that layout's root.
   */
  @NonNull
  public static VideoFragmentFavDramaLinesFullscreenBinding bind(@NonNull View view) {
    // Passes the default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static VideoFragmentFavDramaLinesFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from video_fragment_fav_drama_lines_fullscreen; a view from
    // the non-fullscreen layout yields that layout's binding, and the cast then fails.
    return (VideoFragmentFavDramaLinesFullscreenBinding)bind(component, view, R.layout.video_fragment_fav_drama_lines_fullscreen);
  }
}
