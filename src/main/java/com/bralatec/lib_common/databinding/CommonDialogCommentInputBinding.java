/*
 * Declares typed references to the views of the comment input layout, including the rcvAtFriends
 * list, plus static entry points for it. Inflating runs through ViewDataBinding.inflateInternal
 * with common_dialog_comment_input. Binding wraps a view that already holds that layout. Each
 * plain overload forwards DataBindingUtil.getDefaultComponent() to its deprecated twin, so both
 * paths share one call. The protected constructor assigns each final field once from views a
 * subclass has already found and cast. It differs from the back variant only by the extra
 * rcvAtFriends list and the layout it names.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.R;

public abstract class CommonDialogCommentInputBinding extends ViewDataBinding {
  @NonNull
  public final REditText edCommentContent;

  @NonNull
  public final FrameLayout flEmoji;

  @NonNull
  public final ImageView ivCommentExpression;

  @NonNull
  public final RLinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RecyclerView rcvAtFriends;

  @NonNull
  public final RecyclerView rvDialogInputEmoji;

  @NonNull
  public final TextView tvCommentPost;

  /**
   * Parameter order must match what subclasses pass. rcvAtFriends sits between llInput and
   * rvDialogInputEmoji, and each view is stored without a check.
   */
  protected CommonDialogCommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText edCommentContent, FrameLayout flEmoji, ImageView ivCommentExpression,
      RLinearLayout llCommentInput, LinearLayout llEmoji, LinearLayout llInput,
      RecyclerView rcvAtFriends, RecyclerView rvDialogInputEmoji, TextView tvCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCommentContent = edCommentContent;
    this.flEmoji = flEmoji;
    this.ivCommentExpression = ivCommentExpression;
    this.llCommentInput = llCommentInput;
    this.llEmoji = llEmoji;
    this.llInput = llInput;
    // Set once here and final afterwards, like the other view fields, so callers can read it
    // without a null check.
    this.rcvAtFriends = rcvAtFriends;
    this.rvDialogInputEmoji = rvDialogInputEmoji;
    this.tvCommentPost = tvCommentPost;
  }

  @NonNull
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent lends layout params to the root even when attachToRoot is false, and the
    // view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_dialog_comment_input; inflateInternal builds the binding that is returned.
    return ViewDataBinding.<CommonDialogCommentInputBinding>inflateInternal(inflater, R.layout.common_dialog_comment_input, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the root without container layout
    // params.
    return ViewDataBinding.<CommonDialogCommentInputBinding>inflateInternal(inflater, R.layout.common_dialog_comment_input, null, false, component);
  }

  public static CommonDialogCommentInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogCommentInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view from this layout. The ViewDataBinding.bind result is cast to this class.
    return (CommonDialogCommentInputBinding)bind(component, view, R.layout.common_dialog_comment_input);
  }
}
