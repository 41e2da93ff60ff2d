/*
 * Exposes nine views of the comment layout as typed final fields: an EditText, an ImageView, three
 * LinearLayouts, two RecyclerViews, a SmartRefreshLayout and a TextView. Inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads in the library's bind, both with
 * R.layout.im_fragment_comment. The variants without a component use
 * DataBindingUtil.getDefaultComponent(). The two RecyclerView fields are separate views, so code
 * must name imMessageRecyclerview or rvEmoji explicitly.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class ImFragmentCommentBinding extends ViewDataBinding {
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
  public final TextView imTvCover;

  @NonNull
  public final LinearLayout linSend;

  @NonNull
  public final LinearLayout loadSirView;

  @NonNull
  public final RecyclerView rvEmoji;

  /**
   * Parameters arrive in alphabetical field order. The subclass casts each mapped view to the
   * matching type, so if a view's type changes in the layout, that cast throws ClassCastException.
   */
  protected ImFragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText imEt, ImageView imIvEmoji, LinearLayout imLinInput,
      RecyclerView imMessageRecyclerview, SmartRefreshLayout imRefresh, TextView imTvCover,
      LinearLayout linSend, LinearLayout loadSirView, RecyclerView rvEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imEt = imEt;
    this.imIvEmoji = imIvEmoji;
    this.imLinInput = imLinInput;
    this.imMessageRecyclerview = imMessageRecyclerview;
    this.imRefresh = imRefresh;
    this.imTvCover = imTvCover;
    this.linSend = linSend;
    this.loadSirView = loadSirView;
    this.rvEmoji = rvEmoji;
  }

  @NonNull
  public static ImFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: the parent is null and attachToRoot is false, so the caller attaches the
    // returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.im_fragment_comment, null, false, component);
  }

  @NonNull
  public static ImFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImFragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImFragmentCommentBinding>inflateInternal(inflater, R.layout.im_fragment_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ImFragmentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImFragmentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the concrete binding from the layout id, and the cast narrows the
    // general ViewDataBinding it returns.
    return (ImFragmentCommentBinding)bind(component, view, R.layout.im_fragment_comment);
  }
}
