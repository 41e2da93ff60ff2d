/*
 * Fills LoginActivity's eleven view fields by looking up each view's id in a given root view, and
 * sets them all back to null on unbind. A lookup that finds no view, or a view of the wrong type,
 * fails with the field's description string.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is missing or the view
    // does not match the expected class.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mClearPhoneIv = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'mClearPhoneIv'", ImageView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mClearPswIv = Utils.findRequiredViewAsType(source, R.id.iv_clear_psw, "field 'mClearPswIv'", ImageView.class);
    target.mRegisterImmediatelyTv = Utils.findRequiredViewAsType(source, R.id.tv_register_immediately, "field 'mRegisterImmediatelyTv'", TextView.class);
    target.mForgetPswTv = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'mForgetPswTv'", TextView.class);
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLoginTv'", TextView.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
    target.mPrivateAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_private_agreement, "field 'mPrivateAgreementTv'", TextView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mWechatIv'", ImageView.class);
    target.mQqIv = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mQqIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind
    // would fail.
    target.mPhoneEt = null;
    target.mClearPhoneIv = null;
    target.mPasswordEt = null;
    target.mClearPswIv = null;
    target.mRegisterImmediatelyTv = null;
    target.mForgetPswTv = null;
    target.mLoginTv = null;
    target.mUserAgreementTv = null;
    target.mPrivateAgreementTv = null;
    target.mWechatIv = null;
    target.mQqIv = null;
  }
}
