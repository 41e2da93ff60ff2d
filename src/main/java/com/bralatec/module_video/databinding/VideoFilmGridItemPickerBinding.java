/*
 * Typed handle on layout video_film_grid_item_picker, holding eight views: a CheckBox, two
 * RImageViews, three TextViews, an RLinearLayout and an RTextView. The constructor only stores
 * them. Inflate overloads reach ViewDataBinding.inflateInternal and bind overloads reach the
 * static ViewDataBinding.bind, both with this layout id, and overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The layout's root is not among these fields; the subclass
 * keeps it privately.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_video.R;

public abstract class VideoFilmGridItemPickerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * cover and mask share the RImageView type; the subclass takes them from slots 1 and 2, so
   * swapping them would still compile.
   */
  @NonNull
  public final RImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RLinearLayout layoutBottom;

  @NonNull
  public final RImageView mask;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RTextView tvFixedHint;

  /**
   * Views arrive in field order, which is alphabetical by name rather than by slot. name and rank
   * are both TextView, so a swapped argument would compile and bind the wrong view.
   */
  protected VideoFilmGridItemPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, RImageView cover, TextView duration,
      RLinearLayout layoutBottom, RImageView mask, TextView name, TextView rank,
      RTextView tvFixedHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cover = cover;
    this.duration = duration;
    this.layoutBottom = layoutBottom;
    this.mask = mask;
    this.name = name;
    this.rank = rank;
    this.tvFixedHint = tvFixedHint;
  }

  @NonNull
  public static VideoFilmGridItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFilmGridItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated root is also added to root or only takes its
    // layout params.
    return ViewDataBinding.<VideoFilmGridItemPickerBinding>inflateInternal(inflater, R.layout.video_film_grid_item_picker, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFilmGridItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFilmGridItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoFilmGridItemPickerBinding>inflateInternal(inflater, R.layout.video_film_grid_item_picker, null, false, component);
  }

  public static VideoFilmGridItemPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFilmGridItemPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be this layout's root; the cast narrows the base result to this type.
    return (VideoFilmGridItemPickerBinding)bind(component, view, R.layout.video_film_grid_item_picker);
  }
}
