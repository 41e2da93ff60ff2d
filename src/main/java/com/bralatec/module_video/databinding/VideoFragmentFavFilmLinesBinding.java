/*
 * Holds typed references to the views of the video_fragment_fav_film_lines layout, so callers
 * reach each view as a field instead of looking it up by id. Every static inflate and bind factory
 * ends in the data binding library. The library inflates or maps the layout and returns the
 * concrete subclass built for it. The protected constructor only receives the views that subclass
 * has already found and stores them. Callers create an instance with inflate when building the
 * view tree, or with bind when the tree already exists.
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

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.RingView;
import com.bralatec.module_video.R;

/**
 * Abstract because the concrete instance comes from the factories below. Code using this layout
 * should depend on this type and its public fields only.
 */
public abstract class VideoFragmentFavFilmLinesBinding extends ViewDataBinding {
  public final FrameLayout flContent;

  public final ImageView ivActionPlayOriginal;

  public final ImageView ivActionPlayRecord;

  public final ImageView ivActionRecord;

  public final ImageView ivActionSendLine;

  public final ImageView ivKeyWords;

  /**
   * Each of the four actions (send line, play original, record, play record) has a layout, an rl,
   * an iv and a tv field. All of these are set once in the constructor and never reassigned.
   */
  public final LinearLayout layoutActionPlayOriginal;

  public final LinearLayout layoutActionPlayRecord;

  public final LinearLayout layoutActionRecord;

  public final LinearLayout layoutActionSendLine;

  public final FlexboxLayout layoutBottomActionBarContainer;

  public final RConstraintLayout layoutBottomActionContainer;

  public final RLinearLayout layoutKeyWords;

  public final RelativeLayout rlActionPlayOriginal;

  public final RelativeLayout rlActionPlayRecord;

  public final RelativeLayout rlActionRecord;

  public final RelativeLayout rlActionSendLine;

  public final FixedRecyclerView rvDramaLines;

  public final Space spaceKeyWords;

  public final TextView tvActionCloseActionBar;

  public final TextView tvActionPlayOriginal;

  public final TextView tvActionPlayRecord;

  public final TextView tvActionRecord;

  public final TextView tvActionSendLine;

  public final TextView tvKeyWords;

  public final TextView tvRecordingHint;

  public final RingView viewActionPlayRecordRing;

  public final RView viewActionRecordRing;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Several share a type: five ImageViews, seven TextViews, four LinearLayouts and four
   * RelativeLayouts. Passing two of them in swapped positions would still compile but bind the
   * wrong view.
   */
  protected VideoFragmentFavFilmLinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivActionPlayOriginal,
      ImageView ivActionPlayRecord, ImageView ivActionRecord, ImageView ivActionSendLine,
      ImageView ivKeyWords, LinearLayout layoutActionPlayOriginal,
      LinearLayout layoutActionPlayRecord, LinearLayout layoutActionRecord,
      LinearLayout layoutActionSendLine, FlexboxLayout layoutBottomActionBarContainer,
      RConstraintLayout layoutBottomActionContainer, RLinearLayout layoutKeyWords,
      RelativeLayout rlActionPlayOriginal, RelativeLayout rlActionPlayRecord,
      RelativeLayout rlActionRecord, RelativeLayout rlActionSendLine,
      FixedRecyclerView rvDramaLines, Space spaceKeyWords, TextView tvActionCloseActionBar,
      TextView tvActionPlayOriginal, TextView tvActionPlayRecord, TextView tvActionRecord,
      TextView tvActionSendLine, TextView tvKeyWords, TextView tvRecordingHint,
      RingView viewActionPlayRecordRing, RView viewActionRecordRing) {
    // _localFieldCount is the number of observable fields the library tracks for this binding; the
    // subclass in this module passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivActionPlayOriginal = ivActionPlayOriginal;
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivActionSendLine = ivActionSendLine;
    this.ivKeyWords = ivKeyWords;
    this.layoutActionPlayOriginal = layoutActionPlayOriginal;
    this.layoutActionPlayRecord = layoutActionPlayRecord;
    this.layoutActionRecord = layoutActionRecord;
    this.layoutActionSendLine = layoutActionSendLine;
    this.layoutBottomActionBarContainer = layoutBottomActionBarContainer;
    this.layoutBottomActionContainer = layoutBottomActionContainer;
    this.layoutKeyWords = layoutKeyWords;
    this.rlActionPlayOriginal = rlActionPlayOriginal;
    this.rlActionPlayRecord = rlActionPlayRecord;
    this.rlActionRecord = rlActionRecord;
    this.rlActionSendLine = rlActionSendLine;
    this.rvDramaLines = rvDramaLines;
    this.spaceKeyWords = spaceKeyWords;
    this.tvActionCloseActionBar = tvActionCloseActionBar;
    this.tvActionPlayOriginal = tvActionPlayOriginal;
    this.tvActionPlayRecord = tvActionPlayRecord;
    this.tvActionRecord = tvActionRecord;
    this.tvActionSendLine = tvActionSendLine;
    this.tvKeyWords = tvKeyWords;
    this.tvRecordingHint = tvRecordingHint;
    this.viewActionPlayRecordRing = viewActionPlayRecordRing;
    this.viewActionRecordRing = viewActionRecordRing;
  }

  @NonNull
  public static VideoFragmentFavFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered through DataBindingUtil, which is null if none was
    // ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFavFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the new root view.
    return ViewDataBinding.<VideoFragmentFavFilmLinesBinding>inflateInternal(inflater, R.layout.video_fragment_fav_film_lines, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFavFilmLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The layout_ attributes of the root view are then not resolved
    // against a parent, so the caller must attach and size the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFavFilmLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoFragmentFavFilmLinesBinding>inflateInternal(inflater, R.layout.video_fragment_fav_film_lines, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated without this class; view must be the root of
   * video_fragment_fav_film_lines.
   */
  public static VideoFragmentFavFilmLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFavFilmLinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library maps the layout id to the subclass registered for that
    // layout.
    return (VideoFragmentFavFilmLinesBinding)bind(component, view, R.layout.video_fragment_fav_film_lines);
  }
}
