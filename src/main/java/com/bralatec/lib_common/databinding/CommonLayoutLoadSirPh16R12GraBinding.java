/*
 * Holds typed references to the ImageView, RTextView and TextView of the load_sir_ph16_r12_gra
 * layout. The inflate overloads funnel into inflateInternal with that layout id and fill in
 * DataBindingUtil's default component when none is given. bind wraps a view already inflated from
 * the layout. Subclasses pass the three views to the protected constructor, which fixes them in
 * final fields.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class CommonLayoutLoadSirPh16R12GraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTip;

  protected CommonLayoutLoadSirPh16R12GraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RTextView tvBtn, TextView tvTip) {
    // The field count goes to the base class untouched; this class tracks nothing itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller-supplied component is only possible
    // through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root, and the binding for it is still
    // returned.
    return ViewDataBinding.<CommonLayoutLoadSirPh16R12GraBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_ph16_r12_gra, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<CommonLayoutLoadSirPh16R12GraBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_ph16_r12_gra, null, false, component);
  }

  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirPh16R12GraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands this layout's id to the base bind; the cast is valid only for a view inflated as this
    // layout's root.
    return (CommonLayoutLoadSirPh16R12GraBinding)bind(component, view, R.layout.common_layout_load_sir_ph16_r12_gra);
  }
}
