/*
 * Exposes the image, button text and tip text of the common_layout_load_sir_chatmate_empty layout
 * as public final fields. Static factories build a binding by inflating that layout or by wrapping
 * a view already inflated from it. Each overload without a component passes DataBindingUtil's
 * default component on. The deprecated overloads then call ViewDataBinding's inflateInternal or
 * bind with this layout id.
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

public abstract class CommonLayoutLoadSirChatmateEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTip;

  /**
   * The root view gets no field here. It stays reachable through the base class's getRoot.
   */
  protected CommonLayoutLoadSirChatmateEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, RTextView tvBtn, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and root may be null.
   */
  @NonNull
  public static CommonLayoutLoadSirChatmateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirChatmateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutLoadSirChatmateEmptyBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_chatmate_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutLoadSirChatmateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirChatmateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutLoadSirChatmateEmptyBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_chatmate_empty, null, false, component);
  }

  /**
   * Wraps an existing view whose tree was inflated from this layout.
   */
  public static CommonLayoutLoadSirChatmateEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutLoadSirChatmateEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonLayoutLoadSirChatmateEmptyBinding)bind(component, view, R.layout.common_layout_load_sir_chatmate_empty);
  }
}
