/*
 * Plays the pronunciation of a word or sentence with MediaPlayer. It uses a cached file when one
 * larger than 500 bytes exists; otherwise it streams an online URL while the same audio is
 * downloaded into the cache. With TEST_SINGLE_VOICE set, one player is tracked globally in
 * sGlobalMediaPlayer, sGlobalTuple and sGlobalFinished, and each new play first releases the
 * previous player and finishes its callback. A play ends through completion, an error,
 * stopPlayVoice or a 10-second timer; each path checks and sets that play's isFinished flag before
 * calling onPlayFinish, so later paths skip it. The play methods post to Looper.myLooper(), so
 * they must be called on a thread that has a Looper.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;
import com.bralatec.lib_base.bean.study.WordInterface;
import com.bralatec.lib_base.util.MD5;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class EnglishWordVoiceHelper {

    /**
     * Selects single-player mode for every play; it is true and never reassigned in this class, so
     * the else branches that call onPlayFinish directly do not run.
     */
    private static boolean TEST_SINGLE_VOICE = true;

    /**
     * sGlobalTuple holds the tuple strongly while it is tracked; get() may still return null after
     * a clear, and every reader checks for that.
     */
    private static WeakReference<Tuple2<MediaPlayer, VoiceCallback>> sGlobalMediaPlayer;
    /**
     * Strong reference that keeps the tracked tuple reachable; it is set and cleared together with
     * sGlobalMediaPlayer.
     */
    private static Tuple2<MediaPlayer, VoiceCallback> sGlobalTuple;
    /**
     * The isFinished flag of the play that owns the tracked player. It is set together with the
     * tuple, so it is non-null whenever sGlobalMediaPlayer is, and stopPlayVoice or the next play
     * use it to finish the old callback only once.
     */
    private static AtomicBoolean sGlobalFinished;

    /**
     * The flag names the cache subfolder and, in the online URL, selects type 2 for US and type 1
     * for any other value.
     */
    public static final String UK = "UK";
    public static final String US = "US";

    /**
     * onDownloadStart is called synchronously before the download begins; onDownloadFinished is
     * posted to the top activity's UI thread and is dropped when there is no top activity.
     */
    public interface VoiceDownloadCallback {
        void onDownloadStart();

        void onDownloadFinished(boolean success);
    }

    public interface VoiceCallback {
        void onPlayStart();

        void onPlayFinish();
    }

    /**
     * Convenience form with no outer callback.
     */
    public static void playVoice(final WordInterface word, String flag, View view){
        playVoice(word, flag, view, null);
    }

    /**
     * Disables the view until the play finishes and re-enables it from the wrapper's onPlayFinish.
     * The view and callback are held through SoftReferences, so if either has been collected, the
     * re-enable or the forwarded call is skipped.
     */
    public static void playVoice(final WordInterface word, String flag, View view, VoiceCallback callbackOut){
        SoftReference<VoiceCallback> finalCallbackRef = null;
        SoftReference<View> finalViewRef = null;

        // Checked before the view is disabled, so this early return leaves it clickable.
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        if (view != null) {
            view.setClickable(false);
            finalViewRef = new SoftReference<>(view);
        }
        if (callbackOut != null) {
            finalCallbackRef = new SoftReference<>(callbackOut);
        }

        SoftReference<View> finalViewRef1 = finalViewRef;
        SoftReference<VoiceCallback> finalCallbackRef1 = finalCallbackRef;

        playVoice(word, flag, new VoiceCallback() {
            @Override
            public void onPlayFinish() {
                View viewIn = (finalViewRef1 == null) ? null : finalViewRef1.get();
                if (viewIn != null) {
                    viewIn.setClickable(true);
                }
                VoiceCallback callbackIn = (finalCallbackRef1 == null) ? null : finalCallbackRef1.get();
                if (callbackIn != null) {
                    callbackIn.onPlayFinish();
                }
            }

            @Override
            public void onPlayStart() {
                VoiceCallback callbackIn = (finalCallbackRef1 == null) ? null : finalCallbackRef1.get();
                if (callbackIn != null) {
                    callbackIn.onPlayStart();
                }
            }
        });
    }

    /**
     * Releases the tracked player and clears both references before notifying, so the callback
     * sees no tracked player; onPlayFinish fires only if that play's flag was still unset.
     */
    public  static  void  stopPlayVoice(){
        if (sGlobalMediaPlayer != null) {

            Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer.get();

            if (tuple != null) {
                MediaPlayer mediaPlayer = tuple.first;
                VoiceCallback callback = tuple.second;
                sGlobalMediaPlayer.clear();
                sGlobalTuple = null;
                MediaPlayerHelper.releasePlayer(mediaPlayer, false, true);

                if (callback != null && !sGlobalFinished.getAndSet(true)) {
                    callback.onPlayFinish();
                }
            }
        }
    }

    /**
     * No download callback is passed, so download results are not reported.
     */
    public static void playVoice(final WordInterface word, String flag, VoiceCallback callback) {
        playVoice(word, flag, callback, null);
    }

    /**
     * Notifies callbackInner, then releases the tracked player only if it belongs to the same
     * callback object. For example, when an older play's timer fires after a newer play took over,
     * only the older callback is told and the newer player keeps running.
     */
    private static void handlePlayFinished(VoiceCallback callbackInner) {
        if (callbackInner != null) {
            callbackInner.onPlayFinish();
        }

        Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer == null ? null : sGlobalMediaPlayer.get();
        if (tuple != null && sGlobalMediaPlayer != null) {
            MediaPlayer mediaPlayer = tuple.first;
            VoiceCallback callback = tuple.second;

            if (callbackInner == callback) {
                sGlobalMediaPlayer.clear();
                sGlobalTuple = null;
                MediaPlayerHelper.releasePlayer(mediaPlayer, false, true);
            }
        }
    }

    public static void playVoice(final WordInterface word, String flag, VoiceCallback callback, VoiceDownloadCallback downloadCallback) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        AtomicBoolean isPlayed = new AtomicBoolean(false);
        AtomicBoolean isFinished = new AtomicBoolean(false);

        // After 10,000 ms the play is finished even if audio is still playing; in single mode
        // handlePlayFinished also releases the player if it is still the tracked one.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            if (!isFinished.get()) {
                isFinished.set(true);

                if (callback != null) {
                    if (TEST_SINGLE_VOICE) {
                        handlePlayFinished(callback);
                    } else {
                        callback.onPlayFinish();
                    }
                }
            }
        }, 10 * 1000);

        try {
            String usOrUkFlag = flag;
            String orignalHeadWord = EnglishWordHelperKt.getEnglishWord(word);
            // The cache path is <app dir>voice/<flag>/<word>.m, e.g. flag UK and word apple give
            // .../voice/UK/apple.m; the folder is created as a side effect.
            String voicePath = makeWordVoiceSavePath(usOrUkFlag, orignalHeadWord);
            File voiceFile = new File(voicePath);

            if (TEST_SINGLE_VOICE) {

                // The previous tuple is left in place here and is overwritten when the new player
                // is registered below.
                if (sGlobalMediaPlayer != null) {

                    Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer.get();
                    if (tuple != null) {
                        MediaPlayer mediaPlayer = tuple.first;
                        VoiceCallback previousCallback = tuple.second;
                        MediaPlayerHelper.releasePlayer(mediaPlayer, false, true);

                        // sGlobalFinished still holds the previous play's flag here, because it is
                        // reassigned only after the new player is created.
                        if (previousCallback != null && !sGlobalFinished.getAndSet(true)) {
                            previousCallback.onPlayFinish();
                        }
                    }
                }
            }

            MediaPlayer mediaPlayer = new MediaPlayer();
            if (TEST_SINGLE_VOICE) {
                // The new player, its callback and this call's flag become the tracked play before
                // any data source is set, so stopPlayVoice can stop it during preparation.
                sGlobalTuple = new Tuple2<>(mediaPlayer, callback);
                sGlobalMediaPlayer = new WeakReference<>(sGlobalTuple);
                sGlobalFinished = isFinished;
            }

            // Releases the finished player first; if it is still the tracked one, the global
            // references are cleared, so handlePlayFinished then finds no tuple and only notifies
            // the callback.
            mediaPlayer.setOnCompletionListener(mp -> {
                MediaPlayerHelper.releasePlayer(mp, false, true);
                if (!isFinished.get()) {
                    isFinished.set(true);

                    if (callback != null) {
                        if (TEST_SINGLE_VOICE) {

                            Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer == null ? null : sGlobalMediaPlayer.get();
                            if (tuple != null && tuple.first == mp) {
                                if (sGlobalMediaPlayer != null) {
                                    sGlobalMediaPlayer.clear();
                                    sGlobalTuple = null;
                                }
                            }
                            handlePlayFinished(callback);
                        } else {
                            callback.onPlayFinish();
                        }
                    }
                }
            });

            // Cached files of 500 bytes or fewer are treated as absent, and the audio is fetched
            // again.
            if (voiceFile.exists() && voiceFile.length() > 500) {
                playVoiceStart(false, mediaPlayer, voicePath, isPlayed, isFinished, callback);
            } else {
                // Streaming always uses the generated dictionary URL, while the download goes to
                // onlineUrl, which may be the entity's own speech URL.
                String onlineUrl = getWordVoiceUrl(word, flag);
                if (TextUtils.isEmpty(onlineUrl)) {
                    playVoiceStart(true, mediaPlayer, makeOnlineVoiceUrl(orignalHeadWord, flag), isPlayed, isFinished, callback);
                } else {
                    playVoiceStart(true, mediaPlayer, makeOnlineVoiceUrl(orignalHeadWord, flag), isPlayed, isFinished, callback);
                    if (downloadCallback != null) {
                        downloadCallback.onDownloadStart();
                    }
                    downloadVoiceFile(downloadCallback, voicePath, onlineUrl);
                }
            }
        } catch (Exception e) {
            // Any exception during setup ends the play through the same flag check and is logged.
            if (!isFinished.get()) {
                isFinished.set(true);

                if (callback != null) {
                    if (TEST_SINGLE_VOICE) {
                        handlePlayFinished(callback);
                    } else {
                        callback.onPlayFinish();
                    }
                }
            }
            Log.e("WordDetailUtils", "playVoice error", e);
        }
    }

    /**
     * Same flow as the word overload, but the cache file is named by MD5.md5 of the sentence, and
     * when nothing is cached the generated URL is both streamed and downloaded. The previous
     * player is released before the cache path is built.
     */
    public static void playVoice(final String sentence, String flag, VoiceCallback callback, VoiceDownloadCallback downloadCallback) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        AtomicBoolean isPlayed = new AtomicBoolean(false);
        AtomicBoolean isFinished = new AtomicBoolean(false);

        new Handler(Looper.myLooper()).postDelayed(() -> {
            if (!isFinished.get()) {
                isFinished.set(true);

                if (callback != null) {
                    if (TEST_SINGLE_VOICE) {
                        handlePlayFinished(callback);
                    } else {
                        callback.onPlayFinish();
                    }
                }
            }
        }, 10 * 1000);

        try {

            if (TEST_SINGLE_VOICE) {

                if (sGlobalMediaPlayer != null) {

                    Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer.get();
                    if (tuple != null) {
                        MediaPlayer mediaPlayer = tuple.first;
                        VoiceCallback previousCallback = tuple.second;
                        MediaPlayerHelper.releasePlayer(mediaPlayer, false, true);

                        if (previousCallback != null && !sGlobalFinished.getAndSet(true)) {
                            previousCallback.onPlayFinish();
                        }
                    }
                }
            }

            String voicePath = makeTokenVoiceSavePath(sentence, flag);
            File voiceFile = new File(voicePath);

            MediaPlayer mediaPlayer = new MediaPlayer();
            if (TEST_SINGLE_VOICE) {
                sGlobalTuple = new Tuple2<>(mediaPlayer, callback);
                sGlobalMediaPlayer = new WeakReference<>(sGlobalTuple);
                sGlobalFinished = isFinished;
            }

            mediaPlayer.setOnCompletionListener(mp -> {
                MediaPlayerHelper.releasePlayer(mp, false, true);

                if (!isFinished.get()) {
                    isFinished.set(true);

                    if (callback != null) {
                        if (TEST_SINGLE_VOICE) {

                            Tuple2<MediaPlayer, VoiceCallback> tuple = sGlobalMediaPlayer == null ? null : sGlobalMediaPlayer.get();
                            if (tuple != null && tuple.first == mp) {
                                if (sGlobalMediaPlayer != null) {
                                    sGlobalMediaPlayer.clear();
                                    sGlobalTuple = null;
                                }
                            }
                            handlePlayFinished(callback);
                        } else {
                            callback.onPlayFinish();
                        }
                    }
                }
            });

            if (voiceFile.exists() && voiceFile.length() > 500) {
                playVoiceStart(false, mediaPlayer, voicePath, isPlayed, isFinished, callback);
            } else {
                String onlineUrl = makeOnlineVoiceUrl(sentence, flag);
                playVoiceStart(true, mediaPlayer, onlineUrl, isPlayed, isFinished, callback);
                if (downloadCallback != null) {
                    downloadCallback.onDownloadStart();
                }
                downloadVoiceFile(downloadCallback, voicePath, onlineUrl);
            }
        } catch (Exception e) {
            if (!isFinished.get()) {
                isFinished.set(true);
                if (callback != null) {
                    if (TEST_SINGLE_VOICE) {
                        handlePlayFinished(callback);
                    } else {
                        callback.onPlayFinish();
                    }
                }
            }
            Log.e("WordDetailUtils", "playVoice error", e);
        }
    }

    /**
     * Only an EnglishWordEntity carries speech URLs. A null flag or any null step in the getter
     * chain throws inside the try and falls back to the generated URL, so the result is never
     * empty.
     */
    private static String getWordVoiceUrl(WordInterface wordEntity, String flag) {
        String voiceUrl = null;

        try {
            if (wordEntity instanceof EnglishWordEntity) {
                EnglishWordEntity entity = (EnglishWordEntity) wordEntity;
                if (flag.equals(US)) {
                    voiceUrl = entity.getContent().getWord().getContent().getUsspeech();
                } else {
                    voiceUrl = entity.getContent().getWord().getContent().getUkspeech();
                }
            }
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(voiceUrl)) {
            voiceUrl = makeOnlineVoiceUrl(EnglishWordHelperKt.getEnglishWord(wordEntity), flag);
        }

        return voiceUrl;
    }

    /**
     * The same sentence and flag always map to the same cache file.
     */
    private static String makeTokenVoiceSavePath(String sentence, String usOrUkFlag) {
        return makeWordVoiceSavePath(usOrUkFlag, MD5.md5(sentence));
    }

    private static String makeOnlineVoiceUrl(String sentence, String usOrUkFlag) {
        // Uri.encode escapes the text, e.g. "hello world" with US gives
        // audio=hello%20world&type=2.
        return "https://dict.youdao.com/dictvoice?audio=" + Uri.encode(sentence) + "&type=" + (US.equals(usOrUkFlag) ? 2 : 1);
    }

    private static String makeWordVoiceSavePath(String usOrUkFlag, String orignalHeadWord) {
        File folder = new File(SDCardUtil.getAppDirEndWithSeparator() + "voice/" + usOrUkFlag + "/");
        folder.mkdirs();
        return SDCardUtil.getAppDirEndWithSeparator() + "voice/" + usOrUkFlag + "/" + orignalHeadWord + ".m";
    }

    /**
     * When downloaded is true the source is remote: prepareAsync runs, and onPlayStart and start()
     * are called in the prepared listener. When it is false the source is a local file:
     * onPlayStart is called first, then prepare() blocks the calling thread before start().
     */
    private static void playVoiceStart(boolean downloaded, MediaPlayer    mediaPlayer, String voicePath, AtomicBoolean isPlayed, AtomicBoolean isFinished, VoiceCallback callback) {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        try {
            mediaPlayer.setDataSource(voicePath);
            mediaPlayer.setVolume(1, 1);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Integer division: with max 15, a current volume of 0 to 3 is set to 3, and louder
            // settings are left alone.
            if (current <= max / 5) {
                /*
                 * 参数1: AudioManager.STREAM_MUSIC   音乐播放的音频流
                 * 参数2: max / 5   音量约小于20%时，直接调整为20%的音量，使音量能够使用户正常听到
                 * 参数3: FLAG_PLAY_SOUND   调整音量时播放提示音
                 * */
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (max / 5), AudioManager.FLAG_PLAY_SOUND);
            }

            if (downloaded) {
                mediaPlayer.setOnPreparedListener(mp -> {
                    isPlayed.set(true);
                    if (callback != null) {
                        callback.onPlayStart();
                    }
                    mp.start();
                });

                mediaPlayer.prepareAsync();
            } else {
                isPlayed.set(true);
                if (callback != null) {
                    callback.onPlayStart();
                }

                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            // A failure in setDataSource, prepare or start ends the play in the same way as the
            // other finish paths.
            if (!isFinished.get()) {
                isFinished.set(true);

                if (callback != null) {
                    if (TEST_SINGLE_VOICE) {
                        handlePlayFinished(callback);
                    } else {
                        callback.onPlayFinish();
                    }
                }
            }
        }
    }

    /**
     * The download runs whether or not a callback was given; its result is reported only when both
     * the callback and a top activity exist.
     */
    private static void downloadVoiceFile(VoiceDownloadCallback downloadCallback, String mp3Path, String url) {
        HttpDownloadUtil.download(url, mp3Path, new HttpDownloadUtil.DownloadCallback() {
            @Override
            public void onFail() {
                if (downloadCallback == null) {
                    return;
                }

                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    topActivity.runOnUiThread(() -> {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadFinished(false);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(File file) {
                if (downloadCallback == null) {
                    return;
                }

                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    topActivity.runOnUiThread(() -> {
                        if (downloadCallback != null) {
                            downloadCallback.onDownloadFinished(true);
                        }
                    });
                }
            }
        });
    }
}
