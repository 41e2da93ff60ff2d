/*
 * Declares typed references to the views of the comment input back layout, plus the static entry
 * points that create or attach a binding for it. The inflate overloads go through
 * ViewDataBinding.inflateInternal with common_dialog_comment_input_back. The bind overloads wrap a
 * view that already holds that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it, so both paths end in
 * the same call. Each view field is final and assigned once by the protected constructor, which a
 * subclass calls with views it has already looked up and cast.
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

public abstract class CommonDialogCommentInputBackBinding extends ViewDataBinding {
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
  public final RecyclerView rvDialogInputEmoji;

  @NonNull
  public final TextView tvCommentPost;

  /**
   * Views are stored exactly as given, with no lookup or check, so the caller must pass them in
   * this parameter order. _localFieldCount goes straight to ViewDataBinding as the number of
   * observed fields.
   */
  protected CommonDialogCommentInputBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText edCommentContent, FrameLayout flEmoji,
      ImageView ivCommentExpression, RLinearLayout llCommentInput, LinearLayout llEmoji,
      LinearLayout llInput, RecyclerView rvDialogInputEmoji, TextView tvCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCommentContent = edCommentContent;
    this.flEmoji = flEmoji;
    this.ivCommentExpression = ivCommentExpression;
    this.llCommentInput = llCommentInput;
    this.llEmoji = llEmoji;
    this.llInput = llInput;
    this.rvDialogInputEmoji = rvDialogInputEmoji;
    this.tvCommentPost = tvCommentPost;
  }

  @NonNull
  public static CommonDialogCommentInputBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether to attach. Per LayoutInflater's rules, a non-null
    // parent still supplies layout params to the root when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommentInputBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_dialog_comment_input_back and returns the binding that inflateInternal
    // builds for it, typed through the explicit type argument.
    return ViewDataBinding.<CommonDialogCommentInputBackBinding>inflateInternal(inflater, R.layout.common_dialog_comment_input_back, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogCommentInputBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialogCommentInputBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<CommonDialogCommentInputBackBinding>inflateInternal(inflater, R.layout.common_dialog_comment_input_back, null, false, component);
  }

  public static CommonDialogCommentInputBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialogCommentInputBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should come from this same layout. The binding returned by ViewDataBinding.bind is
    // cast to this class.
    return (CommonDialogCommentInputBackBinding)bind(component, view, R.layout.common_dialog_comment_input_back);
  }
}
