/*
 * Exposes eight views of the activity_news_editor layout as typed final fields. These are a title
 * bar with its back icon, title text and publish button, a root layout type that can react to size
 * changes, a rounded card, a list container and a RecyclerView. Static factories inflate the
 * layout through ViewDataBinding.inflateInternal with this layout id, or wrap an existing root
 * through ViewDataBinding.bind. Overloads without a component substitute DataBindingUtil's default
 * and then delegate to the deprecated forms that take one.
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

import com.bralatec.lib_common.widget.BackgroundFrameLayout;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.activity_news_editor.
 */
public abstract class ActivityNewsEditorBinding extends ViewDataBinding {
  @NonNull
  public final BackgroundFrameLayout flVideoDetailTitle;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final ResizeLinearLayout llRoot;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final RTextView tvActionPublish;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Called only by a subclass, with views in the same order as its mapped slots. Neighbouring
   * parameters, such as refreshLayoutParent and recyclerView, come from different view types, so a
   * mismatch surfaces as a cast failure in the subclass rather than here.
   */
  protected ActivityNewsEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundFrameLayout flVideoDetailTitle,
      ImageView ivTitleBarNavBack,
      ResizeLinearLayout llRoot,
      RadiusCardView radiusCardViewHome,
      RecyclerView recyclerView,
      LinearLayout refreshLayoutParent,
      RTextView tvActionPublish,
      TextView tvTitleBarTitle) {
    // The superclass must be set up before the fields are assigned. It records the root and the
    // component, and sizes observer tracking from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoDetailTitle = flVideoDetailTitle;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.llRoot = llRoot;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayoutParent = refreshLayoutParent;
    this.tvActionPublish = tvActionPublish;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @NonNull
  public static ActivityNewsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set app-wide, and then goes through
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params. When it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<ActivityNewsEditorBinding>inflateInternal(inflater, R.layout.activity_news_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means layout params on the root element are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<ActivityNewsEditorBinding>inflateInternal(inflater, R.layout.activity_news_editor, null, false, component);
  }

  public static ActivityNewsEditorBinding bind(@NonNull View view) {
    // Wraps a tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of activity_news_editor for the
    // lookup by layout id to produce a matching binding.
    return (ActivityNewsEditorBinding)bind(component, view, R.layout.activity_news_editor);
  }
}
