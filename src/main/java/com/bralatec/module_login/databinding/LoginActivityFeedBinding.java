/*
 * Holds typed references to the views of login_activity_feed: a CommonConfirmLayout, two EditTexts
 * for the question description and contacts, several TextViews, a LinearLayout, and llAddview,
 * which is itself a LoginItemFeedbackAddBinding for a nested layout rather than a plain view. The
 * static factories build it through ViewDataBinding.inflateInternal or bind with
 * R.layout.login_activity_feed. The factories without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.R;

public abstract class LoginActivityFeedBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  /**
   * A child binding: its own view fields are reached as llAddview plus the field name, and its
   * root view through getRoot().
   */
  @NonNull
  public final LoginItemFeedbackAddBinding llAddview;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvImageTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as EditText, so this view accepts user input despite its tv prefix.
   */
  @NonNull
  public final EditText tvQuestionDesc;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * Also an EditText; its typed text is read from this field, since the binding sets no values of
   * its own.
   */
  @NonNull
  public final EditText txtContacts;

  @NonNull
  public final TextView viewFeedbackTips;

  /**
   * Views arrive already resolved; the nested layout is passed in as a whole binding, not as its
   * root view.
   */
  protected LoginActivityFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonConfirmLayout commonLayoutConfirm,
      LoginItemFeedbackAddBinding llAddview,
      LinearLayout llView,
      TextView tvImageTitle,
      TextView tvName,
      EditText tvQuestionDesc,
      TextView tvQuestionTitle,
      EditText txtContacts,
      TextView viewFeedbackTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.llAddview = llAddview;
    this.llView = llView;
    this.tvImageTitle = tvImageTitle;
    this.tvName = tvName;
    this.tvQuestionDesc = tvQuestionDesc;
    this.tvQuestionTitle = tvQuestionTitle;
    this.txtContacts = txtContacts;
    this.viewFeedbackTips = viewFeedbackTips;
  }

  @NonNull
  public static LoginActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityFeedBinding>inflateInternal(inflater, R.layout.login_activity_feed, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root, for example through
    // setContentView.
    return ViewDataBinding.<LoginActivityFeedBinding>inflateInternal(inflater, R.layout.login_activity_feed, null, false, component);
  }

  public static LoginActivityFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from login_activity_feed.
    return (LoginActivityFeedBinding)bind(component, view, R.layout.login_activity_feed);
  }
}
