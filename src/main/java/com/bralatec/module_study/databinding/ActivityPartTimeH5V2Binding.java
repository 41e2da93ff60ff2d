/*
 * Exposes the identified views of the activity_part_time_h5_v2 layout as final fields, and offers
 * factory methods that either inflate that layout or bind an already inflated view to it. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which hand the layout resource to ViewDataBinding. A concrete subclass
 * supplies the views through the protected constructor, in the order of its parameters.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class ActivityPartTimeH5V2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final View loadingCover;

  @NonNull
  public final RelativeLayout panelNavi;

  @NonNull
  public final ProgressBar pbLoadingCenter;

  @NonNull
  public final ProgressBar pbLoadingTop;

  @NonNull
  public final View stubView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayoutCompat viewRetry;

  @NonNull
  public final WebView webView;

  protected ActivityPartTimeH5V2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FrameLayout layoutContentContainer, LinearLayout layoutToolbar,
      View loadingCover, RelativeLayout panelNavi, ProgressBar pbLoadingCenter,
      ProgressBar pbLoadingTop, View stubView, TextView txtTitle, LinearLayoutCompat viewRetry,
      WebView webView) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityPartTimeH5V2BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is set once here, so every field keeps referring to the same view for the
    // binding's lifetime.
    this.btnBack = btnBack;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutToolbar = layoutToolbar;
    this.loadingCover = loadingCover;
    this.panelNavi = panelNavi;
    this.pbLoadingCenter = pbLoadingCenter;
    this.pbLoadingTop = pbLoadingTop;
    this.stubView = stubView;
    this.txtTitle = txtTitle;
    this.viewRetry = viewRetry;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPartTimeH5V2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must itself attach
    // binding.getRoot(), for example as content or as a child of a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartTimeH5V2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Returns the binding created for the inflated tree; the layout id selects the layout to
    // inflate.
    return ViewDataBinding.<ActivityPartTimeH5V2Binding>inflateInternal(inflater, R.layout.activity_part_time_h5_v2, null, false, component);
  }

  @NonNull
  public static ActivityPartTimeH5V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartTimeH5V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPartTimeH5V2Binding>inflateInternal(inflater, R.layout.activity_part_time_h5_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartTimeH5V2Binding bind(@NonNull View view) {
    // Binds a view that already contains this layout's views, instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartTimeH5V2Binding bind(@NonNull View view, Object component) {
    // The cast assumes view was inflated from activity_part_time_h5_v2. The layout id is what
    // tells the base class which binding to build.
    return (ActivityPartTimeH5V2Binding)bind(component, view, R.layout.activity_part_time_h5_v2);
  }
}
