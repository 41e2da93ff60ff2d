// Stand-in for the one-key login helper kept in the SDK package: closes the auth page and, if asked, drops the listener.
package com.mobile.auth.gatewayauth;

public class OneKeyHelperInternal {
    private OneKeyHelperInternal() {
    }

    public static void quiteAndClearOneKey(PhoneNumberAuthHelper helper, boolean clear) {
        if (helper == null) {
            return;
        }
        helper.quitLoginPage();
        if (clear) {
            helper.setAuthListener(null);
            helper.setUIClickListener(null);
            helper.removeAuthRegisterXmlConfig();
            helper.clearPreInfo();
        }
    }
}
