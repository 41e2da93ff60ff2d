/*
 * Wires ForgetPswActivity's fields and click methods to its layout views and undoes that wiring in
 * unbind. The constructor looks up each view by id under the given root and stores it in the
 * activity's fields. It gives six clickable views a DebouncingOnClickListener that calls the
 * matching activity method. unbind clears the fields and detaches those listeners.
 */
package com.bralatec.flo_app.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ForgetPswActivity_ViewBinding implements Unbinder {
    private ForgetPswActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners;
     * tv_go_login is held here although the activity has no field for it.
     */
    private View view7f090156;
    private View view7f090155;
    private View view7f090438;
    private View view7f090157;
    private View view7f09047c;
    private View view7f09043a;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has
        // the wrong type, naming the field or method from the description string.
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mClearPhoneIv' and method 'clearPhoneClick'");
        target.mClearPhoneIv = Utils.castView(view, R.id.iv_clear_phone, "field 'mClearPhoneIv'", ImageView.class);
        view7f090156 = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one already being
        // handled, so fast repeat taps run the activity method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPhoneClick();
            }
        });
        target.mVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mClearCodeIv' and method 'clearCodeClick'");
        target.mClearCodeIv = Utils.castView(view, R.id.iv_clear_code, "field 'mClearCodeIv'", ImageView.class);
        view7f090155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCodeClick();
            }
        });
        // The get-code button is both a field, so the activity can enable it and change its text,
        // and a click target.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCodeTv' and method 'getCodeClick'");
        target.mGetCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'mGetCodeTv'", TextView.class);
        view7f090438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCodeClick();
            }
        });
        target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_psw, "field 'mClearPswIv' and method 'clearPswClick'");
        target.mClearPswIv = Utils.castView(view, R.id.iv_clear_psw, "field 'mClearPswIv'", ImageView.class);
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPswClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'submitClick'");
        target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        view7f09047c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        // Bound for its click only, so no activity field is set or cleared for it.
        view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'goLoginClick'");
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLoginClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPswActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds the views after unbinding.
        target.mPhoneEt = null;
        target.mClearPhoneIv = null;
        target.mVerificationCodeEt = null;
        target.mClearCodeIv = null;
        target.mGetCodeTv = null;
        target.mPasswordEt = null;
        target.mClearPswIv = null;
        target.mSubmitTv = null;

        // Listeners are removed before the references are dropped; otherwise the views would still
        // call into the activity.
        view7f090156.setOnClickListener(null);
        view7f090156 = null;
        view7f090155.setOnClickListener(null);
        view7f090155 = null;
        view7f090438.setOnClickListener(null);
        view7f090438 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f09047c.setOnClickListener(null);
        view7f09047c = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
    }
}
