/*
 * Exposes the views of the common_fragment_comment_dialog2 layout as public final fields, with
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. The twin then calls ViewDataBinding's inflateInternal or bind with this layout
 * id, which picks the concrete subclass that fills the protected constructor.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class CommonFragmentCommentDialog2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCommentContent;

  @NonNull
  public final ImageView ivCommentClose;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCommentTitleCn;

  @NonNull
  public final TextView tvCommentTotalNum;

  /**
   * Kept as a plain View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View view2;

  protected CommonFragmentCommentDialog2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCommentContent, ImageView ivCommentClose,
      TextView tvCommentTitle, TextView tvCommentTitleCn, TextView tvCommentTotalNum, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCommentContent = flCommentContent;
    this.ivCommentClose = ivCommentClose;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCommentTitleCn = tvCommentTitleCn;
    this.tvCommentTotalNum = tvCommentTotalNum;
    this.view2 = view2;
  }

  /**
   * With attachToRoot true the new tree is added to root. With it false, root only lends layout
   * parameters.
   */
  @NonNull
  public static CommonFragmentCommentDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentCommentDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentCommentDialog2Binding>inflateInternal(inflater, R.layout.common_fragment_comment_dialog2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static CommonFragmentCommentDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentCommentDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentCommentDialog2Binding>inflateInternal(inflater, R.layout.common_fragment_comment_dialog2, null, false, component);
  }

  /**
   * Wraps an existing view whose tree came from this layout; nothing is inflated.
   */
  public static CommonFragmentCommentDialog2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentCommentDialog2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonFragmentCommentDialog2Binding)bind(component, view, R.layout.common_fragment_comment_dialog2);
  }
}
