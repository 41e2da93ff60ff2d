/*
 * Exposes the views of the common_fragment_comment_dialog layout, a header of title texts, a count
 * and a close image above a refreshable RecyclerView and an input row, as public final fields.
 * Static factories build a binding by inflating that layout or by wrapping a view already inflated
 * from it. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which hand this layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.R;

public abstract class CommonFragmentCommentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentClose;

  @NonNull
  public final ImageView ivCommentExpression;

  @NonNull
  public final RLinearLayout llCommentInput;

  /**
   * Typed as the widget library's RConstraintLayout rather than a platform layout, so casts
   * elsewhere must use that type.
   */
  @NonNull
  public final RConstraintLayout rclComment;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final SmartRefreshLayout srlComment;

  @NonNull
  public final RTextView tvCommentContent;

  @NonNull
  public final TextView tvCommentPost;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCommentTitleCn;

  @NonNull
  public final TextView tvCommentTotalNum;

  /**
   * A subclass must pass the views in exactly this parameter order. Two ImageViews and four
   * TextViews share types, so a swapped argument still compiles but lands in the wrong field.
   */
  protected CommonFragmentCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCommentClose, ImageView ivCommentExpression,
      RLinearLayout llCommentInput, RConstraintLayout rclComment, RecyclerView rvCommentList,
      SmartRefreshLayout srlComment, RTextView tvCommentContent, TextView tvCommentPost,
      TextView tvCommentTitle, TextView tvCommentTitleCn, TextView tvCommentTotalNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentClose = ivCommentClose;
    this.ivCommentExpression = ivCommentExpression;
    this.llCommentInput = llCommentInput;
    this.rclComment = rclComment;
    this.rvCommentList = rvCommentList;
    this.srlComment = srlComment;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentPost = tvCommentPost;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentTitleCn = tvCommentTitleCn;
    this.tvCommentTotalNum = tvCommentTotalNum;
  }

  /**
   * With attachToRoot true the tree is added to root. With it false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static CommonFragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentCommentDialogBinding>inflateInternal(inflater, R.layout.common_fragment_comment_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static CommonFragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentCommentDialogBinding>inflateInternal(inflater, R.layout.common_fragment_comment_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CommonFragmentCommentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells bind which binding class to build for the view.
   */
  @Deprecated
  public static CommonFragmentCommentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonFragmentCommentDialogBinding)bind(component, view, R.layout.common_fragment_comment_dialog);
  }
}
