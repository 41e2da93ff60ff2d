/*
 * Declares the typed view fields for the study_activity_news_list layout and the static entry
 * points that inflate or bind it. Each inflate overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * inflateInternal with the layout id. The bind pair works the same way over an existing view. A
 * subclass supplies the views, and the final fields are set once in the constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_study.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.study_activity_news_list.
 */
public abstract class StudyActivityNewsListBinding extends ViewDataBinding {
  /**
   * The six view fields are filled only from the constructor arguments, in the order the subclass
   * passes them.
   */
  @NonNull
  public final RTextView btnOpenVip;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llVipLimit;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected StudyActivityNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnOpenVip,
      FrameLayout flContent,
      LinearLayout llPublish,
      LinearLayout llVipLimit,
      RecyclerView rvNews,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenVip = btnOpenVip;
    this.flContent = flContent;
    this.llPublish = llPublish;
    this.llVipLimit = llVipLimit;
    this.rvNews = rvNews;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static StudyActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through unchanged; only the component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsListBinding>inflateInternal(inflater, R.layout.study_activity_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is never attached, and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsListBinding>inflateInternal(inflater, R.layout.study_activity_news_list, null, false, component);
  }

  public static StudyActivityNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from study_activity_news_list.
    return (StudyActivityNewsListBinding)bind(component, view, R.layout.study_activity_news_list);
  }
}
