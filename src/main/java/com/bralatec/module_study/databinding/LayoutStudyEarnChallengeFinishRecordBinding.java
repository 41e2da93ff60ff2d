/*
 * Gives typed access to the ten views of R.layout.layout_study_earn_challenge_finish_record, among
 * them a NestedScrollView, a SmartRefreshLayout and a RecyclerView, and builds that binding by
 * inflation or from an existing root view. Calls without a component go through
 * DataBindingUtil.getDefaultComponent to deprecated overloads that take a component. Those
 * overloads hand off to ViewDataBinding helpers keyed by the layout id, which construct the
 * concrete subclass that fills the final fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

public abstract class LayoutStudyEarnChallengeFinishRecordBinding extends ViewDataBinding {
  /**
   * Each of the ten view fields is final and set only in the constructor.
   */
  @NonNull
  public final ImageView ivTitleActionClose;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RConstraintLayout layoutTitleContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RTextView tvActionOk;

  @NonNull
  public final TextView tvChallengePackageTitleCn;

  @NonNull
  public final TextView tvChallengePackageTitleEn;

  @NonNull
  public final TextView tvChallengeStartTime;

  /**
   * The base constructor stores the component, root and local field count; the views follow in
   * field order, so each argument must sit in the position of its field.
   */
  protected LayoutStudyEarnChallengeFinishRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleActionClose, NestedScrollView layoutContent,
      LinearLayout layoutContentContainer, RConstraintLayout layoutTitleContainer,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, RTextView tvActionOk,
      TextView tvChallengePackageTitleCn, TextView tvChallengePackageTitleEn,
      TextView tvChallengeStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleActionClose = ivTitleActionClose;
    this.layoutContent = layoutContent;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutTitleContainer = layoutTitleContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvActionOk = tvActionOk;
    this.tvChallengePackageTitleCn = tvChallengePackageTitleCn;
    this.tvChallengePackageTitleEn = tvChallengePackageTitleEn;
    this.tvChallengeStartTime = tvChallengeStartTime;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only shapes the
   * layout parameters.
   */
  @NonNull
  public static LayoutStudyEarnChallengeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates layout_study_earn_challenge_finish_record and returns its binding
   * cast to this type, using component for binding adapters.
   */
  @Deprecated
  @NonNull
  public static LayoutStudyEarnChallengeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyEarnChallengeFinishRecordBinding>inflateInternal(inflater, R.layout.layout_study_earn_challenge_finish_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is detached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutStudyEarnChallengeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument overload with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutStudyEarnChallengeFinishRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyEarnChallengeFinishRecordBinding>inflateInternal(inflater, R.layout.layout_study_earn_challenge_finish_record, null, false, component);
  }

  /**
   * The view must be the root of a layout_study_earn_challenge_finish_record inflation; the
   * default component is used.
   */
  public static LayoutStudyEarnChallengeFinishRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind finds or creates the binding for view and this layout id, and the cast narrows
   * it.
   */
  @Deprecated
  public static LayoutStudyEarnChallengeFinishRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStudyEarnChallengeFinishRecordBinding)bind(component, view, R.layout.layout_study_earn_challenge_finish_record);
  }
}
