// Stand-in for Meizu push's MzPushMessage (the clicked notification's self-defined content).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String selfDefineContentString;

    public String getSelfDefineContentString() { return selfDefineContentString; }
    public void setSelfDefineContentString(String content) { this.selfDefineContentString = content; }
}
