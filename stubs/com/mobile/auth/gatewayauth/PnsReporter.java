// Stand-in for the carrier one-key login SDK's reporter (log switch only).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) { this.loggerEnable = enable; }
    public boolean isLoggerEnable() { return loggerEnable; }
}
