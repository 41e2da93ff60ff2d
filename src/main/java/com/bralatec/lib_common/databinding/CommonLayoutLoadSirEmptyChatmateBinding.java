/*
 * Exposes the views of the common_layout_load_sir_empty_chatmate layout, a LinearLayout, an image,
 * a button text and a tip text, as public final fields. Static factories either inflate that
 * layout or wrap a view already inflated from it. The overloads without a component forward
 * DataBindingUtil's default component to deprecated twins. Those twins call ViewDataBinding's
 * inflateInternal or bind with this layout id.
 */
package com.bralatec.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.R;

public abstract class CommonLayoutLoadSirEmptyChatmateBinding extends ViewDataBinding {
  /**
   * Unlike the sibling chatmate-empty binding, this layout also names a LinearLayout, so callers
   * of the two classes cannot swap them.
   */
  @NonNull
  public final LinearLayout chatmateMomentTimelineEmpty;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RTextView tvBtn;

  @NonNull
  public final TextView tvTip;

  /**
   * A subclass must pass the LinearLayout first, then the image, button and tip, matching this
   * parameter order.
   */
  protected CommonLayoutLoadSirEmptyChatmateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatmateMomentTimelineEmpty, ImageView ivBg,
      RTextView tvBtn, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatmateMomentTimelineEmpty = chatmateMomentTimelineEmpty;
    this.ivBg = ivBg;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  @NonNull
  public static CommonLayoutLoadSirEmptyChatmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirEmptyChatmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutLoadSirEmptyChatmateBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_empty_chatmate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is detached and has no parent layout parameters.
   */
  @NonNull
  public static CommonLayoutLoadSirEmptyChatmateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonLayoutLoadSirEmptyChatmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutLoadSirEmptyChatmateBinding>inflateInternal(inflater, R.layout.common_layout_load_sir_empty_chatmate, null, false, component);
  }

  /**
   * Wraps an existing view; the layout id passed on picks the matching binding class.
   */
  public static CommonLayoutLoadSirEmptyChatmateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutLoadSirEmptyChatmateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonLayoutLoadSirEmptyChatmateBinding)bind(component, view, R.layout.common_layout_load_sir_empty_chatmate);
  }
}
