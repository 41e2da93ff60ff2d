/*
 * Holds typed references to the five views of the my_activity_user_pendant layout and provides
 * static factories that produce a binding for it. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, and those call
 * ViewDataBinding.inflateInternal with this layout's id. bind wraps a view that was already
 * inflated from the layout. A concrete subclass looks up the views and hands them to the protected
 * constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityUserPendantBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnBottom;

  @NonNull
  public final EqualPendantAvatarLayout elPendantImage;

  @NonNull
  public final FrameLayout flUserAvatar;

  @NonNull
  public final RecyclerView rvPendant;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Only subclasses call this, passing views they have already looked up. Each final field is set
   * exactly once, so a field keeps the same view for the life of the binding.
   */
  protected MyActivityUserPendantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnBottom, EqualPendantAvatarLayout elPendantImage, FrameLayout flUserAvatar,
      RecyclerView rvPendant, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottom = btnBottom;
    this.elPendantImage = elPendantImage;
    this.flUserAvatar = flUserAvatar;
    this.rvPendant = rvPendant;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityUserPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the component that DataBindingUtil currently holds as its default, so this behaves the
    // same as the four-argument overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityUserPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed through to the inflater unchanged, and the result is
    // cast to this binding type through the type argument.
    return ViewDataBinding.<MyActivityUserPendantBinding>inflateInternal(inflater, R.layout.my_activity_user_pendant, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityUserPendantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityUserPendantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the layout is always inflated detached and attachToRoot is fixed
    // at false.
    return ViewDataBinding.<MyActivityUserPendantBinding>inflateInternal(inflater, R.layout.my_activity_user_pendant, null, false, component);
  }

  public static MyActivityUserPendantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityUserPendantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view is the root of a my_activity_user_pendant layout.
    return (MyActivityUserPendantBinding)bind(component, view, R.layout.my_activity_user_pendant);
  }
}
