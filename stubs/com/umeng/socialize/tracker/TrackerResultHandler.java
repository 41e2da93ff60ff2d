// Stand-in for Umeng share SDK's TrackerResultHandler (track code callback).
package com.umeng.socialize.tracker;

public interface TrackerResultHandler {
    void codeGenerateSuccess(String trackCode);

    void codeGenerateFailed(Throwable throwable);
}
