/*
 * Exposes the eleven views of the activity_my_news_simple layout as typed final fields. These
 * include two text buttons, an avatar, a draft container, a tab strip with its pager, and five
 * text labels for counts, name and draft text. Static factories either inflate the layout by its
 * id through ViewDataBinding.inflateInternal, or wrap an existing root through
 * ViewDataBinding.bind. The two-argument forms without a component fill in the app-wide default
 * component and delegate to the deprecated forms. Callers read the fields directly after obtaining
 * an instance.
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
import androidx.viewpager.widget.ViewPager;

import com.bralatec.module_study.R;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.activity_my_news_simple.
 */
public abstract class ActivityMyNewsSimpleBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnNavBack;

  @NonNull
  public final RTextView btnPublishNews;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final FrameLayout layoutUserNewsDraft;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvDraftText;

  @NonNull
  public final TextView tvEarnCount;

  @NonNull
  public final TextView tvPublishCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses must pass the views in this exact order. It matches the slot order 1 to 11 that the
   * concrete binding reads from its mapped array, so swapping two arguments of the same type, such
   * as two TextViews, would go unnoticed until runtime.
   */
  protected ActivityMyNewsSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnNavBack,
      RTextView btnPublishNews,
      ImageView ivUserAvatar,
      FrameLayout layoutUserNewsDraft,
      TabLayout tabs,
      TextView tvDraftText,
      TextView tvEarnCount,
      TextView tvPublishCount,
      TextView tvUserName,
      TextView tvViewCount,
      ViewPager viewPager) {
    // The superclass keeps the root and the component, and uses _localFieldCount to size its
    // observer tracking. For this layout the count passed is 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNavBack = btnNavBack;
    this.btnPublishNews = btnPublishNews;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutUserNewsDraft = layoutUserNewsDraft;
    this.tabs = tabs;
    this.tvDraftText = tvDraftText;
    this.tvEarnCount = tvEarnCount;
    this.tvPublishCount = tvPublishCount;
    this.tvUserName = tvUserName;
    this.tvViewCount = tvViewCount;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyNewsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null when none was set, and then
    // goes through the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyNewsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null for the tree to be added. If it is false,
    // root only supplies layout params.
    return ViewDataBinding.<ActivityMyNewsSimpleBinding>inflateInternal(inflater, R.layout.activity_my_news_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyNewsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component fallback as the three-argument form, but the tree is inflated with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyNewsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent and false for attaching means the returned root keeps no parent
    // layout params.
    return ViewDataBinding.<ActivityMyNewsSimpleBinding>inflateInternal(inflater, R.layout.activity_my_news_simple, null, false, component);
  }

  public static ActivityMyNewsSimpleBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one. The default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyNewsSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding type from the layout id, and the cast narrows the result, so
    // view is expected to be this layout's root.
    return (ActivityMyNewsSimpleBinding)bind(component, view, R.layout.activity_my_news_simple);
  }
}
