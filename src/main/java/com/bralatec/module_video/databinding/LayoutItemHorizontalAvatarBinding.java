/*
 * Typed view holder for the horizontal avatar item layout. It exposes the two avatar images and
 * the description text as final fields and offers static inflate and bind entry points. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, bind wraps an
 * existing view, and overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). LayoutItemHorizontalAvatarBindingImpl fills the fields
 * from the view tree.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_video.R;

public abstract class LayoutItemHorizontalAvatarBinding extends ViewDataBinding {

  @NonNull
  public final RImageView ivAvatarLarge;

  @NonNull
  public final RImageView ivAvatarLittme;

  @NonNull
  public final TextView tvAvaterDesc;

  /**
   * Each field is assigned once here. The two image parameters share a type, so passing them in
   * swapped order would bind the wrong view without any error.
   */
  protected LayoutItemHorizontalAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivAvatarLarge, RImageView ivAvatarLittme,
      TextView tvAvaterDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarLarge = ivAvatarLarge;
    this.ivAvatarLittme = ivAvatarLittme;
    this.tvAvaterDesc = tvAvaterDesc;
  }

  @NonNull
  public static LayoutItemHorizontalAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemHorizontalAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHorizontalAvatarBinding>inflateInternal(inflater, R.layout.layout_item_horizontal_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemHorizontalAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemHorizontalAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHorizontalAvatarBinding>inflateInternal(inflater, R.layout.layout_item_horizontal_avatar, null, false, component);
  }

  public static LayoutItemHorizontalAvatarBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemHorizontalAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, using this layout's id.
    return (LayoutItemHorizontalAvatarBinding)bind(component, view, R.layout.layout_item_horizontal_avatar);
  }
}
