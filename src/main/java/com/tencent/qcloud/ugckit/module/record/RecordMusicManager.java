package com.tencent.qcloud.ugckit.module.record;

import com.tencent.ugc.TXUGCRecord;

/**
 * The background track of the recording: loaded into the recorder when recording starts and
 * stopped on pause, delete or when the music picker opens.
 */
public class RecordMusicManager {

    private static final RecordMusicManager sInstance = new RecordMusicManager();

    private MusicInfo mMusicInfo;

    public static RecordMusicManager getInstance() {
        return sInstance;
    }

    public void setRecordMusicInfo(MusicInfo musicInfo) {
        mMusicInfo = musicInfo;
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    /** Plays the chosen track from its start, loading it first when it is not the loaded one. */
    public void startMusic() {
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (mMusicInfo == null || mMusicInfo.path == null || recorder == null) {
            return;
        }
        int duration = recorder.setBGM(mMusicInfo.path);
        mMusicInfo.playingPath = mMusicInfo.path;
        recorder.playBGMFromTime(0, duration);
    }

    public void stopPreviewMusic() {
        TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
        if (recorder != null) {
            recorder.stopBGM();
        }
    }
}
