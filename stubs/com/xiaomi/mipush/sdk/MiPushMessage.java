// Stand-in for Xiaomi push's MiPushMessage (a pushed message's content).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
