/*
 * Holds typed references to the sixteen views of layout im_english_corner_fragment_v2 and the
 * static entry points that produce an instance. The implementation class fills every final field
 * through the protected constructor, one argument per field. Callers either inflate the layout,
 * choosing a parent and whether to attach to it, or bind a view tree already inflated from that
 * layout. Each non-deprecated entry point forwards to a deprecated twin with DataBindingUtil's
 * default component, and that twin does the work through ViewDataBinding.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so only a subclass that knows where each view sits can build it. Fields
 * are final and are set once in the constructor.
 */
public abstract class ImEnglishCornerFragmentV2Binding extends ViewDataBinding {
  public final LinearLayout faceToFaceCreatgroup;

  public final TextView groupNoticeMore;

  public final TextView groupSearchMore;

  public final RTextView imGroupFindYuban;

  public final LinearLayout imGroupMyCreatedLayout;

  public final RecyclerView imGroupMyCreatedRv;

  public final TextView imGroupMyCreatedTv;

  public final LinearLayout imGroupMyJoinedLayout;

  public final RecyclerView imGroupMyJoinedRv;

  public final TextView imGroupMyJoinedTv;

  public final TextView imGroupNotificationRedDot;

  public final RecyclerView imGroupNotifyRv;

  public final FrameLayout imGroupRv;

  public final LinearLayout inviteFriends;

  public final LinearLayout palChat;

  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the implementation passes 0. Several
   * parameters share a type, such as the five TextViews, so a swapped argument still compiles but
   * points a field at the wrong view. Assignment order below matches parameter order.
   */
  protected ImEnglishCornerFragmentV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout faceToFaceCreatgroup, TextView groupNoticeMore,
      TextView groupSearchMore, RTextView imGroupFindYuban, LinearLayout imGroupMyCreatedLayout,
      RecyclerView imGroupMyCreatedRv, TextView imGroupMyCreatedTv,
      LinearLayout imGroupMyJoinedLayout, RecyclerView imGroupMyJoinedRv,
      TextView imGroupMyJoinedTv, TextView imGroupNotificationRedDot,
      RecyclerView imGroupNotifyRv, FrameLayout imGroupRv, LinearLayout inviteFriends,
      LinearLayout palChat, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceToFaceCreatgroup = faceToFaceCreatgroup;
    this.groupNoticeMore = groupNoticeMore;
    this.groupSearchMore = groupSearchMore;
    this.imGroupFindYuban = imGroupFindYuban;
    this.imGroupMyCreatedLayout = imGroupMyCreatedLayout;
    this.imGroupMyCreatedRv = imGroupMyCreatedRv;
    this.imGroupMyCreatedTv = imGroupMyCreatedTv;
    this.imGroupMyJoinedLayout = imGroupMyJoinedLayout;
    this.imGroupMyJoinedRv = imGroupMyJoinedRv;
    this.imGroupMyJoinedTv = imGroupMyJoinedTv;
    this.imGroupNotificationRedDot = imGroupNotificationRedDot;
    this.imGroupNotifyRv = imGroupNotifyRv;
    this.imGroupRv = imGroupRv;
    this.inviteFriends = inviteFriends;
    this.palChat = palChat;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImEnglishCornerFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the inflated root to parent. With false, parent only supplies
    // layout parameters and the caller must add getRoot() later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ImEnglishCornerFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.im_english_corner_fragment_v2 and returns the binding for
    // its root. The component arrives typed as Object and is passed on unchanged.
    return ViewDataBinding.<ImEnglishCornerFragmentV2Binding>inflateInternal(inflater, R.layout.im_english_corner_fragment_v2, parent, attachToParent, component);
  }

  @NonNull
  public static ImEnglishCornerFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the view is inflated detached, by way of the Object-typed overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ImEnglishCornerFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
    // A null parent with attach set to false means the result belongs to no hierarchy until the
    // caller places getRoot() somewhere.
    return ViewDataBinding.<ImEnglishCornerFragmentV2Binding>inflateInternal(inflater, R.layout.im_english_corner_fragment_v2, null, false, component);
  }

  public static ImEnglishCornerFragmentV2Binding bind(@NonNull View view) {
    // This binds to a view tree that already exists, using the default component; the view passed
    // should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ImEnglishCornerFragmentV2Binding bind(@NonNull View view,
                                                      @Nullable Object component) {
    // The ViewDataBinding bind call is keyed by the layout id, and its result is cast to this
    // type.
    return (ImEnglishCornerFragmentV2Binding)bind(component, view, R.layout.im_english_corner_fragment_v2);
  }
}
