/*
 * Holds typed references to the views of the dynamic_top_nofollow layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind path ends in ViewDataBinding's inflateInternal or bind, called with
 * R.layout.dynamic_top_nofollow, which returns the concrete subclass for that layout. That
 * subclass's constructor hands each found view to the protected constructor here. The fields are
 * final and set once in that constructor, so callers read them directly after inflation.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.view.ChildFrameLayout;
import com.bralatec.module_publish.R;

/**
 * Abstract, with a protected constructor, so instances come only from the factories below or from
 * a subclass.
 */
public abstract class DynamicTopNofollowBinding extends ViewDataBinding {
  @NonNull
  public final View block1;

  @NonNull
  public final View block2;

  @NonNull
  public final View block3;

  /**
   * The subclass casts the found view to ChildFrameLayout, so the layout must declare that class
   * at this ID or binding throws a ClassCastException.
   */
  @NonNull
  public final ChildFrameLayout containerMayKnowPeople;

  @NonNull
  public final TextView imMore;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final ConstraintLayout layoutNofollow;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final TextView temp3;

  @NonNull
  public final ConstraintLayout temp4;

  @NonNull
  public final TextView temp5;

  @NonNull
  public final ImageView temp6;

  @NonNull
  public final ConstraintLayout temp7;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observables the binding
   * tracks. Each view argument is stored as given, so the arguments must follow this parameter
   * order exactly.
   */
  protected DynamicTopNofollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View block1, View block2, View block3, ChildFrameLayout containerMayKnowPeople,
      TextView imMore, ImageView ivContact, ImageView ivQq, ImageView ivWeibo, ImageView ivWeixin,
      ConstraintLayout layoutNofollow, TextView temp2, TextView temp3, ConstraintLayout temp4,
      TextView temp5, ImageView temp6, ConstraintLayout temp7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.containerMayKnowPeople = containerMayKnowPeople;
    this.imMore = imMore;
    this.ivContact = ivContact;
    this.ivQq = ivQq;
    this.ivWeibo = ivWeibo;
    this.ivWeixin = ivWeixin;
    this.layoutNofollow = layoutNofollow;
    this.temp2 = temp2;
    this.temp3 = temp3;
    this.temp4 = temp4;
    this.temp5 = temp5;
    this.temp6 = temp6;
    this.temp7 = temp7;
  }

  @NonNull
  public static DynamicTopNofollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNofollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets LayoutInflater resolve the layout's root layout parameters from the
    // parent, even when attachToRoot is false.
    return ViewDataBinding.<DynamicTopNofollowBinding>inflateInternal(inflater, R.layout.dynamic_top_nofollow, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicTopNofollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root layout parameters are not resolved until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopNofollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root set to null and attachToRoot set to false.
    return ViewDataBinding.<DynamicTopNofollowBinding>inflateInternal(inflater, R.layout.dynamic_top_nofollow, null, false, component);
  }

  public static DynamicTopNofollowBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, without inflating anything new.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopNofollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dynamic_top_nofollow, because the layout
    // ID selects which binding class is built.
    return (DynamicTopNofollowBinding)bind(component, view, R.layout.dynamic_top_nofollow);
  }
}
