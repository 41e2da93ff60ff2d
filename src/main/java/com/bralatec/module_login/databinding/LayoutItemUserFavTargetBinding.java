/*
 * Binds the favourite-target item layout, keeping its RLinearLayout container and the RTextView
 * named tvTargetNameCn. Instances come from inflating layout_item_user_fav_target or from binding
 * an existing view of that layout. Overloads without a component use DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding's inflateInternal or bind, which return the object.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class LayoutItemUserFavTargetBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout layoutTargetContainer;

  @NonNull
  public final RTextView tvTargetNameCn;

  /**
   * Both fields are final and assigned once, so the object stays tied to the tree it was built
   * for.
   */
  protected LayoutItemUserFavTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout layoutTargetContainer, RTextView tvTargetNameCn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTargetContainer = layoutTargetContainer;
    this.tvTargetNameCn = tvTargetNameCn;
  }

  /**
   * With attachToRoot false, root may be null and serves only for layout parameters.
   */
  @NonNull
  public static LayoutItemUserFavTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemUserFavTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemUserFavTargetBinding>inflateInternal(inflater, R.layout.layout_item_user_fav_target, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to add the root to a hierarchy.
   */
  @NonNull
  public static LayoutItemUserFavTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemUserFavTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemUserFavTargetBinding>inflateInternal(inflater, R.layout.layout_item_user_fav_target, null, false, component);
  }

  /**
   * The view must come from layout_item_user_fav_target, because that id is passed along with it.
   */
  public static LayoutItemUserFavTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemUserFavTargetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding found for this layout id is of this type.
    return (LayoutItemUserFavTargetBinding)bind(component, view, R.layout.layout_item_user_fav_target);
  }
}
