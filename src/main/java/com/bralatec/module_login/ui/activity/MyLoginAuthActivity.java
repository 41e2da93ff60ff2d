/*
 * Subclasses the gateway auth LoginAuthActivity; finish only delegates to the parent.
 */
package com.bralatec.module_login.ui.activity;

import com.mobile.auth.gatewayauth.LoginAuthActivity;

public class MyLoginAuthActivity extends LoginAuthActivity {

    @Override
    public void finish() {
        super.finish();
    }
}
