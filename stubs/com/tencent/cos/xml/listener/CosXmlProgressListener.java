// Stand-in for Tencent COS's CosXmlProgressListener (bytes done, bytes in all).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
