// Stand-in for Umeng share SDK's ShareAction: no platform app here, so share() reports start and result to the listener and logs what was shared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private static final List<String> SHARED = Collections.synchronizedList(new ArrayList<>());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private File file;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction withMedia(BaseMediaObject media) { this.media = media; return this; }
    public ShareAction withFile(File file) { this.file = file; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public SHARE_MEDIA getPlatform() { return platform; }
    public String getText() { return text; }
    public BaseMediaObject getMedia() { return media; }
    public File getFile() { return file; }

    /** What was shared so far, one description per share (newest last). */
    public static List<String> sharedSoFar() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    /**
     * onError and onCancel are never called here, so every share counts as a success, whereas the
     * SDK reports what the platform returns.
     */
    public void share() {
        final String what = toString();
        SHARED.add(what);
        Log.i("ShareAction", "share " + what);
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(p);
            l.onResult(p);
        });
    }

    @Override
    public String toString() {
        return "{platform=" + platform + ", text=" + text + ", media=" + media + ", file=" + file + "}";
    }
}
