// Stand-in for Umeng share SDK's UMEmoji (a shared emoji image).
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {
    public UMEmoji(Context context, int resId) {
        super("res:" + resId);
    }

    public UMEmoji(Context context, String url) {
        super(url);
    }
}
