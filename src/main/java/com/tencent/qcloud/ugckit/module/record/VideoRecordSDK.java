/*
 * A single shared instance wraps the TXUGCRecord recorder and tracks its state in mCurrentState,
 * which other code reads through getRecordState and may overwrite through setmCurrentState. init
 * must run first, because every recording call does nothing or returns -1 while the recorder is
 * null. The recorder's progress and completion callbacks come to this object and are forwarded to
 * the one registered OnVideoRecordListener, which releaseRecord clears.
 */
package com.tencent.qcloud.ugckit.module.record;

import android.graphics.Bitmap;

import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Owns the recorder and the recording state. Recording goes start, pause, resume, pause, ...,
 * stop; files are written under the app's "record" folder.
 */
public class VideoRecordSDK implements TXRecordCommon.ITXVideoRecordListener {

    public static final int STATE_START  = 1;
    public static final int STATE_STOP   = 2;
    public static final int STATE_RESUME = 3;
    public static final int STATE_PAUSE  = 4;

    private static final VideoRecordSDK sInstance = new VideoRecordSDK();

    private TXUGCRecord           mRecordSDK;
    /**
     * Starts as STATE_STOP, so the first startRecord begins a new file instead of resuming.
     */
    private int                   mCurrentState = STATE_STOP;
    private OnVideoRecordListener mOnVideoRecordListener;

    public static VideoRecordSDK getInstance() {
        return sInstance;
    }

    public void init() {
        if (mRecordSDK == null) {
            mRecordSDK = TXUGCRecord.getInstance(UGCKitImpl.getAppContext());
        }
        // Attaches this object as the recorder's listener on every call, even when the recorder
        // already exists.
        mRecordSDK.setVideoRecordListener(this);
    }

    public TXUGCRecord getRecorder() {
        return mRecordSDK;
    }

    public int getRecordState() {
        return mCurrentState;
    }

    public void setmCurrentState(int state) {
        mCurrentState = state;
    }

    public void setRecordSpeed(int speed) {
        if (mRecordSDK != null) {
            mRecordSDK.setRecordSpeed(speed);
        }
    }

    public TXUGCPartsManager getPartManager() {
        return mRecordSDK == null ? null : mRecordSDK.getPartsManager();
    }

    public void setVideoRecordListener(OnVideoRecordListener listener) {
        mOnVideoRecordListener = listener;
    }

    /** Starts a new recording, or resumes a paused one. Returns the recorder's code. */
    public int startRecord() {
        // -1 here means there is no recorder; any other non-zero value comes unchanged from the
        // recorder.
        if (mRecordSDK == null) {
            return -1;
        }
        int ret;
        // The state changes only when the recorder returns 0, so a failed call keeps the previous
        // state.
        if (mCurrentState == STATE_PAUSE) {
            ret = mRecordSDK.resumeRecord();
            if (ret == 0) {
                mCurrentState = STATE_RESUME;
            }
        } else {
            File dir = VideoDeviceUtil.getExternalFilesDir(UGCKitImpl.getAppContext(), "record");
            // The same timestamp names both the .mp4 and its .jpg cover, while all parts go into
            // one shared parts folder.
            String name = "TXUGC_" + System.currentTimeMillis();
            ret = mRecordSDK.startRecord(new File(dir, name + ".mp4").getAbsolutePath(),
                    new File(dir, "parts").getAbsolutePath(), new File(dir, name + ".jpg").getAbsolutePath());
            if (ret == 0) {
                mCurrentState = STATE_START;
            }
        }
        return ret;
    }

    public void pauseRecord() {
        // A call in STATE_PAUSE or STATE_STOP has no effect.
        if (mRecordSDK != null && (mCurrentState == STATE_START || mCurrentState == STATE_RESUME)) {
            mRecordSDK.pauseRecord();
            mCurrentState = STATE_PAUSE;
        }
    }

    /** Ends the recording; the result comes through OnVideoRecordListener.onRecordComplete. */
    public void stopRecord() {
        if (mRecordSDK != null) {
            mRecordSDK.stopRecord();
        }
        // The state becomes STATE_STOP even without a recorder, so the next startRecord starts a
        // new file.
        mCurrentState = STATE_STOP;
    }

    /** Saves a snapshot of the camera as a JPEG; the path is null when it cannot be written. */
    public void takePhoto(final OnTakePhotoListener listener) {
        // Reports null right away when there is no recorder; otherwise the listener is called from
        // the snapshot callback.
        if (mRecordSDK == null) {
            listener.onTakePhoto(null);
            return;
        }
        mRecordSDK.snapshot(new TXRecordCommon.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bmp) {
                File dir = VideoDeviceUtil.getExternalFilesDir(UGCKitImpl.getAppContext(), "record");
                File file = new File(dir, "TXUGC_" + System.currentTimeMillis() + ".jpg");
                String path = null;
                // path is set only when opening the file and compressing throw nothing;
                // try-with-resources closes the stream either way.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onTakePhoto(path);
            }
        });
    }

    /** Drops the parts and detaches from the recorder; safe to call more than once. */
    public void releaseRecord() {
        if (mRecordSDK != null) {
            mRecordSDK.stopBGM();
            // The parts are deleted before release, while the recorder reference is still in use.
            mRecordSDK.getPartsManager().deleteAllParts();
            mRecordSDK.release();
            mRecordSDK = null;
        }
        mCurrentState = STATE_STOP;
        // Because the listener is cleared, setVideoRecordListener must be called again after the
        // next init before callbacks are forwarded.
        mOnVideoRecordListener = null;
    }

    @Override
    public void onRecordEvent(int event, android.os.Bundle param) {
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // Progress is forwarded only while a listener is set; otherwise it is dropped.
        if (mOnVideoRecordListener != null) {
            mOnVideoRecordListener.onRecordProgress(milliSecond);
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        if (mOnVideoRecordListener != null) {
            mOnVideoRecordListener.onRecordComplete(result);
        }
    }

    public interface OnVideoRecordListener {
        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordCommon.TXRecordResult result);
    }

    public interface OnTakePhotoListener {
        void onTakePhoto(String path);
    }
}
