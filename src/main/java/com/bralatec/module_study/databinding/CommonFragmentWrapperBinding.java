/*
 * Holds final, non-null references to five views of the common_fragment_wrapper layout and offers
 * two ways to get them: inflate builds a fresh view tree, and bind wraps a root that is already
 * inflated. Each overload without a component fetches DataBindingUtil's default component and
 * forwards to the deprecated overload that does the work. A concrete subclass fills the fields
 * through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class CommonFragmentWrapperBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final TextView tvCommonTitleCn;

  @NonNull
  public final TextView tvCommonTitleEn;

  @NonNull
  public final View viewTitleStub;

  /**
   * Every view field is assigned exactly once here, so its reference never changes for the
   * binding's lifetime.
   */
  protected CommonFragmentWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainer, ImageView ivCommonClose, TextView tvCommonTitleCn,
      TextView tvCommonTitleEn, View viewTitleStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.ivCommonClose = ivCommonClose;
    this.tvCommonTitleCn = tvCommonTitleCn;
    this.tvCommonTitleEn = tvCommonTitleEn;
    this.viewTitleStub = viewTitleStub;
  }

  @NonNull
  public static CommonFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentWrapperBinding>inflateInternal(inflater, R.layout.common_fragment_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout parameters from a container and must
    // be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentWrapperBinding>inflateInternal(inflater, R.layout.common_fragment_wrapper, null, false, component);
  }

  /**
   * The view must be the root inflated from common_fragment_wrapper for the cast to this type to
   * hold.
   */
  public static CommonFragmentWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentWrapperBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonFragmentWrapperBinding)bind(component, view, R.layout.common_fragment_wrapper);
  }
}
