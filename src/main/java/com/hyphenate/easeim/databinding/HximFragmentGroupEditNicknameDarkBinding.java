/*
 * Declares the dark variant of the group nickname edit layout with typed references to its content
 * field, title bar and confirm text. It also offers static entry points that either inflate that
 * layout or attach to a view already inflated from it. Each overload without a component passes
 * DataBindingUtil's default component to a deprecated overload. That overload calls
 * inflateInternal, or the base bind, with the dark layout id. A subclass supplies the views
 * through the protected constructor.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.ruffian.library.widget.RTextView;

public abstract class HximFragmentGroupEditNicknameDarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EaseTitleBar titleBar;

  @NonNull
  public final RTextView tvGroupEditOk;

  /**
   * The subclass passes the views already cast, in this parameter order; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected HximFragmentGroupEditNicknameDarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, EaseTitleBar titleBar, RTextView tvGroupEditOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.titleBar = titleBar;
    this.tvGroupEditOk = tvGroupEditOk;
  }

  @NonNull
  public static HximFragmentGroupEditNicknameDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HximFragmentGroupEditNicknameDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; either way root can supply
    // its layout params.
    return ViewDataBinding.<HximFragmentGroupEditNicknameDarkBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_nickname_dark, root, attachToRoot, component);
  }

  @NonNull
  public static HximFragmentGroupEditNicknameDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HximFragmentGroupEditNicknameDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and the root element's
    // layout_ attributes are not turned into layout params.
    return ViewDataBinding.<HximFragmentGroupEditNicknameDarkBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_nickname_dark, null, false, component);
  }

  public static HximFragmentGroupEditNicknameDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HximFragmentGroupEditNicknameDarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The dark layout id tells the base bind which binding class the view must belong to before
    // the cast.
    return (HximFragmentGroupEditNicknameDarkBinding)bind(component, view, R.layout.hxim_fragment_group_edit_nickname_dark);
  }
}
