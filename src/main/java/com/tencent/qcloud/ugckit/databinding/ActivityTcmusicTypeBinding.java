/*
 * Binds the activity_tcmusic_type layout: a back button, a header panel, a title TextView and a
 * FrameLayout. Callers either inflate the layout through the static inflate overloads or bind an
 * existing view. In both cases ViewDataBinding locates the views and hands them to the constructor
 * once, and they are then read through the public final fields.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qcloud.ugckit.R;

public abstract class ActivityTcmusicTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout panelHeader;

  @NonNull
  public final TextView title;

  /**
   * The view parameters are stored in the same order they are declared, and each field is final. A
   * subclass must therefore supply every view at construction, because none can be set afterwards.
   */
  protected ActivityTcmusicTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, FrameLayout frameLayout, RelativeLayout panelHeader, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.panelHeader = panelHeader;
    this.title = title;
  }

  @NonNull
  public static ActivityTcmusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent, so the result is the same as calling the
    // deprecated overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTcmusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML layout is inflated; inflateInternal returns the binding that
    // ViewDataBinding creates for it.
    return ViewDataBinding.<ActivityTcmusicTypeBinding>inflateInternal(inflater, R.layout.activity_tcmusic_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTcmusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the three-argument form, this one always inflates without a parent, leaving
    // attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTcmusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTcmusicTypeBinding>inflateInternal(inflater, R.layout.activity_tcmusic_type, null, false, component);
  }

  public static ActivityTcmusicTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTcmusicTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Fits a view already inflated from activity_tcmusic_type; the returned binding is cast to
    // this type.
    return (ActivityTcmusicTypeBinding)bind(component, view, R.layout.activity_tcmusic_type);
  }
}
