/*
 * Exposes the views of the study_earn_fragment layout as final fields and offers static inflate
 * and bind entry points for that layout. The error area is held as a ViewStubProxy instead of a
 * view, so it is only a placeholder until the stub is inflated, and its content is reachable only
 * after that. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id,
 * and the bind overloads reach ViewDataBinding.bind. So the object returned is the concrete
 * subclass the library maps to the layout. Fields are fixed in the constructor and shared by
 * everyone who holds the binding.
 */
package com.bralatec.module_study.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.AutoMarqueeTextView;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;

/**
 * Abstract; the subclass does the view lookup and the rebind logic, while this class defines the
 * fields callers use.
 */
public abstract class StudyEarnFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudyChallengeOpen;

  @NonNull
  public final SubsamplingScaleImageView ivStudyEarnPoster;

  @NonNull
  public final FrameLayout layoutContentParent;

  @NonNull
  public final RLinearLayout layoutEarnExpireContainer;

  /**
   * Wraps the error ViewStub. Before inflation only the stub itself is available; the inflated
   * root and its binding are available only after the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy layoutStubError;

  @NonNull
  public final LinearLayout layoutStudyChallengeOpenParent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final FixedRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView tvEarnExpireAction;

  @NonNull
  public final AutoMarqueeTextView tvEarnExpireContent;

  @NonNull
  public final TextView tvStudyChallengeRule;

  /**
   * Each view is supplied by the subclass. _localFieldCount tells ViewDataBinding how many
   * observed-field slots to allocate.
   */
  protected StudyEarnFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStudyChallengeOpen, SubsamplingScaleImageView ivStudyEarnPoster,
      FrameLayout layoutContentParent, RLinearLayout layoutEarnExpireContainer,
      ViewStubProxy layoutStubError, LinearLayout layoutStudyChallengeOpenParent,
      LinearLayout llTop, ProgressBar pbLoading, RadiusCardView radiusCardViewHome,
      FixedRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RTextView tvEarnExpireAction, AutoMarqueeTextView tvEarnExpireContent,
      TextView tvStudyChallengeRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudyChallengeOpen = ivStudyChallengeOpen;
    this.ivStudyEarnPoster = ivStudyEarnPoster;
    this.layoutContentParent = layoutContentParent;
    this.layoutEarnExpireContainer = layoutEarnExpireContainer;
    this.layoutStubError = layoutStubError;
    this.layoutStudyChallengeOpenParent = layoutStudyChallengeOpenParent;
    this.llTop = llTop;
    this.pbLoading = pbLoading;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEarnExpireAction = tvEarnExpireAction;
    this.tvEarnExpireContent = tvEarnExpireContent;
    this.tvStudyChallengeRule = tvStudyChallengeRule;
  }

  @NonNull
  public static StudyEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component now and passes it on, so the deprecated overload does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root both receives the tree when attachToRoot is true and supplies layout parameters for the
    // top view; with a null root those parameters are lost.
    return ViewDataBinding.<StudyEarnFragmentBinding>inflateInternal(inflater, R.layout.study_earn_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudyEarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent, via the two-argument deprecated form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the caller is responsible for adding it to a parent.
    return ViewDataBinding.<StudyEarnFragmentBinding>inflateInternal(inflater, R.layout.study_earn_fragment, null, false, component);
  }

  public static StudyEarnFragmentBinding bind(@NonNull View view) {
    // Passes the current default component to the deprecated form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyEarnFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top view of an inflated study_earn_fragment layout, since the
    // layout id decides which binding class is built.
    return (StudyEarnFragmentBinding)bind(component, view, R.layout.study_earn_fragment);
  }
}
