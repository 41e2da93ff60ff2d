/*
 * Gives typed access to the views of the study_activity_ranking layout, including two nested
 * bindings for its top and bottom sections, so screen code can reach them without looking them up
 * by id. An instance is obtained either by inflating the layout through an inflate overload or by
 * attaching to an already-inflated view through bind. The overloads without a component argument
 * pass DataBindingUtil's default component and forward to the ones that take it. Every view field
 * is final and is set once by the constructor, which a concrete subclass calls after locating the
 * layout's views.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityRankingBinding extends ViewDataBinding {
  @NonNull
  public final View baseline;

  @NonNull
  public final RFrameLayout flRanking;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout layoutEmpty;

  @NonNull
  public final RFrameLayout layoutEmptyContainer;

  /**
   * A ConstraintLayout Group, which applies its visibility to all of the views it references, so
   * the ranking views can be shown or hidden together.
   */
  @NonNull
  public final Group layoutRanking;

  /**
   * Nested binding for the included bottom section; its own views are reached through this field
   * rather than directly from this class.
   */
  @NonNull
  public final StudyLayoutRankingBottomBinding layoutRankingBottom;

  /**
   * Nested binding for the included top section, held the same way as the bottom one.
   */
  @NonNull
  public final StudyLayoutRankingTopV2Binding layoutRankingTop;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View topMargin;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks; the concrete ranking
   * binding passes 2, one for each nested binding.
   */
  protected StudyActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View baseline, RFrameLayout flRanking, ImageView ivTop, FrameLayout layoutEmpty,
      RFrameLayout layoutEmptyContainer, Group layoutRanking,
      StudyLayoutRankingBottomBinding layoutRankingBottom,
      StudyLayoutRankingTopV2Binding layoutRankingTop, View line, RecyclerView rvRanking,
      SmartRefreshLayout smartRefreshLayout, View topMargin, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseline = baseline;
    this.flRanking = flRanking;
    this.ivTop = ivTop;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyContainer = layoutEmptyContainer;
    this.layoutRanking = layoutRanking;
    this.layoutRankingBottom = layoutRankingBottom;
    this.layoutRankingTop = layoutRankingTop;
    this.line = line;
    this.rvRanking = rvRanking;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topMargin = topMargin;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated layout is added to root; otherwise
   * root only supplies layout parameters for the layout's top view.
   */
  @NonNull
  public static StudyActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates study_activity_ranking and returns the binding built for it, so the caller gets the
    // views and the binding in one step.
    return ViewDataBinding.<StudyActivityRankingBinding>inflateInternal(inflater, R.layout.study_activity_ranking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's top view are not
   * resolved until the caller adds it somewhere.
   */
  @NonNull
  public static StudyActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @NonNull
  @Deprecated
  public static StudyActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityRankingBinding>inflateInternal(inflater, R.layout.study_activity_ranking, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated study_activity_ranking layout; this
   * overload supplies the default component.
   */
  @NonNull
  public static StudyActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * Application developers should typecast the Object to DataBindingComponent
   * in their code.
   */
  @Deprecated
  public static StudyActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing the binding type for this layout id.
    return (StudyActivityRankingBinding)bind(component, view, R.layout.study_activity_ranking);
  }
}
