/*
 * Gives typed access to the eight id'd views of the study_activity_search_word layout. These are a
 * shadowed search input with an edit field, a delete icon and a cancel text, plus two
 * FrameLayouts, a RecyclerView and a clear text. Instances come from inflate, which builds a new
 * tree, or from bind, which wraps one already inflated from this layout. Overloads without a
 * component pass DataBindingUtil's default and delegate to a fuller overload. A concrete subclass
 * passes each view to the constructor, and the final fields then keep the same views for the life
 * of the binding.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.enjoytoday.shadow.ShadowLayout;

import com.ruffian.library.widget.REditText;
import com.bralatec.module_study.R;

public abstract class StudyActivitySearchWordBinding extends ViewDataBinding {
  @NonNull
  public final REditText etSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivDel;

  /**
   * loadSirView and frameLayout share the type FrameLayout, so only the argument order in the
   * constructor keeps them from being swapped.
   */
  @NonNull
  public final FrameLayout loadSirView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout studyShadowInput;

  @NonNull
  public final TextView studyTvClear;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameters run in alphabetical order of field name. The two FrameLayouts and the two TextViews
   * must each be passed in that order, because their types cannot catch a mix-up.
   */
  protected StudyActivitySearchWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etSearch, FrameLayout frameLayout, ImageView ivDel,
      FrameLayout loadSirView, RecyclerView recyclerView, ShadowLayout studyShadowInput,
      TextView studyTvClear, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.frameLayout = frameLayout;
    this.ivDel = ivDel;
    this.loadSirView = loadSirView;
    this.recyclerView = recyclerView;
    this.studyShadowInput = studyShadowInput;
    this.studyTvClear = studyTvClear;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static StudyActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    // The default component may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudyActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StudyActivitySearchWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_search_word, root, attachToRoot, component);
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (StudyActivitySearchWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.study_activity_search_word, null, false, component);
  }

  @NonNull
  public static StudyActivitySearchWordBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from study_activity_search_word, because the views
    // are looked up by that layout's ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static StudyActivitySearchWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyActivitySearchWordBinding)bind(component, view, R.layout.study_activity_search_word);
  }
}
