package com.bralatec.lib_base.constant;

/**
 * Keys of the third-party SDKs. They are settings, not part of the code: each is a Java system
 * property, empty when not set.
 */
public class ThirdConstantsConfig {

    /**
     * The carrier one-key login SDK's secret (property "flo.ali_auth_secret").
     */
    public static final String ALI_AUTH_SECRET = System.getProperty("flo.ali_auth_secret", "");
}
