// Stand-in for Umeng share SDK's UMVideo (a shared video URL or local file).
package com.umeng.socialize.media;

import java.io.File;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }

    public UMVideo(File file) {
        super(file == null ? null : file.toURI().toString());
    }
}
