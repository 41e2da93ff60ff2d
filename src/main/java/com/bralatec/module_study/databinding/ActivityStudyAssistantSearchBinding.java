/*
 * Holds typed references to the thirteen views of the study assistant search screen and offers
 * static factories that either inflate that layout or attach to a view tree already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_study_assistant_search, and both bind overloads end in ViewDataBinding.bind
 * with the same id. The protected constructor fills each final field once, and the fields never
 * change afterwards. Callers usually call inflate(inflater) for an activity or the three-argument
 * inflate for a parent group, then read the view fields directly.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class ActivityStudyAssistantSearchBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearchView;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final RLinearLayout layoutContentParent;

  /**
   * The subclass fills this field from slot 0 of its mapped views, which is the layout's root view
   * itself, not a view found by id.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final RLinearLayout layoutSearchContainer;

  @NonNull
  public final FrameLayout layoutSearchSuggestionsParent;

  @NonNull
  public final LinearLayout layoutSearchViewContainer;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final RecyclerView rvSearchRecommendation;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Parameters follow the field order, and the subclass passes its mapped views by position, so
   * adding or reordering one here must be matched there, or a cast fails or the wrong view lands
   * in a field.
   */
  protected ActivityStudyAssistantSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etSearchView, ImageView ivTitleBarNavBack,
      RLinearLayout layoutContentParent, ResizeLinearLayout layoutRoot,
      RLinearLayout layoutSearchContainer, FrameLayout layoutSearchSuggestionsParent,
      LinearLayout layoutSearchViewContainer, RadiusCardView radiusCardViewHome,
      LinearLayout refreshLayoutParent, RecyclerView rvSearchRecommendation,
      RecyclerView rvSearchResult, TabLayout tabLayout, TextView tvTitleBarTitle) {
    // _localFieldCount tells the base class how many observable fields it must track listeners
    // for.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchView = etSearchView;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutContentParent = layoutContentParent;
    this.layoutRoot = layoutRoot;
    this.layoutSearchContainer = layoutSearchContainer;
    this.layoutSearchSuggestionsParent = layoutSearchSuggestionsParent;
    this.layoutSearchViewContainer = layoutSearchViewContainer;
    this.radiusCardViewHome = radiusCardViewHome;
    this.refreshLayoutParent = refreshLayoutParent;
    this.rvSearchRecommendation = rvSearchRecommendation;
    this.rvSearchResult = rvSearchResult;
    this.tabLayout = tabLayout;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  /**
   * Uses the component registered through DataBindingUtil, which is null when none has been set.
   */
  @NonNull
  public static ActivityStudyAssistantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the inflated tree is added to
   * it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityStudyAssistantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyAssistantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component passed here is used instead of the default one for this inflation only.
    return ViewDataBinding.<ActivityStudyAssistantSearchBinding>inflateInternal(inflater, R.layout.activity_study_assistant_search, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root gets no layout params from a container until something
   * attaches it.
   */
  @NonNull
  @Deprecated
  public static ActivityStudyAssistantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyAssistantSearchBinding>inflateInternal(inflater, R.layout.activity_study_assistant_search, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, for example one passed to setContentView,
   * instead of inflating a new one.
   */
  public static ActivityStudyAssistantSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyAssistantSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree came from activity_study_assistant_search.
    return (ActivityStudyAssistantSearchBinding)bind(component, view, R.layout.activity_study_assistant_search);
  }
}
