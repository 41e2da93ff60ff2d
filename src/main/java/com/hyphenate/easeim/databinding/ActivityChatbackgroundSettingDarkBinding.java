/*
 * Mirrors the activity_chatbackground_setting binding for the activity_chatbackground_setting_dark
 * layout, exposing the same four views with the same types and field names. The two classes share
 * no supertype beyond ViewDataBinding, so calling code has to choose one class or the other and
 * cannot treat them as one type. Instances come from an inflate overload, which inflates the dark
 * layout, or from bind, which wraps an already inflated tree. Either way ViewDataBinding resolves
 * the concrete binding from the layout id and fills the final fields once, in the constructor.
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

public abstract class ActivityChatbackgroundSettingDarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBackground;

  @NonNull
  public final RImageView backgroundImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WidgetTopBar titleBar;

  /**
   * Only subclasses call this. The four views are stored as given, so passing them in a different
   * order would put a view under the wrong field name wherever the types allow it.
   */
  protected ActivityChatbackgroundSettingDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addBackground, RImageView backgroundImageView,
      RecyclerView recyclerView, WidgetTopBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBackground = addBackground;
    this.backgroundImageView = backgroundImageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Delegates to the component-taking overload with the default component. attachToRoot decides
   * whether the new tree is added to root or only sized against it.
   */
  @NonNull
  public static ActivityChatbackgroundSettingDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply a component, possibly null, in place of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityChatbackgroundSettingDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatbackgroundSettingDarkBinding>inflateInternal(inflater, R.layout.activity_chatbackground_setting_dark, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: attachToRoot is fixed to false with a null root.
   */
  @NonNull
  public static ActivityChatbackgroundSettingDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatbackgroundSettingDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatbackgroundSettingDarkBinding>inflateInternal(inflater, R.layout.activity_chatbackground_setting_dark, null, false, component);
  }

  /**
   * Wraps an existing view with the default component. That view must have been inflated from the
   * dark layout, not the light one.
   */
  public static ActivityChatbackgroundSettingDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatbackgroundSettingDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type, resolved
    // here from the dark layout id.
    return (ActivityChatbackgroundSettingDarkBinding)bind(component, view, R.layout.activity_chatbackground_setting_dark);
  }
}
