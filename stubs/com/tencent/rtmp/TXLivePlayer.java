// Stand-in for Tencent LiteAV's TXLivePlayer: only the snapshot listener type that TXVodPlayer.snapshot reports to.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
