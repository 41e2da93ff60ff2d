/*
 * Gives typed, final references to the four views of the activity_chatbackground_setting layout,
 * so callers reach them without looking views up by id. An instance comes either from an inflate
 * overload, which inflates the layout, or from bind, which wraps a view tree already inflated from
 * it. Both paths pass the layout id and a binding component to ViewDataBinding, which builds the
 * concrete binding and fills the fields through the protected constructor. The fields are assigned
 * once there and never change.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ActivityChatbackgroundSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBackground;

  @NonNull
  public final RImageView backgroundImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WidgetTopBar titleBar;

  /**
   * Protected, so only a concrete subclass builds it. _localFieldCount tells ViewDataBinding how
   * many observable local fields to track, and the view arguments must match the field order shown
   * here.
   */
  protected ActivityChatbackgroundSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addBackground, RImageView backgroundImageView,
      RecyclerView recyclerView, WidgetTopBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBackground = addBackground;
    this.backgroundImageView = backgroundImageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true the inflated tree
   * is added to root; with false, root only supplies layout parameters, and a null root supplies
   * none.
   */
  @NonNull
  public static ActivityChatbackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller picks the component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityChatbackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatbackgroundSettingBinding>inflateInternal(inflater, R.layout.activity_chatbackground_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityChatbackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatbackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatbackgroundSettingBinding>inflateInternal(inflater, R.layout.activity_chatbackground_setting, null, false, component);
  }

  /**
   * The view must come from this same layout, because the layout id below is what ViewDataBinding
   * uses to pick the binding type.
   */
  public static ActivityChatbackgroundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatbackgroundSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatbackgroundSettingBinding)bind(component, view, R.layout.activity_chatbackground_setting);
  }
}
