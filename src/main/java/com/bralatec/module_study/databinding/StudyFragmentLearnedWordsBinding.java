/*
 * Holds typed references to the views of the study_fragment_learned_words layout and offers static
 * factories that inflate that layout or wrap a view tree that is already inflated. All inflate
 * routes end in ViewDataBinding.inflateInternal and all bind routes end in ViewDataBinding.bind,
 * each keyed by this layout's id. A concrete subclass then passes the views to the protected
 * constructor. The overloads without a component use DataBindingUtil's default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Fourteen final view fields; most are typed as the layout's widgets, but viewBaseBottom,
 * viewBaseBottom2 and viewBaseHeight are plain View, and tvDelete is an RTextView from the ruffian
 * widget library.
 */
public abstract class StudyFragmentLearnedWordsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clParaphrase;

  @NonNull
  public final ConstraintLayout loadSirView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final RTextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHideParaphrase;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvShowDefinition;

  @NonNull
  public final View viewBaseBottom;

  @NonNull
  public final View viewBaseBottom2;

  @NonNull
  public final View viewBaseHeight;

  /**
   * The subclass must pass the views in exactly this order, already cast; several arguments share
   * a type (three ConstraintLayout, five TextView, three View), so the compiler does not catch
   * swapped arguments of the same type.
   */
  protected StudyFragmentLearnedWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEdit, ConstraintLayout clParaphrase,
      ConstraintLayout loadSirView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView tvCheckAll, RTextView tvDelete, TextView tvEdit, TextView tvHideParaphrase,
      TextView tvNumber, TextView tvShowDefinition, View viewBaseBottom, View viewBaseBottom2,
      View viewBaseHeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdit = clEdit;
    this.clParaphrase = clParaphrase;
    this.loadSirView = loadSirView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvHideParaphrase = tvHideParaphrase;
    this.tvNumber = tvNumber;
    this.tvShowDefinition = tvShowDefinition;
    this.viewBaseBottom = viewBaseBottom;
    this.viewBaseBottom2 = viewBaseBottom2;
    this.viewBaseHeight = viewBaseHeight;
  }

  @NonNull
  public static StudyFragmentLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; either way the returned
    // binding's root is the layout's top view.
    return ViewDataBinding.<StudyFragmentLearnedWordsBinding>inflateInternal(inflater, R.layout.study_fragment_learned_words, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentLearnedWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params that a parent would supply are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the tree comes back detached.
    return ViewDataBinding.<StudyFragmentLearnedWordsBinding>inflateInternal(inflater, R.layout.study_fragment_learned_words, null, false, component);
  }

  public static StudyFragmentLearnedWordsBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentLearnedWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (StudyFragmentLearnedWordsBinding)bind(component, view, R.layout.study_fragment_learned_words);
  }
}
