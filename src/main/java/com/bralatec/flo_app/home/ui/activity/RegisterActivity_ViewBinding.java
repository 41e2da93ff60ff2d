/*
 * Binds the register screen's twelve views to fields of RegisterActivity and later clears them.
 * The one-argument constructor searches from the window's decor view, and the two-argument
 * constructor searches from any root view it is given. Each view is found with
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has a different
 * type. unbind may run only once: it drops the stored target before nulling the fields, so a
 * second call throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks the binding as
   * already cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The quoted description goes into the exception message when the id is absent or the view is
    // of the wrong type.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mClearPhoneIv = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'mClearPhoneIv'", ImageView.class);
    target.mVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEt'", EditText.class);
    target.mClearCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_clear_code, "field 'mClearCodeIv'", ImageView.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mGetCodeTv'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    target.mClearPswIv = Utils.findRequiredViewAsType(source, R.id.iv_clear_psw, "field 'mClearPswIv'", ImageView.class);
    target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mAgreementIv'", ImageView.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
    target.mPrivateAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_private_agreement, "field 'mPrivateAgreementTv'", TextView.class);
    target.mGoLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'mGoLoginTv'", TextView.class);
    target.mRegisterImmediatelyTv = Utils.findRequiredViewAsType(source, R.id.tv_register_immediately, "field 'mRegisterImmediatelyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind meets null and throws instead
    // of clearing twice.
    this.target = null;

    // Dropping every view reference means the activity no longer holds its views after unbinding.
    target.mPhoneEt = null;
    target.mClearPhoneIv = null;
    target.mVerificationCodeEt = null;
    target.mClearCodeIv = null;
    target.mGetCodeTv = null;
    target.mPasswordEt = null;
    target.mClearPswIv = null;
    target.mAgreementIv = null;
    target.mUserAgreementTv = null;
    target.mPrivateAgreementTv = null;
    target.mGoLoginTv = null;
    target.mRegisterImmediatelyTv = null;
  }
}
