// Stand-in for Tencent COS's CosXmlServiceConfig (region and flags; the local store ignores them).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;
    private final boolean debuggable;

    private CosXmlServiceConfig(Builder b) {
        this.region = b.region;
        this.https = b.https;
        this.debuggable = b.debuggable;
    }

    public String getRegion() { return region; }
    public boolean isHttps() { return https; }
    public boolean isDebuggable() { return debuggable; }

    public static class Builder {
        private String region;
        private boolean https;
        private boolean debuggable;

        public Builder setRegion(String region) { this.region = region; return this; }
        public Builder isHttps(boolean https) { this.https = https; return this; }
        public Builder setDebuggable(boolean debuggable) { this.debuggable = debuggable; return this; }
        public CosXmlServiceConfig builder() { return new CosXmlServiceConfig(this); }
    }
}
