// Stand-in for the speech scoring engine's SdkInfo (version strings).
package com.chivox.aiengine;

public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();

    public final String version = "stub-1.0";
    public final String commonSdkVersion = "stub-1.0";

    private SdkInfo() {
    }

    public static SdkInfo singleton() {
        return INSTANCE;
    }
}
