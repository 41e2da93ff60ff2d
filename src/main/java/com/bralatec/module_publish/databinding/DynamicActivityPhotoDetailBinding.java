/*
 * Gives typed, non-null access to the views of the photo detail screen, and offers static
 * factories that either inflate that layout or attach to a copy of it that is already inflated.
 * Every factory is tied to R.layout.dynamic_activity_photo_detail, so callers choose only the
 * inflater, the optional parent and whether to attach. A concrete subclass supplies the views
 * once, through the protected constructor, and the fields are final, so they never change
 * afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_publish.R;

public abstract class DynamicActivityPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Guideline glHorizontalBottom;

  @NonNull
  public final Guideline glHorizontalTop;

  @NonNull
  public final ImageView icNavBack;

  @NonNull
  public final ImageView ivDramaCommentExpression;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llGiftParent;

  @NonNull
  public final ConstraintLayout loadSirView;

  @NonNull
  public final RecyclerView rcvComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView tvDramaCommentContent;

  @NonNull
  public final TextView tvDramaCommentPost;

  @NonNull
  public final ImageView tvMore;

  /**
   * Stores views that the subclass has already looked up in the inflated tree. The parameters are
   * positional, so a subclass must pass the views in exactly this order. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected DynamicActivityPhotoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline glHorizontalBottom, Guideline glHorizontalTop,
      ImageView icNavBack, ImageView ivDramaCommentExpression, LinearLayout llCommentInput,
      LinearLayout llGiftParent, ConstraintLayout loadSirView, RecyclerView rcvComment,
      SmartRefreshLayout refreshLayout, RTextView tvDramaCommentContent,
      TextView tvDramaCommentPost, ImageView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glHorizontalBottom = glHorizontalBottom;
    this.glHorizontalTop = glHorizontalTop;
    this.icNavBack = icNavBack;
    this.ivDramaCommentExpression = ivDramaCommentExpression;
    this.llCommentInput = llCommentInput;
    this.llGiftParent = llGiftParent;
    this.loadSirView = loadSirView;
    this.rcvComment = rcvComment;
    this.refreshLayout = refreshLayout;
    this.tvDramaCommentContent = tvDramaCommentContent;
    this.tvDramaCommentPost = tvDramaCommentPost;
    this.tvMore = tvMore;
  }

  @NonNull
  public static DynamicActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, the new tree is added to root only when root is non-null and
    // attachToRoot is true. A non-null root also supplies the layout params for the top view.
    return ViewDataBinding.<DynamicActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.dynamic_activity_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller gets a detached view and must
    // add it to a container itself.
    return ViewDataBinding.<DynamicActivityPhotoDetailBinding>inflateInternal(inflater, R.layout.dynamic_activity_photo_detail, null, false, component);
  }

  public static DynamicActivityPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicActivityPhotoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Inflates nothing; it returns the binding for an existing root view. The cast assumes that
    // the view really comes from this layout.
    return (DynamicActivityPhotoDetailBinding)bind(component, view, R.layout.dynamic_activity_photo_detail);
  }
}
