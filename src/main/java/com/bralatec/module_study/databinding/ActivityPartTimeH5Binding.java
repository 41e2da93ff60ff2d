/*
 * Declares the view handles for the part-time web page screen and the factories that inflate or
 * bind the activity_part_time_h5 layout. The fields cover a WebView, a navigation panel with two
 * back buttons and a title, two progress bars, a loading cover and a retry view. Each is assigned
 * once in the constructor. Every factory goes through ViewDataBinding with this layout id, and the
 * overloads without a component use DataBindingUtil's default one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class ActivityPartTimeH5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBack2;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View loadingCover;

  @NonNull
  public final RelativeLayout panelNavi;

  @NonNull
  public final ProgressBar pbLoadingCenter;

  @NonNull
  public final ProgressBar pbLoadingTop;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayoutCompat viewRetry;

  @NonNull
  public final WebView webView;

  /**
   * Whichever subclass builds the binding passes the views by position in this parameter order, so
   * changing the order means changing that caller too.
   */
  protected ActivityPartTimeH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnBack2, View loadingCover, RelativeLayout panelNavi,
      ProgressBar pbLoadingCenter, ProgressBar pbLoadingTop, TextView txtTitle,
      LinearLayoutCompat viewRetry, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBack2 = btnBack2;
    this.loadingCover = loadingCover;
    this.panelNavi = panelNavi;
    this.pbLoadingCenter = pbLoadingCenter;
    this.pbLoadingTop = pbLoadingTop;
    this.txtTitle = txtTitle;
    this.viewRetry = viewRetry;
    this.webView = webView;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPartTimeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartTimeH5Binding>inflateInternal(inflater, R.layout.activity_part_time_h5, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActivityPartTimeH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPartTimeH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartTimeH5Binding>inflateInternal(inflater, R.layout.activity_part_time_h5, null, false, component);
  }

  /**
   * Binds a view of this layout that already exists, rather than inflating one.
   */
  public static ActivityPartTimeH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartTimeH5Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPartTimeH5Binding)bind(component, view, R.layout.activity_part_time_h5);
  }
}
