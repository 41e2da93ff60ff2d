// Stand-in for Umeng share SDK's UMusic (a shared music link).
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String mTargetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) { this.mTargetUrl = targetUrl; }
    public String getmTargetUrl() { return mTargetUrl; }
}
