/*
 * Keeps one shared editor and the state the screens read from it: the source path, its info, the
 * cut range in milliseconds and a cached thumbnail list. setVideoPath creates the editor if
 * needed, loads the file and resets the range to the whole video; setCutterStartTime pushes later
 * range changes to the editor. Thumbnails are read from the file once and reused until a new path
 * or clear() empties the cache. releaseSDK() frees only the editor and clear() only the stored
 * data, so a full reset needs both.
 */
package com.tencent.qcloud.ugckit.module.effect;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the editor shared by the cut, edit and effect screens: the source video, its info, the cut
 * range (ms) and the timeline thumbnails. releaseSDK() drops the editor, clear() the rest.
 */
public class VideoEditerSDK {

    private static final VideoEditerSDK sInstance = new VideoEditerSDK();

    private TXVideoEditer                       mTXVideoEditer;
    private TXVideoEditConstants.TXVideoInfo    mTXVideoInfo;
    private String                              mVideoPath;
    private long                                mCutterStartTime;
    private long                                mCutterEndTime;
    private final List<ThumbnailBitmapInfo>     mThumbnailList = new ArrayList<>();

    public static VideoEditerSDK getInstance() {
        return sInstance;
    }

    public void initSDK() {
        // The editor is created lazily and reused; after releaseSDK the next call builds a new
        // one.
        if (mTXVideoEditer == null) {
            mTXVideoEditer = new TXVideoEditer(UGCKitImpl.getAppContext());
        }
    }

    public TXVideoEditer getEditer() {
        return mTXVideoEditer;
    }

    /**
     * Loads the video into the editor and reads its info; the cut range becomes the whole video.
     * Returns the editor's code, 0 on success.
     */
    public int setVideoPath(String videoPath) {
        initSDK();
        mVideoPath = videoPath;
        mThumbnailList.clear();
        int ret = mTXVideoEditer.setVideoPath(videoPath);
        mTXVideoInfo = TXVideoInfoReader.getInstance(UGCKitImpl.getAppContext()).getVideoFileInfo(videoPath);
        // When the info reader returns null, the range becomes 0..0.
        long duration = mTXVideoInfo == null ? 0 : mTXVideoInfo.duration;
        setCutterStartTime(0, duration);
        return ret;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public TXVideoEditConstants.TXVideoInfo getTXVideoInfo() {
        return mTXVideoInfo;
    }

    public void setTXVideoInfo(TXVideoEditConstants.TXVideoInfo videoInfo) {
        mTXVideoInfo = videoInfo;
    }

    public void setCutterStartTime(long startTime, long endTime) {
        mCutterStartTime = startTime;
        mCutterEndTime = endTime;
        // Without an editor only the stored range changes; an editor gets the range only when it
        // is set again.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setCutFromTime(startTime, endTime);
        }
    }

    public long getCutterStartTime() {
        return mCutterStartTime;
    }

    public long getCutterEndTime() {
        return mCutterEndTime;
    }

    /**
     * count frames spread evenly over the cut range, read once per video; a frame that cannot be
     * read is kept as a null bitmap.
     */
    public List<ThumbnailBitmapInfo> getThumbnailList(int count) {
        // The cache is filled only when empty, so a cut range changed later does not move existing
        // thumbnails until the list is cleared.
        if (mThumbnailList.isEmpty() && mVideoPath != null && count > 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            boolean readable = true;
            try {
                retriever.setDataSource(mVideoPath);
            } catch (RuntimeException e) {
                // An unreadable file still yields count entries, each with a null bitmap.
                readable = false;
            }
            // The step is an integer: a range of 0..10000 ms with count 10 gives step 1000 and
            // frames at 0, 1000, ... 9000, while a range shorter than count gives step 0 and every
            // frame at the range start.
            long step = (mCutterEndTime - mCutterStartTime) / count;
            for (int i = 0; i < count; i++) {
                long ptsMs = mCutterStartTime + i * step;
                Bitmap bitmap = null;
                if (readable) {
                    try {
                        // getFrameAtTime takes microseconds, hence ptsMs * 1000.
                        bitmap = retriever.getFrameAtTime(ptsMs * 1000);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                mThumbnailList.add(new ThumbnailBitmapInfo(ptsMs, bitmap));
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return mThumbnailList;
    }

    public void releaseSDK() {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.release();
            mTXVideoEditer = null;
        }
    }

    public void clear() {
        mVideoPath = null;
        mTXVideoInfo = null;
        mCutterStartTime = 0;
        mCutterEndTime = 0;
        mThumbnailList.clear();
    }

    public static class ThumbnailBitmapInfo {
        public long   ptsMs;
        public Bitmap bitmap;

        public ThumbnailBitmapInfo(long ptsMs, Bitmap bitmap) {
            this.ptsMs = ptsMs;
            this.bitmap = bitmap;
        }
    }
}
