/*
 * Gives typed, non-null access to the eleven views of the im_comment_activity layout, such as a
 * WidgetTopBar, an EditText, a SmartRefreshLayout and two RecyclerViews. A caller gets an instance
 * in one of two ways: an inflate overload builds a new hierarchy, and bind wraps a hierarchy that
 * already exists. Both ways pass R.layout.im_comment_activity to ViewDataBinding, and the binding
 * it returns fills these final fields through the protected constructor. Each field therefore
 * refers to the same view for the whole life of the binding.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImCommentActivityBinding extends ViewDataBinding {
  @NonNull
  public final WidgetTopBar commentTopbar;

  @NonNull
  public final EditText imEt;

  @NonNull
  public final ImageView imIvEmoji;

  @NonNull
  public final LinearLayout imLinInput;

  @NonNull
  public final RecyclerView imMessageRecyclerview;

  @NonNull
  public final SmartRefreshLayout imRefresh;

  @NonNull
  public final FrameLayout imTitleBar;

  @NonNull
  public final TextView imTvCover;

  @NonNull
  public final LinearLayout linSend;

  @NonNull
  public final LinearLayout loadSirView;

  @NonNull
  public final RecyclerView rvEmoji;

  /**
   * Only subclasses call this. ImCommentActivityBindingImpl passes 0 for _localFieldCount because
   * the layout has no observable fields. Each view argument is stored unchanged in the field of
   * the same name.
   */
  protected ImCommentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidgetTopBar commentTopbar, EditText imEt, ImageView imIvEmoji, LinearLayout imLinInput,
      RecyclerView imMessageRecyclerview, SmartRefreshLayout imRefresh, FrameLayout imTitleBar,
      TextView imTvCover, LinearLayout linSend, LinearLayout loadSirView, RecyclerView rvEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentTopbar = commentTopbar;
    this.imEt = imEt;
    this.imIvEmoji = imIvEmoji;
    this.imLinInput = imLinInput;
    this.imMessageRecyclerview = imMessageRecyclerview;
    this.imRefresh = imRefresh;
    this.imTitleBar = imTitleBar;
    this.imTvCover = imTvCover;
    this.linSend = linSend;
    this.loadSirView = loadSirView;
    this.rvEmoji = rvEmoji;
  }

  /**
   * Supplies DataBindingUtil's default component. When attachToRoot is true, the new hierarchy is
   * added to root; when it is false, root only provides layout parameters, and it may be null.
   */
  @NonNull
  public static ImCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.im_comment_activity and returns its binding. The component is passed on
    // unchanged.
    return ViewDataBinding.<ImCommentActivityBinding>inflateInternal(inflater, R.layout.im_comment_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ImCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImCommentActivityBinding>inflateInternal(inflater, R.layout.im_comment_activity, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from im_comment_activity. The default
   * component is filled in here.
   */
  public static ImCommentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImCommentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning a binding for this layout id.
    return (ImCommentActivityBinding)bind(component, view, R.layout.im_comment_activity);
  }
}
