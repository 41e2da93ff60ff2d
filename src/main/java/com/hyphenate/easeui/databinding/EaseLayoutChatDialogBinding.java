/*
 * Binding base class for the ease_layout_chat_dialog layout. It holds final references to eight
 * views of the dialog: the comment input row, the edit field, the expression icon, the post button
 * and the emoji panel with its list. Its static methods either inflate the layout or bind a view
 * that is already inflated, and the data binding runtime returns the concrete subclass. Each
 * non-deprecated overload passes DataBindingUtil's default component on to its deprecated
 * counterpart, so both paths end in the same runtime call.
 */
package com.hyphenate.easeui.databinding;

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

import com.hyphenate.easeui.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

public abstract class EaseLayoutChatDialogBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and set once for the binding's lifetime, matching one view of the
   * layout.
   */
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
   * Subclasses pass views they have already looked up from the inflated layout. _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  protected EaseLayoutChatDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      REditText edCommentContent, FrameLayout flEmoji, ImageView ivCommentExpression,
      RLinearLayout llCommentInput, LinearLayout llEmoji, LinearLayout llInput,
      RecyclerView rvDialogInputEmoji, TextView tvCommentPost) {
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
  public static EaseLayoutChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EaseLayoutChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller must attach the returned root view itself.
    return ViewDataBinding.<EaseLayoutChatDialogBinding>inflateInternal(inflater, R.layout.ease_layout_chat_dialog, null, false, component);
  }

  @NonNull
  public static EaseLayoutChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EaseLayoutChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated views are added to root straight
    // away.
    return ViewDataBinding.<EaseLayoutChatDialogBinding>inflateInternal(inflater, R.layout.ease_layout_chat_dialog, root, attachToRoot, component);
  }

  /**
   * The view is expected to be the root of an inflated ease_layout_chat_dialog.
   */
  public static EaseLayoutChatDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EaseLayoutChatDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (EaseLayoutChatDialogBinding)bind(component, view, R.layout.ease_layout_chat_dialog);
  }
}
