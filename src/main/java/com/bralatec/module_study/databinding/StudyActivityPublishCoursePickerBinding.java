/*
 * Gives typed, final access to the views of the study_activity_publish_course_picker layout, so
 * callers never look views up by id. The fields are grouped by name into a header (back, title,
 * about), a search bar, a tab title with a FixedViewPager, a search-results area with refresh,
 * empty and suggestion views, and a bottom container with cart and course-count views. Instances
 * come only from the static inflate overloads, which build a new tree, or from bind, which
 * attaches to a tree already inflated from this layout. Every overload ends in a ViewDataBinding
 * helper with the same layout id. The constructor only stores references.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.RClearEditText;
import com.bralatec.module_study.R;

/**
 * Abstract so that a layout-specific subclass can supply the binding logic; unlike the
 * order-prepare binding, this one has no included child binding.
 */
public abstract class StudyActivityPublishCoursePickerBinding extends ViewDataBinding {
  @NonNull
  public final View chatmateSnippetSplit;

  @NonNull
  public final RClearEditText etSearchView;

  /**
   * Declared as a TextView despite its prefix, so code that treats it as an ImageView will not
   * compile.
   */
  @NonNull
  public final TextView ivCommonAbout;

  @NonNull
  public final ImageView ivStudyCart;

  @NonNull
  public final ImageView ivStudyCartDelete;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final LinearLayout layoutCourseContainer;

  @NonNull
  public final LinearLayout layoutSearchContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchAboutEmptyParent;

  @NonNull
  public final ImageView searchCommonEmptyImage;

  /**
   * An AppBarLayout, the slot after studyPickcourseSearchEmpty in the subclass's table.
   */
  @NonNull
  public final AppBarLayout searchMomentEmpty;

  /**
   * A different view from recyclerView; the subclass fills them from separate slots, 22 and 21.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final LinearLayout searchSnipeetGuessParent;

  @NonNull
  public final TextView studyPickRecommendTips;

  @NonNull
  public final TextView studyPickcourseEmptyTips;

  /**
   * A CoordinatorLayout; the subclass puts it in the slot just before searchMomentEmpty, the
   * AppBarLayout.
   */
  @NonNull
  public final CoordinatorLayout studyPickcourseSearchEmpty;

  @NonNull
  public final TextView studyPickcourseSearchTips;

  @NonNull
  public final RelativeLayout studyPickedCourseContainer;

  @NonNull
  public final TextView studyTvSearch;

  @NonNull
  public final SlidingScaleTabLayout tabTitle;

  /**
   * Declared as an ImageView despite its tv prefix; text methods of TextView are not available on
   * it.
   */
  @NonNull
  public final ImageView tvCommonBack;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvSelectCourse;

  /**
   * A FixedViewPager from the common widget library, not the platform ViewPager type. The binding
   * only stores this reference and links it to nothing, tabTitle included.
   */
  @NonNull
  public final FixedViewPager viewPager;

  /**
   * The subclass passes 0 for _localFieldCount because nothing here is observed. Many parameters
   * share a type (eight TextViews, four ImageViews), so a reordering here or in the subclass's
   * casts would compile but wire the wrong view.
   */
  protected StudyActivityPublishCoursePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View chatmateSnippetSplit, RClearEditText etSearchView,
      TextView ivCommonAbout, ImageView ivStudyCart, ImageView ivStudyCartDelete,
      LinearLayoutCompat layoutContainerParent, LinearLayout layoutCourseContainer,
      LinearLayout layoutSearchContainer, RecyclerView recyclerView,
      ConstraintLayout searchAboutEmptyParent, ImageView searchCommonEmptyImage,
      AppBarLayout searchMomentEmpty, RecyclerView searchRecyclerView,
      SmartRefreshLayout searchRefreshLayout, LinearLayout searchSnipeetGuessParent,
      TextView studyPickRecommendTips, TextView studyPickcourseEmptyTips,
      CoordinatorLayout studyPickcourseSearchEmpty, TextView studyPickcourseSearchTips,
      RelativeLayout studyPickedCourseContainer, TextView studyTvSearch,
      SlidingScaleTabLayout tabTitle, ImageView tvCommonBack, TextView tvCommonTitle,
      TextView tvSelectCourse, FixedViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateSnippetSplit = chatmateSnippetSplit;
    this.etSearchView = etSearchView;
    this.ivCommonAbout = ivCommonAbout;
    this.ivStudyCart = ivStudyCart;
    this.ivStudyCartDelete = ivStudyCartDelete;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutCourseContainer = layoutCourseContainer;
    this.layoutSearchContainer = layoutSearchContainer;
    this.recyclerView = recyclerView;
    this.searchAboutEmptyParent = searchAboutEmptyParent;
    this.searchCommonEmptyImage = searchCommonEmptyImage;
    this.searchMomentEmpty = searchMomentEmpty;
    this.searchRecyclerView = searchRecyclerView;
    this.searchRefreshLayout = searchRefreshLayout;
    this.searchSnipeetGuessParent = searchSnipeetGuessParent;
    this.studyPickRecommendTips = studyPickRecommendTips;
    this.studyPickcourseEmptyTips = studyPickcourseEmptyTips;
    this.studyPickcourseSearchEmpty = studyPickcourseSearchEmpty;
    this.studyPickcourseSearchTips = studyPickcourseSearchTips;
    this.studyPickedCourseContainer = studyPickedCourseContainer;
    this.studyTvSearch = studyTvSearch;
    this.tabTitle = tabTitle;
    this.tvCommonBack = tvCommonBack;
    this.tvCommonTitle = tvCommonTitle;
    this.tvSelectCourse = tvSelectCourse;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default DataBindingComponent and inflates with no parent and attachToRoot false,
   * through the overload that takes a component.
   */
  @NonNull
  public static StudyActivityPublishCoursePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root lets layout params resolve against that parent; attachToRoot true also adds
   * the new tree to it.
   */
  @NonNull
  public static StudyActivityPublishCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed straight to inflateInternal and may be null.
   */
  @NonNull
  @Deprecated
  public static StudyActivityPublishCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityPublishCoursePickerBinding>inflateInternal(inflater, R.layout.study_activity_publish_course_picker, root, attachToRoot, component);
  }

  /**
   * The same as the overload above with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static StudyActivityPublishCoursePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityPublishCoursePickerBinding>inflateInternal(inflater, R.layout.study_activity_publish_course_picker, null, false, component);
  }

  /**
   * view should be the root of a tree already inflated from study_activity_publish_course_picker,
   * because the lookup is keyed on that layout id.
   */
  public static StudyActivityPublishCoursePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityPublishCoursePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the base bind returns a plain ViewDataBinding.
    return (StudyActivityPublishCoursePickerBinding)bind(component, view, R.layout.study_activity_publish_course_picker);
  }
}
