/*
 * Declares typed references to the comment list screen's views, and the static entry points that
 * inflate or bind its layout. The views include a SmartRefreshLayout, the comment RecyclerView, a
 * loadSir container and the input row with its post text. Inflating runs through
 * ViewDataBinding.inflateInternal with common_fragment_comment. Binding wraps a view built from
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that accept it. Each final view field is set once in the protected constructor
 * from views a subclass has already cast.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.R;

public abstract class CommonFragmentCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentExpression;

  @NonNull
  public final RLinearLayout llCommentInput;

  @NonNull
  public final LinearLayout loadSir;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final SmartRefreshLayout srlComment;

  @NonNull
  public final RTextView tvCommentContent;

  @NonNull
  public final TextView tvCommentPost;

  /**
   * Views are stored in parameter order without checks, so subclasses must pass them exactly in
   * this sequence.
   */
  protected CommonFragmentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCommentExpression, RLinearLayout llCommentInput,
      LinearLayout loadSir, RecyclerView rvCommentList, SmartRefreshLayout srlComment,
      RTextView tvCommentContent, TextView tvCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentExpression = ivCommentExpression;
    this.llCommentInput = llCommentInput;
    this.loadSir = loadSir;
    this.rvCommentList = rvCommentList;
    this.srlComment = srlComment;
    this.tvCommentContent = tvCommentContent;
    // Final after this point, so each reference stays the same view for the binding's lifetime.
    this.tvCommentPost = tvCommentPost;
  }

  @NonNull
  public static CommonFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root layout params even when attachToRoot is false, and attaches it
    // only when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_fragment_comment; the returned binding comes from inflateInternal.
    return ViewDataBinding.<CommonFragmentCommentBinding>inflateInternal(inflater, R.layout.common_fragment_comment, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and has no container layout
    // params.
    return ViewDataBinding.<CommonFragmentCommentBinding>inflateInternal(inflater, R.layout.common_fragment_comment, null, false, component);
  }

  public static CommonFragmentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for a view of this layout to this class.
    return (CommonFragmentCommentBinding)bind(component, view, R.layout.common_fragment_comment);
  }
}
