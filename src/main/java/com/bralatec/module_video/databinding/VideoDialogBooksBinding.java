/*
 * Holds the views of the video_dialog_books layout, a RecyclerView and three TextViews, as final
 * fields, and creates the binding by inflating that layout or by wrapping an existing view. The
 * factories without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_video.R;

public abstract class VideoDialogBooksBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final TextView tvNoTag;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order fixes which view lands in which field, so a subclass must keep to it.
   */
  protected VideoDialogBooksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBooks, TextView tvNoTag, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBooks = rvBooks;
    this.tvNoTag = tvNoTag;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VideoDialogBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root, while false with a non-null root only
    // borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoDialogBooksBinding>inflateInternal(inflater, R.layout.video_dialog_books, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDialogBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDialogBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<VideoDialogBooksBinding>inflateInternal(inflater, R.layout.video_dialog_books, null, false, component);
  }

  public static VideoDialogBooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDialogBooksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from video_dialog_books, the layout id used for the
    // lookup.
    return (VideoDialogBooksBinding)bind(component, view, R.layout.video_dialog_books);
  }
}
