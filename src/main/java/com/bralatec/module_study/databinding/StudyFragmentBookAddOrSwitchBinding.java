/*
 * Gives typed access to the views of the study_fragment_book_add_or_switch layout: an RTextView
 * button, a FrameLayout, a RecyclerView of books, a SmartRefreshLayout and an ImageView. The
 * static inflate overloads build a new tree from that layout, and the bind overloads attach to a
 * tree that already exists. Both go through ViewDataBinding, which builds the concrete binding for
 * the layout id. The overloads without a component pass DataBindingUtil's default component to
 * their deprecated counterparts.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_study.R;

/**
 * Only the view fields are exposed; the subclass finds the views and runs the bind cycle.
 */
public abstract class StudyFragmentBookAddOrSwitchBinding extends ViewDataBinding {

  @NonNull
  public final RTextView btnAdd;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView studyIvConfirmBg;

  /**
   * All five views are already resolved and cast by the caller. The base class sizes its storage
   * for field observers from _localFieldCount.
   */
  protected StudyFragmentBookAddOrSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnAdd, FrameLayout llBottom, RecyclerView rvBooks,
      SmartRefreshLayout smartRefreshLayout, ImageView studyIvConfirmBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.llBottom = llBottom;
    this.rvBooks = rvBooks;
    this.smartRefreshLayout = smartRefreshLayout;
    this.studyIvConfirmBg = studyIvConfirmBg;
  }

  /**
   * If attachToRoot is true, the new tree is added to root. Otherwise root, which may be null,
   * only provides layout params.
   */
  @NonNull
  public static StudyFragmentBookAddOrSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentBookAddOrSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentBookAddOrSwitchBinding>inflateInternal(inflater, R.layout.study_fragment_book_add_or_switch, root, attachToRoot, component);
  }

  /**
   * Produces a tree with no parent, like passing a null root and false.
   */
  @NonNull
  public static StudyFragmentBookAddOrSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentBookAddOrSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentBookAddOrSwitchBinding>inflateInternal(inflater, R.layout.study_fragment_book_add_or_switch, null, false, component);
  }

  /**
   * Binds to a view already inflated from study_fragment_book_add_or_switch, reusing its existing
   * views.
   */
  public static StudyFragmentBookAddOrSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentBookAddOrSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds as long as the layout id resolves to this binding type.
    return (StudyFragmentBookAddOrSwitchBinding)bind(component, view, R.layout.study_fragment_book_add_or_switch);
  }
}
