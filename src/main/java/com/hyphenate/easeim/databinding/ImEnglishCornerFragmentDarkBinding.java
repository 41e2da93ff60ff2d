/*
 * Gives typed access to the eleven views of the im_english_corner_fragment_dark layout. These are
 * two RecyclerViews, one FrameLayout, one SmartRefreshLayout, one RTextView, three LinearLayouts
 * and three TextViews. The static factories inflate or bind
 * R.layout.im_english_corner_fragment_dark through ViewDataBinding, and the resulting binding
 * fills every final field once through the protected constructor. The non-deprecated overloads
 * supply DataBindingUtil's default component, while the deprecated ones pass an explicit component
 * through unchanged.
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

public abstract class ImEnglishCornerFragmentDarkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout faceToFaceCreatgroup;

  @NonNull
  public final TextView groupNoticeMore;

  @NonNull
  public final TextView groupSearchMore;

  /**
   * An RTextView from an outside widget library, not a plain TextView.
   */
  @NonNull
  public final RTextView imGroupFindYuban;

  @NonNull
  public final RecyclerView imGroupMyJoinedRv;

  @NonNull
  public final TextView imGroupNotificationRedDot;

  @NonNull
  public final RecyclerView imGroupNotifyRv;

  /**
   * Typed as a FrameLayout, not a RecyclerView, so RecyclerView methods such as setAdapter are not
   * available on it.
   */
  @NonNull
  public final FrameLayout imGroupRv;

  @NonNull
  public final LinearLayout inviteFriends;

  @NonNull
  public final LinearLayout palChat;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views in this parameter order, and each one is stored unchanged in the
   * field of the same name. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ImEnglishCornerFragmentDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout faceToFaceCreatgroup, TextView groupNoticeMore,
      TextView groupSearchMore, RTextView imGroupFindYuban, RecyclerView imGroupMyJoinedRv,
      TextView imGroupNotificationRedDot, RecyclerView imGroupNotifyRv, FrameLayout imGroupRv,
      LinearLayout inviteFriends, LinearLayout palChat, SmartRefreshLayout refreshLayout) {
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

  /**
   * Delegates with the default component. When attachToRoot is true, the new hierarchy joins root;
   * when it is false, root only provides layout parameters and may be null.
   */
  @NonNull
  public static ImEnglishCornerFragmentDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImEnglishCornerFragmentDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.im_english_corner_fragment_dark and returns its binding. The component may
    // be null and is passed on unchanged.
    return ViewDataBinding.<ImEnglishCornerFragmentDarkBinding>inflateInternal(inflater, R.layout.im_english_corner_fragment_dark, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ImEnglishCornerFragmentDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImEnglishCornerFragmentDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the hierarchy is created detached.
    return ViewDataBinding.<ImEnglishCornerFragmentDarkBinding>inflateInternal(inflater, R.layout.im_english_corner_fragment_dark, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new hierarchy, using the
   * default component.
   */
  public static ImEnglishCornerFragmentDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImEnglishCornerFragmentDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding returning a binding for
    // R.layout.im_english_corner_fragment_dark, so view must be the root of that layout.
    return (ImEnglishCornerFragmentDarkBinding)bind(component, view, R.layout.im_english_corner_fragment_dark);
  }
}
