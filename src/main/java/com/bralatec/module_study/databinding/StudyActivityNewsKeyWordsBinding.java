/*
 * Gives typed access to the ten views with ids in the news key-words layout, such as an RTextView,
 * a RecyclerView, a SmartRefreshLayout and a WidgetTopBar, and offers static factories that
 * inflate or bind that layout. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those give the layout id to ViewDataBinding and cast the
 * binding it returns to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityNewsKeyWordsBinding extends ViewDataBinding {
  /**
   * Each field is final, non-null and assigned once, so it always refers to a view in the tree
   * this binding was built on.
   */
  @NonNull
  public final RTextView btnCollect;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llBooks;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBooksId;

  @NonNull
  public final TextView tvWordsNum;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Views arrive in this fixed parameter order. Swapping two of the same type compiles but points
   * the fields at the wrong views.
   */
  protected StudyActivityNewsKeyWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnCollect, ImageView ivSelectAll, LinearLayout llBooks,
      LinearLayout llContent, LinearLayout llSelectAll, RecyclerView rvWords,
      SmartRefreshLayout smartRefreshLayout, TextView tvBooksId, TextView tvWordsNum,
      WidgetTopBar widgetTopBar) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.ivSelectAll = ivSelectAll;
    this.llBooks = llBooks;
    this.llContent = llContent;
    this.llSelectAll = llSelectAll;
    this.rvWords = rvWords;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBooksId = tvBooksId;
    this.tvWordsNum = tvWordsNum;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityNewsKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root into a
    // container.
    return ViewDataBinding.<StudyActivityNewsKeyWordsBinding>inflateInternal(inflater, R.layout.study_activity_news_key_words, null, false, component);
  }

  @NonNull
  public static StudyActivityNewsKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated tree and, when attachToRoot is true, becomes
    // its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsKeyWordsBinding>inflateInternal(inflater, R.layout.study_activity_news_key_words, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityNewsKeyWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsKeyWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a study_activity_news_key_words tree; the cast relies on the
    // library returning the binding built for that layout id.
    return (StudyActivityNewsKeyWordsBinding)bind(component, view, R.layout.study_activity_news_key_words);
  }
}
