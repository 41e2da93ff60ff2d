/*
 * Exposes the dark English corner layout through the same two views as the light layout, a
 * fragment container and a top bar. Only the layout id passed to inflateInternal and bind differs.
 * Overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which do the work. A subclass passes the views to the protected
 * constructor.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.hyphenate.easeim.R;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImActivityEnglishCornerDarkBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The container comes before the top bar; swapping them would not compile, because the two types
   * differ.
   */
  protected ImActivityEnglishCornerDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ImActivityEnglishCornerDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityEnglishCornerDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies its
    // layout params.
    return ViewDataBinding.<ImActivityEnglishCornerDarkBinding>inflateInternal(inflater, R.layout.im_activity_english_corner_dark, root, attachToRoot, component);
  }

  @NonNull
  public static ImActivityEnglishCornerDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityEnglishCornerDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached and has no parent-derived layout
    // params.
    return ViewDataBinding.<ImActivityEnglishCornerDarkBinding>inflateInternal(inflater, R.layout.im_activity_english_corner_dark, null, false, component);
  }

  public static ImActivityEnglishCornerDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImActivityEnglishCornerDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The dark layout id lets the base bind find or create the binding for a view inflated from
    // that layout.
    return (ImActivityEnglishCornerDarkBinding)bind(component, view, R.layout.im_activity_english_corner_dark);
  }
}
