// Stand-in for com.extra's PermissionsExplainExternalHelper (library not served here).
package com.extra;

/**
 * The one place permission requesters go to show an explanation; the app plugs its own
 * PermissionsExplainImpl in with setProxy. Without a proxy the calls do nothing.
 */
public final class PermissionsExplainExternalHelper implements PermissionsExplainImpl {

    private static final PermissionsExplainExternalHelper INSTANCE = new PermissionsExplainExternalHelper();

    private PermissionsExplainImpl mProxy;

    private PermissionsExplainExternalHelper() {
    }

    public static PermissionsExplainExternalHelper getInstance() {
        return INSTANCE;
    }

    public void setProxy(PermissionsExplainImpl proxy) {
        mProxy = proxy;
    }

    public PermissionsExplainImpl getProxy() {
        return mProxy;
    }

    @Override
    public void showDelayed(String explain) {
        if (mProxy != null) {
            mProxy.showDelayed(explain);
        }
    }

    @Override
    public void hide() {
        if (mProxy != null) {
            mProxy.hide();
        }
    }
}
