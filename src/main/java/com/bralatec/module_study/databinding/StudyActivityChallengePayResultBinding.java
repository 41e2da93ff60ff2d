/*
 * Holds typed references to the views of the study_activity_challenge_pay_result layout, among
 * them a SmartRefreshLayout, a RecyclerView and a ConstraintLayout Guideline, and offers the
 * static inflate and bind entry points for that layout. Each entry point sends the layout id to
 * ViewDataBinding, and the returned instance gets its views through the protected constructor. The
 * overloads without a component argument fill in DataBindingUtil's default component. No field
 * here holds the layout's root view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Abstract, so instances come from a subclass that maps the views. The root is reached through
 * getRoot, because no field here holds it.
 */
public abstract class StudyActivityChallengePayResultBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout courseRefresh;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing; it is kept
   * here like the other mapped views.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView ivChallengeRewardImage;

  @NonNull
  public final ImageView ivChatGroupIcon;

  @NonNull
  public final RLinearLayout layoutChatGroupRoot;

  @NonNull
  public final LinearLayout layoutCourseContainer;

  @NonNull
  public final RConstraintLayout layoutRewardInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvActionGo;

  @NonNull
  public final TextView tvChallengeRewardDesc;

  @NonNull
  public final TextView tvChallengeRewardTitle;

  @NonNull
  public final TextView tvChatGroupText;

  @NonNull
  public final RTextView tvGoStudy;

  @NonNull
  public final TextView tvPayFail;

  @NonNull
  public final TextView tvPaySuccess;

  @NonNull
  public final TextView tvRecommendedCourseTitle;

  @NonNull
  public final RTextView tvViewOrder;

  /**
   * Stores the views in the order given after ViewDataBinding takes the component, root and
   * observed-field count. Many parameters share the type TextView, so a wrong argument order in a
   * subclass still compiles and silently swaps views such as tvPayFail and tvPaySuccess.
   */
  protected StudyActivityChallengePayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout courseRefresh, Guideline guidelineVertical,
      ImageView ivChallengeRewardImage, ImageView ivChatGroupIcon,
      RLinearLayout layoutChatGroupRoot, LinearLayout layoutCourseContainer,
      RConstraintLayout layoutRewardInfo, RecyclerView recyclerView, TextView tvActionGo,
      TextView tvChallengeRewardDesc, TextView tvChallengeRewardTitle, TextView tvChatGroupText,
      RTextView tvGoStudy, TextView tvPayFail, TextView tvPaySuccess,
      TextView tvRecommendedCourseTitle, RTextView tvViewOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseRefresh = courseRefresh;
    this.guidelineVertical = guidelineVertical;
    this.ivChallengeRewardImage = ivChallengeRewardImage;
    this.ivChatGroupIcon = ivChatGroupIcon;
    this.layoutChatGroupRoot = layoutChatGroupRoot;
    this.layoutCourseContainer = layoutCourseContainer;
    this.layoutRewardInfo = layoutRewardInfo;
    this.recyclerView = recyclerView;
    this.tvActionGo = tvActionGo;
    this.tvChallengeRewardDesc = tvChallengeRewardDesc;
    this.tvChallengeRewardTitle = tvChallengeRewardTitle;
    this.tvChatGroupText = tvChatGroupText;
    this.tvGoStudy = tvGoStudy;
    this.tvPayFail = tvPayFail;
    this.tvPaySuccess = tvPaySuccess;
    this.tvRecommendedCourseTitle = tvRecommendedCourseTitle;
    this.tvViewOrder = tvViewOrder;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null. With attachToRoot false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static StudyActivityChallengePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Ties the returned type to study_activity_challenge_pay_result by passing that layout id to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static StudyActivityChallengePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChallengePayResultBinding>inflateInternal(inflater, R.layout.study_activity_challenge_pay_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the overload below passes null and false, so the caller attaches the
   * returned root view.
   */
  @NonNull
  public static StudyActivityChallengePayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChallengePayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChallengePayResultBinding>inflateInternal(inflater, R.layout.study_activity_challenge_pay_result, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static StudyActivityChallengePayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting this binding type for the view.
   */
  @Deprecated
  @NonNull
  public static StudyActivityChallengePayResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivityChallengePayResultBinding)bind(component, view, R.layout.study_activity_challenge_pay_result);
  }
}
