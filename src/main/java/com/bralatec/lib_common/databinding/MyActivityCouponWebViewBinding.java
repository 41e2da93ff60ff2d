/*
 * Gives typed access to the views of the coupon web-view activity layout: a back button, a
 * navigation panel, a title text and a WebView. The WebView comes from the com.tencent.smtt.sdk
 * package, not from android.webkit. The inflate overloads build a new view tree from
 * R.layout.my_activity_coupon_web_view, and the bind overloads wrap a tree that is already
 * inflated. In both cases ViewDataBinding or DataBindingUtil creates the instance. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.bralatec.lib_common.databinding;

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
import com.bralatec.lib_common.R;

public abstract class MyActivityCouponWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout panelNavi;

  @NonNull
  public final TextView txtTitle;

  /**
   * This is the com.tencent.smtt.sdk WebView, so its settings and client types come from that
   * library, not from android.webkit.
   */
  @NonNull
  public final WebView webView;

  /**
   * Receives views already located in the inflated tree and only stores them; _localFieldCount
   * passes straight to ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected MyActivityCouponWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, RelativeLayout panelNavi, TextView txtTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.panelNavi = panelNavi;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @NonNull
  public static MyActivityCouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which stays null unless the app
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityCouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. Otherwise root only supplies layout
    // params for the top view.
    return ViewDataBinding.<MyActivityCouponWebViewBinding>inflateInternal(inflater, R.layout.my_activity_coupon_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityCouponWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityCouponWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the top view's layout_ attributes are dropped until it is
    // added to a container.
    return ViewDataBinding.<MyActivityCouponWebViewBinding>inflateInternal(inflater, R.layout.my_activity_coupon_web_view, null, false, component);
  }

  public static MyActivityCouponWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityCouponWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated my_activity_coupon_web_view layout; the layout id
    // selects which binding DataBindingUtil builds, and the cast assumes it is this type.
    return (MyActivityCouponWebViewBinding)bind(component, view, R.layout.my_activity_coupon_web_view);
  }
}
