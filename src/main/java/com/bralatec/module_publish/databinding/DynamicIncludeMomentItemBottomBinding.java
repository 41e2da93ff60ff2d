/*
 * Exposes the views of dynamic_include_moment_item_bottom as final fields and gives two ways to
 * get an instance: inflate creates the layout, and bind wraps a root that is already inflated.
 * Both go through ViewDataBinding with this layout's id. The subclass
 * DynamicIncludeMomentItemBottomBindingImpl fills the fields through the protected constructor.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_publish.databinding;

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

import com.bralatec.module_publish.R;

/**
 * Holds the views of dynamic_include_moment_item_bottom. There are share, comment and like
 * groups, each with an icon and a count text, inside llMomentBottom. The root view itself is not a
 * field here.
 */
public abstract class DynamicIncludeMomentItemBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDynamicCommentIcon;

  @NonNull
  public final ImageView ivDynamicLikeIcon;

  @NonNull
  public final ImageView ivDynamicShareIcon;

  @NonNull
  public final LinearLayout llDynamicComment;

  @NonNull
  public final LinearLayout llDynamicLike;

  @NonNull
  public final LinearLayout llDynamicShare;

  @NonNull
  public final LinearLayout llMomentBottom;

  @NonNull
  public final TextView tvDynamicCommentNum;

  @NonNull
  public final TextView tvDynamicLikeNum;

  @NonNull
  public final TextView tvDynamicShareNum;

  /**
   * Views arrive in alphabetical field order, not layout order, and the subclass picks each one
   * from its slot. _localFieldCount is the number of observed fields handed to ViewDataBinding.
   */
  protected DynamicIncludeMomentItemBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDynamicCommentIcon, ImageView ivDynamicLikeIcon,
      ImageView ivDynamicShareIcon, LinearLayout llDynamicComment, LinearLayout llDynamicLike,
      LinearLayout llDynamicShare, LinearLayout llMomentBottom, TextView tvDynamicCommentNum,
      TextView tvDynamicLikeNum, TextView tvDynamicShareNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDynamicCommentIcon = ivDynamicCommentIcon;
    this.ivDynamicLikeIcon = ivDynamicLikeIcon;
    this.ivDynamicShareIcon = ivDynamicShareIcon;
    this.llDynamicComment = llDynamicComment;
    this.llDynamicLike = llDynamicLike;
    this.llDynamicShare = llDynamicShare;
    this.llMomentBottom = llMomentBottom;
    this.tvDynamicCommentNum = tvDynamicCommentNum;
    this.tvDynamicLikeNum = tvDynamicLikeNum;
    this.tvDynamicShareNum = tvDynamicShareNum;
  }

  /**
   * Inflates into root; when attachToRoot is false, the parent only supplies layout params for the
   * new root view.
   */
  @NonNull
  public static DynamicIncludeMomentItemBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dynamic_include_moment_item_bottom and returns its binding, using the given
   * component for binding adapters.
   */
  @NonNull
  @Deprecated
  public static DynamicIncludeMomentItemBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DynamicIncludeMomentItemBottomBinding>inflateInternal(inflater, R.layout.dynamic_include_moment_item_bottom, root, attachToRoot, component);
  }

  /**
   * With no parent, LayoutInflater does not apply the root's layout_ attributes.
   */
  @NonNull
  public static DynamicIncludeMomentItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component; the result is not attached to
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicIncludeMomentItemBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DynamicIncludeMomentItemBottomBinding>inflateInternal(inflater, R.layout.dynamic_include_moment_item_bottom, null, false, component);
  }

  /**
   * The view must be the root of dynamic_include_moment_item_bottom, because the result is
   * cast to this type.
   */
  public static DynamicIncludeMomentItemBottomBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicIncludeMomentItemBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DynamicIncludeMomentItemBottomBinding)bind(component, view, R.layout.dynamic_include_moment_item_bottom);
  }
}
