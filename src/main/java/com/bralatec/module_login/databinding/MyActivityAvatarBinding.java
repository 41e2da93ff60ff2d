/*
 * Holds typed references to the six id-bearing views of the avatar screen layout and offers static
 * factories to inflate or bind it. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated twins. Those twins call inflateInternal
 * with R.layout.my_activity_avatar, which inflates the layout and builds the binding in one step.
 * bind attaches a binding to a view tree that was inflated elsewhere from the same layout.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;

public abstract class MyActivityAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPendant;

  @NonNull
  public final RTextView tvChange;

  @NonNull
  public final RTextView tvSeePendant;

  /**
   * Typed as a plain View, so only View methods are available on it, unlike the WidgetTopBar
   * below.
   */
  @NonNull
  public final View viewTopBar;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Fields are assigned once here and are final, so a binding always refers to the views of the
   * tree it was built for.
   */
  protected MyActivityAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivPendant, RTextView tvChange, RTextView tvSeePendant,
      View viewTopBar, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivPendant = ivPendant;
    this.tvChange = tvChange;
    this.tvSeePendant = tvSeePendant;
    this.viewTopBar = viewTopBar;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static MyActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityAvatarBinding>inflateInternal(inflater, R.layout.my_activity_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<MyActivityAvatarBinding>inflateInternal(inflater, R.layout.my_activity_avatar, null, false, component);
  }

  public static MyActivityAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyActivityAvatarBinding)bind(component, view, R.layout.my_activity_avatar);
  }
}
