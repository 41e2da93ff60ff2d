// Stand-in for the carrier one-key login SDK's AuthRegisterXmlConfig (a custom layout for the auth page).
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    private final int layoutId;
    private final AbstractPnsViewDelegate delegate;

    private AuthRegisterXmlConfig(Builder b) {
        this.layoutId = b.layoutId;
        this.delegate = b.delegate;
    }

    public int getLayoutId() { return layoutId; }
    public AbstractPnsViewDelegate getDelegate() { return delegate; }

    public static class Builder {
        private int layoutId;
        private AbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
