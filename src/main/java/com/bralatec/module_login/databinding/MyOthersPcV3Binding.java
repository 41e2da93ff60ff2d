/*
 * Holds one typed reference for each view with an ID in the my_others_pc_v3 layout, and offers
 * static factories that inflate that layout or attach to a view already inflated from it. Every
 * field is final and assigned exactly once, in the protected constructor. A subclass supplies the
 * views, found by ID, in the constructor's parameter order. The three-argument and one-argument
 * inflate calls forward to their deprecated overloads with DataBindingUtil.getDefaultComponent(),
 * and those overloads call ViewDataBinding.inflateInternal with this layout's resource ID. bind
 * works the same way, through the default component and the inherited bind.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.lib_common.widget.ExpandableTextView;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.module_login.R;

@SuppressWarnings("deprecation")
public abstract class MyOthersPcV3Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout clUserCenter;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * headLayout and headerLayout share a type, as do iconHead and iconHeader; they are separate
   * views, and the subclass's constructor fills them from different slots (32 and 40, 33 and 41).
   */
  @NonNull
  public final SimpleEqualFrameLayout headLayout;

  @NonNull
  public final SimpleEqualFrameLayout headerLayout;

  @NonNull
  public final EqualPendantAvatarLayout iconHead;

  @NonNull
  public final EqualPendantAvatarLayout iconHeader;

  @NonNull
  public final ImageView iconUserGender;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackEmpty;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivVoiceForPlay;

  @NonNull
  public final ImageView ivVoiceForShow;

  @NonNull
  public final LinearLayout layoutVoiceForPlay;

  @NonNull
  public final LinearLayout layoutVoiceForRecord;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final RLinearLayout panelMain;

  @NonNull
  public final RConstraintLayout rclUserInfo;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final FrameLayout rlTopBg;

  @NonNull
  public final RecyclerView rvLabel;

  /**
   * The subclass passes slot 0 of the mapped views here, the root of the layout, so this refresh
   * layout is the view the binding's root refers to.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ExpandableTextView spannableFoldTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tbBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout title2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarParent;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowerNum;

  @NonNull
  public final TextView tvFriendsNum;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final View viewBar;

  @NonNull
  public final ImageView viewWallet;

  /**
   * Both pager fields exist side by side; the layout holds one ChildViewPager and one ViewPager2,
   * each with its own ID.
   */
  @NonNull
  public final ChildViewPager viewpagerV1;

  @NonNull
  public final ViewPager2 viewpagerV2;

  @NonNull
  public final ImageView voiceAnim;

  /**
   * Parameters must stay in the same order as the subclass's argument list; swapping two ImageView
   * or TextView parameters still compiles but silently attaches fields to the wrong views.
   * _localFieldCount tells the parent class how many observable objects this binding will watch.
   */
  protected MyOthersPcV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout clUserCenter, LinearLayout contentLayout,
      CardView cvVideo, TextView duration, RelativeLayout emptyView,
      SimpleEqualFrameLayout headLayout, SimpleEqualFrameLayout headerLayout,
      EqualPendantAvatarLayout iconHead, EqualPendantAvatarLayout iconHeader,
      ImageView iconUserGender, ImageView imgBack, ImageView imgBackEmpty, ImageView imgSetting,
      ImageView imgShare, ImageView ivBg, ImageView ivCopy, ImageView ivVoiceForPlay,
      ImageView ivVoiceForShow, LinearLayout layoutVoiceForPlay, LinearLayout layoutVoiceForRecord,
      LinearLayout llFollow, LinearLayout llFollower, LinearLayout llFriend, LinearLayout llInfo,
      LinearLayout llLike, LinearLayout llPraise, RelativeLayout llVideo, RLinearLayout panelMain,
      RConstraintLayout rclUserInfo, RecyclerView recyclerViewInfo, FrameLayout rlTopBg,
      RecyclerView rvLabel, SmartRefreshLayout smartRefreshLayout,
      ExpandableTextView spannableFoldTextView, TabLayout tabLayout, ImageView tbBg, TextView title,
      ConstraintLayout title2, Toolbar toolbar, CollapsingToolbarLayout toolbarParent,
      TextView tvFollowNum, TextView tvFollowerNum, TextView tvFriendsNum, TextView tvId,
      TextView tvLikeNum, TextView tvName, TextView tvShow, View viewBar, ImageView viewWallet,
      ChildViewPager viewpagerV1, ViewPager2 viewpagerV2, ImageView voiceAnim) {
    // The parent constructor must run first and receives the root view, so every later field
    // assignment happens on an already registered binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clUserCenter = clUserCenter;
    this.contentLayout = contentLayout;
    this.cvVideo = cvVideo;
    this.duration = duration;
    this.emptyView = emptyView;
    this.headLayout = headLayout;
    this.headerLayout = headerLayout;
    this.iconHead = iconHead;
    this.iconHeader = iconHeader;
    this.iconUserGender = iconUserGender;
    this.imgBack = imgBack;
    this.imgBackEmpty = imgBackEmpty;
    this.imgSetting = imgSetting;
    this.imgShare = imgShare;
    this.ivBg = ivBg;
    this.ivCopy = ivCopy;
    this.ivVoiceForPlay = ivVoiceForPlay;
    this.ivVoiceForShow = ivVoiceForShow;
    this.layoutVoiceForPlay = layoutVoiceForPlay;
    this.layoutVoiceForRecord = layoutVoiceForRecord;
    this.llFollow = llFollow;
    this.llFollower = llFollower;
    this.llFriend = llFriend;
    this.llInfo = llInfo;
    this.llLike = llLike;
    this.llPraise = llPraise;
    this.llVideo = llVideo;
    this.panelMain = panelMain;
    this.rclUserInfo = rclUserInfo;
    this.recyclerViewInfo = recyclerViewInfo;
    this.rlTopBg = rlTopBg;
    this.rvLabel = rvLabel;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spannableFoldTextView = spannableFoldTextView;
    this.tabLayout = tabLayout;
    this.tbBg = tbBg;
    this.title = title;
    this.title2 = title2;
    this.toolbar = toolbar;
    this.toolbarParent = toolbarParent;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowerNum = tvFollowerNum;
    this.tvFriendsNum = tvFriendsNum;
    this.tvId = tvId;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvShow = tvShow;
    this.viewBar = viewBar;
    this.viewWallet = viewWallet;
    this.viewpagerV1 = viewpagerV1;
    this.viewpagerV2 = viewpagerV2;
    this.voiceAnim = voiceAnim;
  }

  /**
   * Uses the app-wide default component, so callers never choose one; attachToRoot true adds the
   * inflated root to root, which must then be non-null.
   */
  @NonNull
  public static MyOthersPcV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyOthersPcV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.my_others_pc_v3 into root when attachToRoot is set, and
    // returns the binding created for that layout, typed here by the explicit type argument.
    return ViewDataBinding.<MyOthersPcV3Binding>inflateInternal(inflater, R.layout.my_others_pc_v3, root, attachToRoot, component);
  }

  @NonNull
  public static MyOthersPcV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: forwards to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyOthersPcV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the root unattached, so its layout
    // parameters are not resolved against any container until the caller adds it somewhere.
    return ViewDataBinding.<MyOthersPcV3Binding>inflateInternal(inflater, R.layout.my_others_pc_v3, null, false, component);
  }

  /**
   * The view must be the root of an inflated my_others_pc_v3 layout; this forwards with the
   * default component.
   */
  public static MyOthersPcV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyOthersPcV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout resource ID is passed along so the inherited bind can match the view to this
    // layout; the cast narrows its general result to this class.
    return (MyOthersPcV3Binding)bind(component, view, R.layout.my_others_pc_v3);
  }
}
