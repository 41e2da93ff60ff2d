/*
 * Records voice messages to AMR files in the cache's voice folder while the talk button is held.
 * onPressToSpeakBtnTouch turns the button's touches into startRecording, stopRecording or
 * discardRecording. All three share the file, the start time and the recorder, whose non-null
 * value marks a recording in progress. A main-thread timer stops the recording after sixty
 * seconds, and each path ends in notifyStop, which hides the view and tells the registered
 * receiver why recording ended.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.R;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;

import java.io.File;

/**
 * The "hold to talk" recorder shown over the chat while the talk button is held: pressing starts recording,
 * sliding up above the button and releasing cancels, releasing sends (at least one second, at most sixty, when
 * the recording stops by itself). A registered receiver hears each start and stop with its reason.
 */
public class EaseVoiceRecorderView extends LinearLayout {
    private static final int MAX_SECONDS = 60;

    /**
     * A main-looper handler, so the timeout runs on the UI thread, where the touches and view
     * updates also happen.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;
    private EaseVoiceRecorderCallback pendingCallback;
    private FilmRoomChannel.RecordNotifierReceiver receiver;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView micView = new ImageView(context);
        micView.setImageResource(android.R.drawable.ic_btn_speak_now);
        addView(micView);
        hintView = new TextView(context);
        hintView.setId(R.id.recording_hint);
        addView(hintView);
    }

    public void registerRecordNotifierReceiver(FilmRoomChannel.RecordNotifierReceiver receiver) {
        this.receiver = receiver;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * Drives recording from the talk button's touches; the finished recording goes to the callback.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording(callback);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge; that is the cancel
                // zone for both the hint and the release.
                hintView.setText(event.getY() < 0 ? R.string.ease_voice_release_to_cancel : R.string.ease_voice_move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    stopRecording(FilmRoomChannel.RecordNotifierReceiver.STOP_REASON_USER_FINISHED);
                }
                return true;
            // A cancelled gesture, such as a parent taking over the touch, always discards.
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                discardRecording();
                return true;
            default:
                return false;
        }
    }

    private void startRecording(EaseVoiceRecorderCallback callback) {
        // A second press while recording is ignored, so the first callback and file stay in use.
        if (recorder != null) {
            return;
        }
        pendingCallback = callback;
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // recorder stays null if the constructor threw; otherwise it is released so
            // isRecording turns false again before the error is reported.
            if (recorder != null) {
                releaseRecorder();
            }
            notifyStop(FilmRoomChannel.RecordNotifierReceiver.STOP_REASON_ERROR);
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hintView.setText(R.string.ease_voice_move_up_to_cancel);
        setVisibility(VISIBLE);
        if (receiver != null) {
            receiver.onStartRecord();
        }
        // The timeout uses the same stop path with its own reason; releaseRecorder removes it when
        // the user stops earlier.
        handler.postDelayed(() -> stopRecording(FilmRoomChannel.RecordNotifierReceiver.STOP_REASON_TIMEOUT), MAX_SECONDS * 1000L);
    }

    /**
     * Stops and hands the file to the callback; recordings shorter than a second are dropped.
     */
    private void stopRecording(int reason) {
        if (recorder == null) {
            return;
        }
        // Whole seconds, rounded down: 1.9 s counts as 1, and 0.8 s counts as 0, which drops the
        // recording as too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean stopped = releaseRecorder();
        // A failed stop, a take under one second and a missing file all end the same way: a toast,
        // deletion, and the discard reason instead of the requested one.
        if (!stopped || seconds < 1 || !voiceFile.exists()) {
            Toast.makeText(getContext(), R.string.ease_voice_too_short, Toast.LENGTH_SHORT).show();
            voiceFile.delete();
            notifyStop(FilmRoomChannel.RecordNotifierReceiver.STOP_REASON_DISCARDED_OR_CANCELLED);
            return;
        }
        notifyStop(reason);
        if (pendingCallback != null) {
            pendingCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
        }
    }

    public void discardRecording() {
        if (recorder == null) {
            return;
        }
        // Unlike stopRecording, there is no length check or toast: a cancelled take is deleted
        // silently.
        releaseRecorder();
        if (voiceFile != null) {
            voiceFile.delete();
        }
        notifyStop(FilmRoomChannel.RecordNotifierReceiver.STOP_REASON_DISCARDED_OR_CANCELLED);
    }

    private boolean releaseRecorder() {
        // Removes the pending timeout first, so it cannot fire a second stop after this one.
        handler.removeCallbacksAndMessages(null);
        boolean stopped = true;
        try {
            // stop throws when no audio was captured, for example on a release right after start;
            // the failure becomes a false return and the recorder is still released.
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void notifyStop(int reason) {
        setVisibility(GONE);
        if (receiver != null) {
            receiver.onStopRecord(reason);
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
