/*
 * Abstract binding for the activity_web_view_x5 layout. It mirrors the plain web view binding but
 * adds a crossLine view and types webView as the imported SDK's WebView class instead of
 * android.webkit.WebView. The inflate overloads create views from the layout, and the bind
 * overloads wrap existing ones. Both resolve to the binding that DataBinderMapperImpl builds when
 * the root tag is "layout/activity_web_view_x5_0".
 */
package com.bralatec.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.bralatec.module_main.R;

public abstract class ActivityWebViewX5Binding extends ViewDataBinding {
  public final ImageView btnBack;

  public final View crossLine;

  public final RelativeLayout panelNavi;

  public final TextView txtTitle;

  /**
   * Typed as the imported SDK class, so callers reach that class's API rather than the platform
   * WebView's.
   */
  public final WebView webView;

  protected ActivityWebViewX5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, View crossLine, RelativeLayout panelNavi, TextView txtTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.crossLine = crossLine;
    this.panelNavi = panelNavi;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Root gives layout parameters and also receives the view when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewX5Binding>inflateInternal(inflater, R.layout.activity_web_view_x5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewX5Binding>inflateInternal(inflater, R.layout.activity_web_view_x5, null, false, component);
  }

  public static ActivityWebViewX5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewX5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the mapper builds only ActivityWebViewX5BindingImpl for this layout
    // id, and it throws on any other tag.
    return (ActivityWebViewX5Binding)bind(component, view, R.layout.activity_web_view_x5);
  }
}
