/*
 * Gives typed access to the five views of the login_pop_commentd_code_layout layout: an EditText,
 * an ImageView and three TextViews. The inflate overloads create the layout from a LayoutInflater,
 * and bind wraps a view tree already built from it. The overloads without a component take
 * DataBindingUtil's default and delegate to the component-taking variants, which pass the layout
 * id to ViewDataBinding. Each field is final and assigned once by the constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public abstract class LoginPopCommentdCodeLayoutBinding extends ViewDataBinding {
  public final EditText editCode;

  public final TextView sendCode;

  public final ImageView topImage;

  public final TextView tvInviteCodeSkip;

  public final TextView tvMsg;

  /**
   * The views are stored in parameter order, so a subclass must pass them in this sequence.
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  protected LoginPopCommentdCodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editCode, TextView sendCode, ImageView topImage,
      TextView tvInviteCodeSkip, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCode = editCode;
    this.sendCode = sendCode;
    this.topImage = topImage;
    this.tvInviteCodeSkip = tvInviteCodeSkip;
    this.tvMsg = tvMsg;
  }

  public static LoginPopCommentdCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPopCommentdCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<LoginPopCommentdCodeLayoutBinding>inflateInternal(inflater, R.layout.login_pop_commentd_code_layout, root, attachToRoot, component);
  }

  public static LoginPopCommentdCodeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPopCommentdCodeLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<LoginPopCommentdCodeLayoutBinding>inflateInternal(inflater, R.layout.login_pop_commentd_code_layout, null, false, component);
  }

  public static LoginPopCommentdCodeLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPopCommentdCodeLayoutBinding bind(View view, Object component) {
    // Narrows the base result by cast. The layout id selects the binding that is created for the
    // view.
    return (LoginPopCommentdCodeLayoutBinding)bind(component, view, R.layout.login_pop_commentd_code_layout);
  }
}
