/*
 * Gives typed access to the llAdd container and the tvNum text of the login_item_feedback_add
 * layout. It can be inflated from a LayoutInflater or bound to an existing view. The overloads
 * without a component use DataBindingUtil's default and delegate to the component-taking ones.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginItemFeedbackAddBinding extends ViewDataBinding {
  public final LinearLayout llAdd;

  public final TextView tvNum;

  /**
   * Stores the two views exactly as the concrete subclass passes them. The base class watches
   * _localFieldCount observable fields.
   */
  protected LoginItemFeedbackAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdd, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdd = llAdd;
    this.tvNum = tvNum;
  }

  public static LoginItemFeedbackAddBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginItemFeedbackAddBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<LoginItemFeedbackAddBinding>inflateInternal(inflater, R.layout.login_item_feedback_add, root, attachToRoot, component);
  }

  public static LoginItemFeedbackAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginItemFeedbackAddBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the view has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<LoginItemFeedbackAddBinding>inflateInternal(inflater, R.layout.login_item_feedback_add, null, false, component);
  }

  public static LoginItemFeedbackAddBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginItemFeedbackAddBinding bind(View view, Object component) {
    // The cast narrows the base result. The layout id tells the base bind which binding to create
    // for this view.
    return (LoginItemFeedbackAddBinding)bind(component, view, R.layout.login_item_feedback_add);
  }
}
