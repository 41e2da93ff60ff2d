/*
 * Gives typed, final references to each view with an id in the
 * study_fragment_chat_partner_teacher_home_page layout, plus the binding of its included
 * apply-status layout, so callers reach views without searching the tree. The inflate and bind
 * overloads that take no component fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those overloads hand the layout resource to ViewDataBinding's
 * inflateInternal or bind. The data binding runtime picks the concrete subclass for that layout
 * and calls the protected constructor, which only stores the views it is given.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.enjoytoday.shadow.ShadowLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.RefreshSlideLayout;
import com.bralatec.module_study.R;
import com.youth.banner.Banner;

public abstract class StudyFragmentChatPartnerTeacherHomePageBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTab;

  /**
   * This is a nested binding, not a View: it owns the views of the included
   * study_layout_1v1_apply_status layout. The subclass below forwards invalidation,
   * pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final StudyLayout1v1ApplyStatusBinding layoutApplyStudy;

  @NonNull
  public final CoordinatorLayout layoutCooRoot;

  @NonNull
  public final LinearLayout linApply;

  @NonNull
  public final RLinearLayout llAge;

  @NonNull
  public final RLinearLayout llNumber;

  @NonNull
  public final RLinearLayout llUniversity;

  @NonNull
  public final ImageView meIvEdit;

  @NonNull
  public final ImageView meIvShare;

  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppBarLayout studyAppBar;

  @NonNull
  public final RConstraintLayout studyConPause;

  @NonNull
  public final RImageView studyIvAvatar;

  @NonNull
  public final ImageView studyIvBack;

  @NonNull
  public final ImageView studyIvEdit;

  @NonNull
  public final ImageView studyIvLvl;

  @NonNull
  public final ImageView studyIvPause;

  @NonNull
  public final ImageView studyIvPlayRecord;

  @NonNull
  public final ImageView studyIvShare;

  @NonNull
  public final RImageView studyIvSmallAvatar;

  @NonNull
  public final LinearLayout studyLinTitleBar;

  @NonNull
  public final ViewPager2 studyPager;

  @NonNull
  public final ShadowLayout studyShadowInfo;

  @NonNull
  public final TabLayout studyTab;

  @NonNull
  public final Toolbar studyToolbar;

  @NonNull
  public final TextView studyTvName;

  @NonNull
  public final TextView studyTvNameAtTitleBar;

  @NonNull
  public final TextView studyTvSchool;

  @NonNull
  public final TextView studyTvStudentCount;

  @NonNull
  public final TextView studyTvTeachYears;

  @NonNull
  public final TextView studyTvTimeLeft;

  @NonNull
  public final View studyViewCheckVisible;

  @NonNull
  public final RTextView tvApply;

  @NonNull
  public final View view;

  /**
   * Receives views the subclass has already looked up, and stores them as given without checks.
   * The argument order is fixed by this signature, not by the subclass's view slots, so both sides
   * must change together. _localFieldCount is the number of observed fields the subclass tracks,
   * which is 1 in the implementation below.
   */
  protected StudyFragmentChatPartnerTeacherHomePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, ConstraintLayout clContent, ConstraintLayout clTab,
      StudyLayout1v1ApplyStatusBinding layoutApplyStudy, CoordinatorLayout layoutCooRoot,
      LinearLayout linApply, RLinearLayout llAge, RLinearLayout llNumber, RLinearLayout llUniversity,
      ImageView meIvEdit, ImageView meIvShare, RefreshSlideLayout refreshSlideLayout,
      SmartRefreshLayout smartRefreshLayout, AppBarLayout studyAppBar,
      RConstraintLayout studyConPause, RImageView studyIvAvatar, ImageView studyIvBack,
      ImageView studyIvEdit, ImageView studyIvLvl, ImageView studyIvPause,
      ImageView studyIvPlayRecord, ImageView studyIvShare, RImageView studyIvSmallAvatar,
      LinearLayout studyLinTitleBar, ViewPager2 studyPager, ShadowLayout studyShadowInfo,
      TabLayout studyTab, Toolbar studyToolbar, TextView studyTvName, TextView studyTvNameAtTitleBar,
      TextView studyTvSchool, TextView studyTvStudentCount, TextView studyTvTeachYears,
      TextView studyTvTimeLeft, View studyViewCheckVisible, RTextView tvApply, View view) {
    // Java requires this call first; the base class records the component and root and reserves
    // one observer slot per tracked field before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clContent = clContent;
    this.clTab = clTab;
    this.layoutApplyStudy = layoutApplyStudy;
    this.layoutCooRoot = layoutCooRoot;
    this.linApply = linApply;
    this.llAge = llAge;
    this.llNumber = llNumber;
    this.llUniversity = llUniversity;
    this.meIvEdit = meIvEdit;
    this.meIvShare = meIvShare;
    this.refreshSlideLayout = refreshSlideLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.studyAppBar = studyAppBar;
    this.studyConPause = studyConPause;
    this.studyIvAvatar = studyIvAvatar;
    this.studyIvBack = studyIvBack;
    this.studyIvEdit = studyIvEdit;
    this.studyIvLvl = studyIvLvl;
    this.studyIvPause = studyIvPause;
    this.studyIvPlayRecord = studyIvPlayRecord;
    this.studyIvShare = studyIvShare;
    this.studyIvSmallAvatar = studyIvSmallAvatar;
    this.studyLinTitleBar = studyLinTitleBar;
    this.studyPager = studyPager;
    this.studyShadowInfo = studyShadowInfo;
    this.studyTab = studyTab;
    this.studyToolbar = studyToolbar;
    this.studyTvName = studyTvName;
    this.studyTvNameAtTitleBar = studyTvNameAtTitleBar;
    this.studyTvSchool = studyTvSchool;
    this.studyTvStudentCount = studyTvStudentCount;
    this.studyTvTeachYears = studyTvTeachYears;
    this.studyTvTimeLeft = studyTvTimeLeft;
    this.studyViewCheckVisible = studyViewCheckVisible;
    this.tvApply = tvApply;
    this.view = view;
  }

  /**
   * Follows LayoutInflater rules: a non-null root supplies layout params for the inflated root
   * view, and attachToRoot true also adds the view to root. The binding is returned either way,
   * with the inflated view at getRoot().
   */
  @NonNull
  public static StudyFragmentChatPartnerTeacherHomePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyFragmentChatPartnerTeacherHomePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which matches the layout id to this
    // binding class and constructs it; the type argument only fixes the return type.
    return ViewDataBinding.<StudyFragmentChatPartnerTeacherHomePageBinding>inflateInternal(inflater, R.layout.study_fragment_chat_partner_teacher_home_page, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout_* attributes are not applied until the caller adds it
   * to a container with suitable params.
   */
  @NonNull
  public static StudyFragmentChatPartnerTeacherHomePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static StudyFragmentChatPartnerTeacherHomePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false means nothing is attached here, so adding getRoot() to a parent is
    // left to the caller.
    return ViewDataBinding.<StudyFragmentChatPartnerTeacherHomePageBinding>inflateInternal(inflater, R.layout.study_fragment_chat_partner_teacher_home_page, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from this layout; the lookup is keyed on the layout
   * id, so the view should be that layout's root.
   */
  public static StudyFragmentChatPartnerTeacherHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static StudyFragmentChatPartnerTeacherHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding; it holds because
    // the layout id selects this class.
    return (StudyFragmentChatPartnerTeacherHomePageBinding)bind(component, view, R.layout.study_fragment_chat_partner_teacher_home_page);
  }
}
