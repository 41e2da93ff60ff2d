/*
 * Holds typed public handles to the views of the chatmate_moment_timeline_v2 layout: a loading
 * view, a refresh layout around a recycler, an empty panel with image, tips and retry, and a
 * network-error panel with background image, tip text and retry. The constructor stores the eleven
 * references a subclass passes in, after the parent records the component and root. The inflate
 * and bind overloads either call another overload with DataBindingUtil's default component or pass
 * the layout id straight to the library.
 */
package com.hyphenate.easeim.databinding;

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

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;

public abstract class ChatmateMomentTimelineV2Binding extends ViewDataBinding {

  @NonNull
  public final LinearLayout chatmateMomentNetError;

  @NonNull
  public final LinearLayout chatmateMomentTimelineEmpty;

  @NonNull
  public final FixedRecyclerView chatmateMomentTimelineRemainderRecycle;

  /**
   * A plain View, so only View methods such as visibility changes apply through this handle.
   */
  @NonNull
  public final View chatmateTimelineLoading;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final RTextView commonEmptyRetry;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final RTextView commonLayoutErrorRetry;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTip;

  /**
   * The subclass casts each view before calling here, so a type mismatch surfaces in the subclass
   * cast, not in this body.
   */
  protected ChatmateMomentTimelineV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatmateMomentNetError,
      LinearLayout chatmateMomentTimelineEmpty,
      FixedRecyclerView chatmateMomentTimelineRemainderRecycle, View chatmateTimelineLoading,
      ImageView commonEmptyImage, RTextView commonEmptyRetry, TextView commonEmptyTips,
      RTextView commonLayoutErrorRetry, ImageView ivBg, SmartRefreshLayout refreshLayout,
      TextView tvTip) {
    // The parent's constructor must complete before any final view field is set. After this, each
    // field is assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateMomentNetError = chatmateMomentNetError;
    this.chatmateMomentTimelineEmpty = chatmateMomentTimelineEmpty;
    this.chatmateMomentTimelineRemainderRecycle = chatmateMomentTimelineRemainderRecycle;
    this.chatmateTimelineLoading = chatmateTimelineLoading;
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyRetry = commonEmptyRetry;
    this.commonEmptyTips = commonEmptyTips;
    this.commonLayoutErrorRetry = commonLayoutErrorRetry;
    this.ivBg = ivBg;
    this.refreshLayout = refreshLayout;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ChatmateMomentTimelineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the shared default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMomentTimelineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree for this layout under root and returns its binding. When attachToRoot
    // is false the view is not added to root, and the caller must add it.
    return ViewDataBinding.<ChatmateMomentTimelineV2Binding>inflateInternal(inflater, R.layout.chatmate_moment_timeline_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ChatmateMomentTimelineV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatmateMomentTimelineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attach false gives a detached view whose root layout params are ignored.
    return ViewDataBinding.<ChatmateMomentTimelineV2Binding>inflateInternal(inflater, R.layout.chatmate_moment_timeline_v2, null, false, component);
  }

  public static ChatmateMomentTimelineV2Binding bind(@NonNull View view) {
    // Binds a view that already exists; the view must have come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmateMomentTimelineV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the concrete binding; the cast assumes the view belongs to
    // chatmate_moment_timeline_v2.
    return (ChatmateMomentTimelineV2Binding)bind(component, view, R.layout.chatmate_moment_timeline_v2);
  }
}
