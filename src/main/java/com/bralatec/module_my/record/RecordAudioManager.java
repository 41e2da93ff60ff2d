/*
 * Records microphone audio into AAC files named by random UUIDs in a given directory. getInstance
 * shares one instance per directory, and prepareAudio picks the file, starts MediaRecorder and
 * only then calls wellPrepared. release stops and frees the recorder but keeps the path, so
 * getCurrentFilePath still gives the finished file. cancel also deletes that file and clears the
 * path.
 */
package com.bralatec.module_my.record;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice file at a time into a folder with MediaRecorder.
 */
public class RecordAudioManager {

    public interface AudioStageListener {
        void wellPrepared();
    }

    private static RecordAudioManager sInstance;

    private final String mDir;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private AudioStageListener mListener;
    private boolean mPageFlag;

    private RecordAudioManager(String dir) {
        mDir = dir;
    }

    public static synchronized RecordAudioManager getInstance(String dir) {
        // A call with a different directory replaces the shared instance, and the new instance
        // starts with no listener and no recording.
        if (sInstance == null || !sInstance.mDir.equals(dir)) {
            sInstance = new RecordAudioManager(dir);
        }
        return sInstance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    /**
     * Set by the recording page while it is showing.
     */
    public void setPageFlag(boolean pageFlag) {
        mPageFlag = pageFlag;
    }

    public void prepareAudio() {
        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, UUID.randomUUID().toString() + ".aac");
            mCurrentFilePath = file.getAbsolutePath();

            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare before start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            // Any failure while setting up or starting goes through cancel, which frees the
            // recorder and deletes the file whose path was already chosen, so wellPrepared is not
            // called.
            e.printStackTrace();
            cancel();
        }
    }

    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop throws when no audio data was captured, for example right after start, and
                // release still has to run.
                mMediaRecorder.stop();
            } catch (Exception ignore) {
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Stops and deletes the file being recorded.
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
