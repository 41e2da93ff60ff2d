/*
 * Exposes typed, non-null references to the views of the full-screen favourite-lines item layout.
 * The field set and constructor match the regular favourite-lines item binding, but every factory
 * resolves R.layout.video_layout_drama_fav_lines_item_full_screen. The two layouts can therefore
 * differ in look while callers handle them through the same field names. A concrete subclass fills
 * the fields once through the protected constructor. Callers obtain instances from the static
 * inflate overloads or from bind on an existing view. Each short form adds DataBindingUtil's
 * default component and forwards to the form that takes one.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.module_video.R;

public abstract class VideoLayoutDramaFavLinesItemFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLineFavMarker;

  @NonNull
  public final RLinearLayout llLinesItem;

  @NonNull
  public final RTextView tvDramaLineCn;

  @NonNull
  public final WordTextView tvDramaLineEn;

  @NonNull
  public final RTextView tvDramaLineTime;

  @NonNull
  public final RView viewSync;

  /**
   * Views are passed in already located and cast, and each is kept as a final field, so the
   * references cannot be swapped after construction.
   */
  protected VideoLayoutDramaFavLinesItemFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLineFavMarker, RLinearLayout llLinesItem,
      RTextView tvDramaLineCn, WordTextView tvDramaLineEn, RTextView tvDramaLineTime,
      RView viewSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLineFavMarker = ivLineFavMarker;
    this.llLinesItem = llLinesItem;
    this.tvDramaLineCn = tvDramaLineCn;
    this.tvDramaLineEn = tvDramaLineEn;
    this.tvDramaLineTime = tvDramaLineTime;
    this.viewSync = viewSync;
  }

  @NonNull
  public static VideoLayoutDramaFavLinesItemFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the common call needs only the inflater, parent and
    // attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaFavLinesItemFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the full-screen layout id under root; when attachToRoot is true the view is added
    // to root, otherwise root only shapes the layout params.
    return ViewDataBinding.<VideoLayoutDramaFavLinesItemFullScreenBinding>inflateInternal(inflater, R.layout.video_layout_drama_fav_lines_item_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutDramaFavLinesItemFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Single-argument shortcut that uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutDramaFavLinesItemFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller decides where the returned root view goes and
    // must supply its layout params.
    return ViewDataBinding.<VideoLayoutDramaFavLinesItemFullScreenBinding>inflateInternal(inflater, R.layout.video_layout_drama_fav_lines_item_full_screen, null, false, component);
  }

  public static VideoLayoutDramaFavLinesItemFullScreenBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, which avoids a second inflation when the view exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutDramaFavLinesItemFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this full-screen layout, because the layout id
    // selects which binding type is built.
    return (VideoLayoutDramaFavLinesItemFullScreenBinding)bind(component, view, R.layout.video_layout_drama_fav_lines_item_full_screen);
  }
}
