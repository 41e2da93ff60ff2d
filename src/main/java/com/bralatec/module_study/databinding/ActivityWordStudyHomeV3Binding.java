/*
 * Holds typed references to six views of the activity_word_study_home_v3 layout: the back and
 * calendar buttons, the title bar, a search view, a RecyclerView and a SmartRefreshLayout. The
 * inflate and bind overloads follow the same pattern as the reading test binding. The short forms
 * supply the default component, and the long forms inflate or bind by this layout's resource id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Abstract; the concrete subclass supplies rebinding, while this type only exposes the views and
 * the factory methods.
 */
public abstract class ActivityWordStudyHomeV3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final ImageView btnNavStudyCalender;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final RTextView viewActionSearch;

  /**
   * Parameters are assigned to the fields in the order given. The two ImageView buttons share a
   * type, so a subclass that swaps them still compiles but wires the wrong view.
   */
  protected ActivityWordStudyHomeV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView btnNavBack, @NonNull ImageView btnNavStudyCalender,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout titleBarLayout, @NonNull RTextView viewActionSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavBack = btnNavBack;
    this.btnNavStudyCalender = btnNavStudyCalender;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBarLayout = titleBarLayout;
    this.viewActionSearch = viewActionSearch;
  }

  @NonNull
  public static ActivityWordStudyHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the tree is added to root
    // or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordStudyHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWordStudyHomeV3Binding>inflateInternal(inflater, R.layout.activity_word_study_home_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordStudyHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordStudyHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityWordStudyHomeV3Binding>inflateInternal(inflater, R.layout.activity_word_study_home_v3, null, false, component);
  }

  public static ActivityWordStudyHomeV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordStudyHomeV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from this layout; the base result is cast to this
    // type.
    return (ActivityWordStudyHomeV3Binding)bind(component, view, R.layout.activity_word_study_home_v3);
  }
}
