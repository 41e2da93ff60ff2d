/*
 * Exposes the eight views with ids in the news-draft layout as typed fields, and offers static
 * factories to inflate or bind that layout. The views are a frame, an image view, a text view, a
 * card view, a linear layout, a refresh layout, a RecyclerView and the root. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones. Those
 * pass the layout id to ViewDataBinding and cast the returned binding to this type.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class StudyActivityNewsDraftBinding extends ViewDataBinding {
  /**
   * All fields are final and assigned once in the constructor, so they always refer to views of
   * the tree this binding was created for.
   */
  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  /**
   * Unlike the other fields, this is the layout's root view itself, since the concrete binding
   * fills it from slot 0.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Arguments arrive in this fixed order. Two of the same type swapped would still compile but
   * bind the fields to the wrong views.
   */
  protected StudyActivityNewsDraftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackgroundFrameLayout flVideoDetailTitle, ImageView ivTitleBarNavBack,
      ResizeLinearLayout layoutRoot, RadiusCardView radiusCardViewHome, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout refreshLayoutParent,
      TextView tvTitleBarTitle) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutRoot = layoutRoot;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutParent = refreshLayoutParent;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @NonNull
  public static StudyActivityNewsDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container.
    return ViewDataBinding.<StudyActivityNewsDraftBinding>inflateInternal(inflater, R.layout.study_activity_news_draft, null, false, component);
  }

  @NonNull
  public static StudyActivityNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityNewsDraftBinding>inflateInternal(inflater, R.layout.study_activity_news_draft, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityNewsDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view whose tree came from study_activity_news_draft; the cast depends on the
    // library returning the binding built for that layout id.
    return (StudyActivityNewsDraftBinding)bind(component, view, R.layout.study_activity_news_draft);
  }
}
