/*
 * Exposes typed references to the eleven views of layout im_english_corner_fragment_v3, plus
 * static factories for an instance. A subclass supplies the views through the protected
 * constructor, which stores them in final fields. Inflating creates a new view tree from the
 * layout, with or without a parent, while bind wraps one that already exists. The public
 * non-deprecated methods add DataBindingUtil's default component and forward to deprecated
 * overloads that take the component as Object and call into ViewDataBinding.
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
 * The class is abstract, so instances come only from a subclass that maps each view. Every field
 * is final and set once.
 */
public abstract class ImEnglishCornerFragmentV3Binding extends ViewDataBinding {
  public final LinearLayout faceToFaceCreatgroup;

  public final TextView groupNoticeMore;

  public final TextView groupSearchMore;

  public final RTextView imGroupFindYuban;

  public final RecyclerView imGroupMyJoinedRv;

  public final TextView imGroupNotificationRedDot;

  public final RecyclerView imGroupNotifyRv;

  public final FrameLayout imGroupRv;

  public final LinearLayout inviteFriends;

  public final LinearLayout palChat;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order is the contract with the subclass. The four TextView-typed parameters
   * (RTextView is passed separately) and three LinearLayouts can be swapped without a compile
   * error, which would silently point a field at the wrong view.
   */
  protected ImEnglishCornerFragmentV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout faceToFaceCreatgroup, TextView groupNoticeMore,
      TextView groupSearchMore, RTextView imGroupFindYuban, RecyclerView imGroupMyJoinedRv,
      TextView imGroupNotificationRedDot, RecyclerView imGroupNotifyRv, FrameLayout imGroupRv,
      LinearLayout inviteFriends, LinearLayout palChat, SmartRefreshLayout refreshLayout) {
    // _localFieldCount is handed to ViewDataBinding, and the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.faceToFaceCreatgroup = faceToFaceCreatgroup;
    this.groupNoticeMore = groupNoticeMore;
    this.groupSearchMore = groupSearchMore;
    this.imGroupFindYuban = imGroupFindYuban;
    this.imGroupMyJoinedRv = imGroupMyJoinedRv;
    this.imGroupNotificationRedDot = imGroupNotificationRedDot;
    this.imGroupNotifyRv = imGroupNotifyRv;
    this.imGroupRv = imGroupRv;
    this.inviteFriends = inviteFriends;
    this.palChat = palChat;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ImEnglishCornerFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent false, parent only provides layout
    // parameters for the new root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ImEnglishCornerFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal builds R.layout.im_english_corner_fragment_v3 under the given parent and
    // returns its binding. The Object component passes through as is.
    return ViewDataBinding.<ImEnglishCornerFragmentV3Binding>inflateInternal(inflater, R.layout.im_english_corner_fragment_v3, parent, attachToParent, component);
  }

  @NonNull
  public static ImEnglishCornerFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ImEnglishCornerFragmentV3Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
    // Passing a null parent and false leaves the new root detached, so the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<ImEnglishCornerFragmentV3Binding>inflateInternal(inflater, R.layout.im_english_corner_fragment_v3, null, false, component);
  }

  public static ImEnglishCornerFragmentV3Binding bind(@NonNull View view) {
    // Binds an existing view tree, which should be the root of this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ImEnglishCornerFragmentV3Binding bind(@NonNull View view,
                                                      @Nullable Object component) {
    // The lookup is keyed by layout id, and the result is cast to this class.
    return (ImEnglishCornerFragmentV3Binding)bind(component, view, R.layout.im_english_corner_fragment_v3);
  }
}
