/*
 * Gives typed, final handles on the seven views of the video_fragment_drama_comment layout: an
 * expression icon, a parent FrameLayout, the input row, the comment list, its refresh layout, an
 * RTextView for the content and a post TextView. The static inflate overloads build the tree from
 * the layout resource, and the bind overloads wrap a tree that is already inflated. Each overload
 * without a component forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). A subclass must hand every view to the protected
 * constructor in parameter order.
 */
package com.bralatec.module_video.databinding;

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

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDramaCommentExpression;

  /**
   * A plain FrameLayout, so children stack on top of each other; what goes into it is decided by
   * the code that owns the binding.
   */
  @NonNull
  public final FrameLayout layoutContainerParent;

  @NonNull
  public final LinearLayout llDramaCommentInput;

  /**
   * The comment list gets no adapter here; it must be set by the holder before items appear.
   */
  @NonNull
  public final RecyclerView rvDramaComment;

  /**
   * Only the view is exposed; pull-to-refresh and load-more behaviour must be wired up by the
   * owner.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshComment;

  /**
   * The content field is an RTextView from the ruffian library rather than an editable field, so
   * it displays text and takes taps through normal View listeners.
   */
  @NonNull
  public final RTextView tvDramaCommentContent;

  @NonNull
  public final TextView tvDramaCommentPost;

  /**
   * Each parameter has a distinct type except none, so a wrongly ordered call from the subclass
   * would fail to compile. The super call runs first and hands the component, root and local field
   * count to ViewDataBinding.
   */
  protected VideoFragmentDramaCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDramaCommentExpression, FrameLayout layoutContainerParent,
      LinearLayout llDramaCommentInput, RecyclerView rvDramaComment,
      SmartRefreshLayout smartRefreshComment, RTextView tvDramaCommentContent,
      TextView tvDramaCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDramaCommentExpression = ivDramaCommentExpression;
    this.layoutContainerParent = layoutContainerParent;
    this.llDramaCommentInput = llDramaCommentInput;
    this.rvDramaComment = rvDramaComment;
    this.smartRefreshComment = smartRefreshComment;
    this.tvDramaCommentContent = tvDramaCommentContent;
    this.tvDramaCommentPost = tvDramaCommentPost;
  }

  @NonNull
  public static VideoFragmentDramaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the tree joins root or only
    // borrows its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama_comment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.video_fragment_drama_comment and returns it typed through
    // the explicit type argument.
    return ViewDataBinding.<VideoFragmentDramaCommentBinding>inflateInternal(inflater, R.layout.video_fragment_drama_comment, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentDramaCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama_comment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached tree with no parent layout params.
    return ViewDataBinding.<VideoFragmentDramaCommentBinding>inflateInternal(inflater, R.layout.video_fragment_drama_comment, null, false, component);
  }

  /**
   * The view must be the root of a video_fragment_drama_comment tree for the layout-id lookup
   * below to match.
   */
  public static VideoFragmentDramaCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoFragmentDramaCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind helper returns ViewDataBinding, so the cast narrows it to this layout's
    // binding type.
    return (VideoFragmentDramaCommentBinding)bind(component, view, R.layout.video_fragment_drama_comment);
  }
}
