/*
 * Exposes the English corner activity layout through its top bar and a container that hosts a
 * fragment. Static inflate overloads without a component pass DataBindingUtil's default component
 * to deprecated overloads, which call inflateInternal with the layout id. bind attaches to a view
 * already inflated from that layout instead. A subclass supplies both views through the protected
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

public abstract class ImActivityEnglishCornerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The subclass passes the container first and the top bar second; both are kept as final fields
   * for the life of the binding.
   */
  protected ImActivityEnglishCornerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ImActivityEnglishCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityEnglishCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which XML is inflated; with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<ImActivityEnglishCornerBinding>inflateInternal(inflater, R.layout.im_activity_english_corner, root, attachToRoot, component);
  }

  @NonNull
  public static ImActivityEnglishCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityEnglishCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_ attributes are not applied as layout params.
    return ViewDataBinding.<ImActivityEnglishCornerBinding>inflateInternal(inflater, R.layout.im_activity_english_corner, null, false, component);
  }

  public static ImActivityEnglishCornerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImActivityEnglishCornerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding class the view must belong to before the
    // cast.
    return (ImActivityEnglishCornerBinding)bind(component, view, R.layout.im_activity_english_corner);
  }
}
