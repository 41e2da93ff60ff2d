/*
 * Abstract data-binding class for the my_fragment_me_v2 layout, exposing its child views as public
 * final fields typed to their concrete widgets. A concrete subclass supplies the views through the
 * protected constructor, which stores each argument in the field of the same name. Instances come
 * either from the inflate overloads, which pass this layout ID to ViewDataBinding.inflateInternal,
 * or from bind on an existing root. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;
import com.youth.banner.Banner;

/**
 * Fields are sorted by name in the same order as the constructor parameters; when adding a view,
 * keep the field, the parameter and the assignment aligned.
 */
public abstract class MyFragmentMeV2Binding extends ViewDataBinding {
  /**
   * appAssistant, autoplay and playBackground are LayoutTipsContentView instances from the
   * module_my view package, so their API is that class's, not a plain TextView's.
   */
  @NonNull
  public final LayoutTipsContentView appAssistant;

  @NonNull
  public final LayoutTipsContentView autoplay;

  /**
   * banner is a Banner from the com.youth.banner library, and it is the only view here from that
   * library.
   */
  @NonNull
  public final Banner banner;

  /**
   * The cl fields are RConstraintLayouts except clMember, a plain ConstraintLayout, so calls that
   * exist only on RConstraintLayout do not apply to clMember.
   */
  @NonNull
  public final RConstraintLayout clAction;

  @NonNull
  public final RConstraintLayout clMakeMoney;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final RConstraintLayout clStudyTab;

  @NonNull
  public final RConstraintLayout clStudying;

  @NonNull
  public final RConstraintLayout clWordStudy;

  /**
   * couponNumber, fissionRedDot and taskRedDot use the RTextView and RView widgets from the same
   * library as the RConstraintLayout fields.
   */
  @NonNull
  public final RTextView couponNumber;

  @NonNull
  public final RView fissionRedDot;

  @NonNull
  public final FrameLayout flContextMember;

  @NonNull
  public final FrameLayout flCourseMember;

  @NonNull
  public final FrameLayout flGptMember;

  @NonNull
  public final FrameLayout flUserAvatar;

  /**
   * guide is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guide;

  @NonNull
  public final ImageView ivContextBadge;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivGptBadge;

  @NonNull
  public final ImageView ivInvitation;

  @NonNull
  public final ImageView ivMakeMoney;

  @NonNull
  public final ImageView ivMemberBadge;

  @NonNull
  public final ImageView ivPartTime;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivStudyingArrow;

  /**
   * ivUserAvatar is a PendantAvatarWrapperLayout, not an ImageView, even though it shares the iv
   * prefix with the image fields.
   */
  @NonNull
  public final PendantAvatarWrapperLayout ivUserAvatar;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivWordStudyArrow;

  @NonNull
  public final ImageView ivWords;

  /**
   * llAction, llActionTitle, llMakeMoneyTitle, llStudyTitle and llStudyingAndStudying are plain
   * LinearLayouts with no extra API.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llActionTitle;

  @NonNull
  public final LinearLayout llMakeMoneyTitle;

  @NonNull
  public final LinearLayout llStudyTitle;

  @NonNull
  public final LinearLayout llStudyingAndStudying;

  @NonNull
  public final LayoutTipsContentView playBackground;

  /**
   * studyProgress and wordProgress are ProgressBars; this class never writes their values.
   */
  @NonNull
  public final ProgressBar studyProgress;

  @NonNull
  public final RView taskRedDot;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCollege;

  /**
   * tvContextVipExpireTime, tvContextVipName, tvGptExpireTime, tvGptName, tvMemberExpireTime and
   * tvMemberName are AppCompatTextViews, and every other tv field is a plain TextView.
   */
  @NonNull
  public final AppCompatTextView tvContextVipExpireTime;

  @NonNull
  public final AppCompatTextView tvContextVipName;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvCourseCart;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvEnglishTest;

  @NonNull
  public final TextView tvFilms;

  @NonNull
  public final TextView tvFission;

  @NonNull
  public final AppCompatTextView tvGptExpireTime;

  @NonNull
  public final AppCompatTextView tvGptName;

  @NonNull
  public final AppCompatTextView tvMemberExpireTime;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvStudyProgress;

  @NonNull
  public final TextView tvStudyProgressTitle;

  @NonNull
  public final TextView tvStudyRoom;

  @NonNull
  public final TextView tvStudyingTitle;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWordProgress;

  @NonNull
  public final TextView tvWordStudyCount;

  @NonNull
  public final TextView tvWordStudyTitle;

  @NonNull
  public final ProgressBar wordProgress;

