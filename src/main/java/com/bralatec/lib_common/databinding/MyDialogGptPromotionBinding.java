/*
 * Gives typed access to two ImageViews in the my_dialog_gpt_promotion layout, and either inflates
 * the layout or binds to a view already inflated from it. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal with R.layout.my_dialog_gpt_promotion. The bind overloads
 * delegate to ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public abstract class MyDialogGptPromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivImage;

  /**
   * btnCancel and ivImage share a type, so swapping them here would compile but bind each field to
   * the other view.
   */
  protected MyDialogGptPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.ivImage = ivImage;
  }

  /**
   * root supplies layout parameters. attachToRoot true also adds the inflated tree to root.
   */
  @NonNull
  public static MyDialogGptPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogGptPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyDialogGptPromotionBinding>inflateInternal(inflater, R.layout.my_dialog_gpt_promotion, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root view is not attached
   * anywhere.
   */
  @NonNull
  public static MyDialogGptPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyDialogGptPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyDialogGptPromotionBinding>inflateInternal(inflater, R.layout.my_dialog_gpt_promotion, null, false, component);
  }

  /**
   * The view must come from my_dialog_gpt_promotion, because the binding that ViewDataBinding.bind
   * returns is cast to this type.
   */
  public static MyDialogGptPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyDialogGptPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyDialogGptPromotionBinding)bind(component, view, R.layout.my_dialog_gpt_promotion);
  }
}
