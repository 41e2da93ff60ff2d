/*
 * Keeps one process-wide MediaPlayer for voice messages, created anew by play and torn down by
 * stop, with the id of the message it is playing kept beside it. play calls stop first, so
 * starting a message ends the previous one. stop also runs when playback completes or a start
 * fails, and only then is the caller's listener told. The logger hears onStartPlay only after
 * start succeeds, and onStopPlay only when a playing id was set, so a failed start produces no
 * stop event either.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;

/**
 * The one player of voice messages in the app: playing a message stops the one before, and the logger hears each
 * start and stop.
 */
public class EaseChatRowVoicePlayerHelper {
    private static EaseChatRowVoicePlayerHelper instance;

    private MediaPlayer mediaPlayer;
    /**
     * Set only after a successful start and cleared by stop; while it is non-null, the logger is
     * owed an onStopPlay.
     */
    private String playingId;
    private FilmRoomChannel.VoicePlayerLogger logger;

    private EaseChatRowVoicePlayerHelper() {
    }

    public static synchronized EaseChatRowVoicePlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EaseChatRowVoicePlayerHelper();
        }
        return instance;
    }

    public void setLogger(FilmRoomChannel.VoicePlayerLogger logger) {
        this.logger = logger;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    /**
     * Plays the message's local file, or its remote one; completion (or a failure) stops and notifies.
     */
    public void play(EMMessage message, MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        stop();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        // The local file wins whenever its path is non-null; the remote URL is used only when no
        // local path is set.
        String source = body.getLocalUrl() != null ? body.getLocalUrl() : body.getRemoteUrl();
        MediaPlayer.OnCompletionListener onDone = mp -> {
            stop();
            if (listener != null) {
                listener.onCompletion(mp);
            }
        };
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(onDone);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingId = message.getMsgId();
            if (logger != null) {
                logger.onStartPlay();
            }
        } catch (Exception e) {
            onDone.onCompletion(mediaPlayer);
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.stop();
        } catch (Exception ignored) {
        }
        mediaPlayer.release();
        mediaPlayer = null;
        boolean wasPlaying = playingId != null;
        playingId = null;
        if (wasPlaying && logger != null) {
            logger.onStopPlay();
        }
    }
}
