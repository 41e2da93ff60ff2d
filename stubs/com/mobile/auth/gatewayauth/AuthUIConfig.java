// Stand-in for the carrier one-key login SDK's AuthUIConfig (auth page look; the stand-in page uses the privacy texts and checkbox state).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl, privacyThreeName, privacyThreeUrl;
    final String vendorPrivacyPrefix, vendorPrivacySuffix;
    /**
     * The stub page has no navigation bar, logo, slogan or switch-account link, so these hidden
     * flags change nothing there.
     */
    final boolean privacyState, checkboxHidden, navHidden, logoHidden, sloganHidden, switchAccHidden;
    final int numberColor, numberSizeDp, screenOrientation;

    private AuthUIConfig(Builder b) {
        privacyOneName = b.privacyOneName; privacyOneUrl = b.privacyOneUrl;
        privacyTwoName = b.privacyTwoName; privacyTwoUrl = b.privacyTwoUrl;
        privacyThreeName = b.privacyThreeName; privacyThreeUrl = b.privacyThreeUrl;
        vendorPrivacyPrefix = b.vendorPrivacyPrefix; vendorPrivacySuffix = b.vendorPrivacySuffix;
        privacyState = b.privacyState; checkboxHidden = b.checkboxHidden; navHidden = b.navHidden;
        logoHidden = b.logoHidden; sloganHidden = b.sloganHidden; switchAccHidden = b.switchAccHidden;
        numberColor = b.numberColor; numberSizeDp = b.numberSizeDp; screenOrientation = b.screenOrientation;
    }

    public boolean isPrivacyState() { return privacyState; }
    public boolean isCheckboxHidden() { return checkboxHidden; }

    public static class Builder {
        String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl, privacyThreeName, privacyThreeUrl;
        String vendorPrivacyPrefix = "", vendorPrivacySuffix = "";
        boolean privacyState, checkboxHidden, navHidden, logoHidden, sloganHidden, switchAccHidden;
        int numberColor = 0xff000000, numberSizeDp = 17, screenOrientation = -1;
        /**
         * create() copies none of these builder values into AuthUIConfig, so privacy colors,
         * status bar color and flags, web title size, light color, login button background and
         * protocol action change nothing in this stub, while the SDK applies them to its pages.
         */
        int appPrivacyBaseColor, appPrivacyColor, statusBarColor, webViewStatusBarColor, statusBarUIFlag, webNavTextSizeDp;
        boolean lightColor;
        String logBtnBackgroundPath, protocolAction;

        public Builder setAppPrivacyOne(String name, String url) { privacyOneName = name; privacyOneUrl = url; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { privacyTwoName = name; privacyTwoUrl = url; return this; }
        public Builder setAppPrivacyThree(String name, String url) { privacyThreeName = name; privacyThreeUrl = url; return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { appPrivacyBaseColor = baseColor; appPrivacyColor = color; return this; }
        public Builder setVendorPrivacyPrefix(String prefix) { vendorPrivacyPrefix = prefix; return this; }
        public Builder setVendorPrivacySuffix(String suffix) { vendorPrivacySuffix = suffix; return this; }
        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setCheckboxHidden(boolean hidden) { checkboxHidden = hidden; return this; }
        public Builder setNavHidden(boolean hidden) { navHidden = hidden; return this; }
        public Builder setLogoHidden(boolean hidden) { logoHidden = hidden; return this; }
        public Builder setSloganHidden(boolean hidden) { sloganHidden = hidden; return this; }
        public Builder setSwitchAccHidden(boolean hidden) { switchAccHidden = hidden; return this; }
        public Builder setLightColor(boolean light) { lightColor = light; return this; }
        public Builder setStatusBarColor(int color) { statusBarColor = color; return this; }
        public Builder setWebViewStatusBarColor(int color) { webViewStatusBarColor = color; return this; }
        public Builder setStatusBarUIFlag(int flag) { statusBarUIFlag = flag; return this; }
        public Builder setWebNavTextSizeDp(int size) { webNavTextSizeDp = size; return this; }
        public Builder setNumberSizeDp(int size) { numberSizeDp = size; return this; }
        public Builder setNumberColor(int color) { numberColor = color; return this; }
        public Builder setLogBtnBackgroundPath(String path) { logBtnBackgroundPath = path; return this; }
        public Builder setProtocolAction(String action) { protocolAction = action; return this; }
        public Builder setScreenOrientation(int orientation) { screenOrientation = orientation; return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
