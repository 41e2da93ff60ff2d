// Stand-in for Tencent LiteAV's TXBitrateItem (one stream of a multi-bitrate video).
package com.tencent.rtmp;

public class TXBitrateItem {
    public int index;
    public int width;
    public int height;
    public int bitrate;
}
