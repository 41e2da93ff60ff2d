// Stand-in for Umeng share SDK's UMShareAPI: social login answers with a profile for a configured uid (system property stub.social.uid).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Always true here; the SDK reports whether that platform's app is installed.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /**
     * Always false here; the SDK reports whether the user has already authorized the platform.
     */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
        });
    }

    /**
     * Empty here; with the SDK, this call delivers login and share results back from the
     * platform's app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String uid = System.getProperty("stub.social.uid", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (uid.isEmpty()) {
                listener.onError(platform, action, new IllegalStateException("2008 no " + platform + " account on this device"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("unionid", uid);
            data.put("accessToken", "token-" + uid);
            data.put("access_token", "token-" + uid);
            data.put("name", System.getProperty("stub.social.name", "user-" + uid));
            data.put("iconurl", "");
            data.put("gender", "");
            listener.onComplete(platform, action, data);
        });
    }
}