  /**
   * Arguments are matched by position only, and many share a type, such as the ImageViews and the
   * TextViews; passing two of them in swapped order compiles but binds each field to the wrong
   * view.
   */
  protected MyFragmentMeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTipsContentView appAssistant, LayoutTipsContentView autoplay, Banner banner,
      RConstraintLayout clAction, RConstraintLayout clMakeMoney, ConstraintLayout clMember,
      RConstraintLayout clStudyTab, RConstraintLayout clStudying, RConstraintLayout clWordStudy,
      RTextView couponNumber, RView fissionRedDot, FrameLayout flContextMember,
      FrameLayout flCourseMember, FrameLayout flGptMember, FrameLayout flUserAvatar, View guide,
      ImageView ivContextBadge, ImageView ivCourse, ImageView ivGptBadge, ImageView ivInvitation,
      ImageView ivMakeMoney, ImageView ivMemberBadge, ImageView ivPartTime, ImageView ivSetting,
      ImageView ivSex, ImageView ivShare, ImageView ivShop, ImageView ivStudyingArrow,
      PendantAvatarWrapperLayout ivUserAvatar, ImageView ivWallet, ImageView ivWordStudyArrow,
      ImageView ivWords, LinearLayout llAction, LinearLayout llActionTitle,
      LinearLayout llMakeMoneyTitle, LinearLayout llStudyTitle, LinearLayout llStudyingAndStudying,
      LayoutTipsContentView playBackground, ProgressBar studyProgress, RView taskRedDot,
      TextView tvBookName, TextView tvCollege, AppCompatTextView tvContextVipExpireTime,
      AppCompatTextView tvContextVipName, TextView tvCoupons, TextView tvCourseCart,
      TextView tvCourseName, TextView tvEnglishTest, TextView tvFilms, TextView tvFission,
      AppCompatTextView tvGptExpireTime, AppCompatTextView tvGptName,
      AppCompatTextView tvMemberExpireTime, AppCompatTextView tvMemberName, TextView tvNote,
      TextView tvOrders, TextView tvPublish, TextView tvStudyProgress,
      TextView tvStudyProgressTitle, TextView tvStudyRoom, TextView tvStudyingTitle,
      TextView tvTarget, TextView tvTask, TextView tvUserName, TextView tvWordProgress,
      TextView tvWordStudyCount, TextView tvWordStudyTitle, ProgressBar wordProgress) {
    // _localFieldCount sets the size of the superclass's table of observed fields, and each view
    // reference is then stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.appAssistant = appAssistant;
    this.autoplay = autoplay;
    this.banner = banner;
    this.clAction = clAction;
    this.clMakeMoney = clMakeMoney;
    this.clMember = clMember;
    this.clStudyTab = clStudyTab;
    this.clStudying = clStudying;
    this.clWordStudy = clWordStudy;
    this.couponNumber = couponNumber;
    this.fissionRedDot = fissionRedDot;
    this.flContextMember = flContextMember;
    this.flCourseMember = flCourseMember;
    this.flGptMember = flGptMember;
    this.flUserAvatar = flUserAvatar;
    this.guide = guide;
    this.ivContextBadge = ivContextBadge;
    this.ivCourse = ivCourse;
    this.ivGptBadge = ivGptBadge;
    this.ivInvitation = ivInvitation;
    this.ivMakeMoney = ivMakeMoney;
    this.ivMemberBadge = ivMemberBadge;
    this.ivPartTime = ivPartTime;
    this.ivSetting = ivSetting;
    this.ivSex = ivSex;
    this.ivShare = ivShare;
    this.ivShop = ivShop;
    this.ivStudyingArrow = ivStudyingArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWallet = ivWallet;
    this.ivWordStudyArrow = ivWordStudyArrow;
    this.ivWords = ivWords;
    this.llAction = llAction;
    this.llActionTitle = llActionTitle;
    this.llMakeMoneyTitle = llMakeMoneyTitle;
    this.llStudyTitle = llStudyTitle;
    this.llStudyingAndStudying = llStudyingAndStudying;
    this.playBackground = playBackground;
    this.studyProgress = studyProgress;
    this.taskRedDot = taskRedDot;
    this.tvBookName = tvBookName;
    this.tvCollege = tvCollege;
    this.tvContextVipExpireTime = tvContextVipExpireTime;
    this.tvContextVipName = tvContextVipName;
    this.tvCoupons = tvCoupons;
    this.tvCourseCart = tvCourseCart;
    this.tvCourseName = tvCourseName;
    this.tvEnglishTest = tvEnglishTest;
    this.tvFilms = tvFilms;
    this.tvFission = tvFission;
    this.tvGptExpireTime = tvGptExpireTime;
    this.tvGptName = tvGptName;
    this.tvMemberExpireTime = tvMemberExpireTime;
    this.tvMemberName = tvMemberName;
    this.tvNote = tvNote;
    this.tvOrders = tvOrders;
    this.tvPublish = tvPublish;
    this.tvStudyProgress = tvStudyProgress;
    this.tvStudyProgressTitle = tvStudyProgressTitle;
    this.tvStudyRoom = tvStudyRoom;
    this.tvStudyingTitle = tvStudyingTitle;
    this.tvTarget = tvTarget;
    this.tvTask = tvTask;
    this.tvUserName = tvUserName;
    this.tvWordProgress = tvWordProgress;
    this.tvWordStudyCount = tvWordStudyCount;
    this.tvWordStudyTitle = tvWordStudyTitle;
    this.wordProgress = wordProgress;
  }

  @NonNull
  public static MyFragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component read at call time, so a default set through
    // DataBindingUtil before this call is the one used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID chooses which concrete binding the runtime builds; the type argument only
    // shapes the return type.
    return ViewDataBinding.<MyFragmentMeV2Binding>inflateInternal(inflater, R.layout.my_fragment_me_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentMeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyFragmentMeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against until
    // the root is attached.
    return ViewDataBinding.<MyFragmentMeV2Binding>inflateInternal(inflater, R.layout.my_fragment_me_v2, null, false, component);
  }

  public static MyFragmentMeV2Binding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentMeV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from my_fragment_me_v2.
    return (MyFragmentMeV2Binding)bind(component, view, R.layout.my_fragment_me_v2);
  }
}
