// Stand-in for vivo push's UPSNotificationMessage (the clicked notification's skip content).
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String skipContent;

    public String getSkipContent() { return skipContent; }
    public void setSkipContent(String skipContent) { this.skipContent = skipContent; }
}
