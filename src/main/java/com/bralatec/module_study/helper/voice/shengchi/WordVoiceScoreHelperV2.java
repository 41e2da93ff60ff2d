/*
 * Records one spoken word at a time through a speech-evaluation Engine, scores the recording, and
 * plays it back. initEngine creates the engine asynchronously. start, finishRecording,
 * cancelRecording and destroy each queue work on one worker thread, so their engine calls run in
 * the order they were issued. Each session returns a token id that is mapped to its word, and
 * engine callbacks are dropped unless that token is the current, uncancelled one. Recording paths
 * and scaled scores are stored per word and reported to the Callback on the main thread.
 * initEngine must succeed before start can work, and destroy stops all later queued work.
 */
package com.bralatec.module_study.helper.voice.shengchi;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.chivox.aiengine.AudioSrc;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.EvalResult;
import com.chivox.aiengine.EvalResultListener;
import com.chivox.aiengine.RetValue;
import com.chivox.aiengine.SdkInfo;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.logger.LoggerHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_study.helper.voice.WordTestPlayerEx;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.io.FilesKt;

import org.json.JSONException;
import org.json.JSONObject;

public class WordVoiceScoreHelperV2 {
    /**
     * Bound to the main looper so that notifyOnMainThread can post recording and scoring callbacks
     * to the UI thread.
     */
    private Handler mainHandler;
    /**
     * A pool of exactly one thread, so Runnables submitted by runOnWorkerThread run one after
     * another in submission order and never overlap.
     */
    private ExecutorService workerThread;
    private Context context;
    private String TAG = WordVoiceScoreHelperV2.class.getSimpleName();
    /**
     * Stays null until Engine.create reports success in initEngine. start checks it both on the
     * caller's thread and again on the worker thread.
     */
    private Engine aiengine = null;

    /**
     * Maps an engine token id to the word it was started for. The map is synchronized because the
     * worker thread, engine listener callbacks and main-thread runnables all touch it.
     */
    private Map<String, String> tokenMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by word, not by token, so a later recording of the same word replaces the path stored
     * for it.
     */
    private Map<String, String> voicePathMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds the score after adjustScore has scaled it, keyed by word.
     */
    private Map<String, Integer> voiceScoreMap = Collections.synchronizedMap(new HashMap<>());

    private WordTestPlayerEx.AudioPlayerEx audioPlayer;

    private Callback callback;

    /**
     * The session whose callbacks are still accepted. It is read and replaced only inside this
     * class's synchronized methods.
     */
    private TokenWrapper currentToken;
    /**
     * Set by start on the caller's thread before any engine check. getCurrentTokenString falls
     * back to it when no token exists yet.
     */
    private String currentWord;

    /**
     * Set by destroy on the caller's thread. The queued start task and every listener callback
     * check it and return early once it is true.
     */
    private boolean isDestroyed;

    /**
     * Static, so one value applies to every instance. When it is non-null, createRecordParameter
     * sends it as gop_adjust in the request details.
     */
    static Float gopAdjust = null;

    /**
     * The factor adjustScore applies to the engine's overall score.
     */
    static final float SCORE_SCALER = 0.8f;

    /**
     * Deletes the word/voice folder under the app's external data directory, including its
     * contents, and ignores any exception. It does not clear the in-memory path or score maps, and
     * it does not touch the internal-storage fallback that getFilesDir may use.
     */
    public static void deleteCache() {
        try {
            final Context application = Utils.getApp();
            File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/" + application.getApplicationInfo().packageName + "/files/word/voice/");
            if (folder.exists()) {
                FilesKt.deleteRecursively(folder);
            }
        }
        catch (Exception exception) {

        }
    }

    /**
     * Prefers the external word/voice folder and creates it when missing. It falls back to the
     * app's internal files directory when external storage is not mounted or the folder still does
     * not exist after mkdirs.
     */
    private static File getFilesDir(Context context) {
        File filesDir = null;
        boolean hasStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(hasStorage){
            filesDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getApplicationInfo().packageName + "/files/word/voice/");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
        }

        if (filesDir == null || !filesDir.exists()){
            filesDir = context.getFilesDir();
        }

        return filesDir;
    }

    /**
     * Builds the recording path as "<dir>/<lowercased word>_voice.wav". For example, "Apple" and
     * "apple" both give ".../apple_voice.wav", so recording the same word again writes to the same
     * file.
     */
    public static String createAviFile(Context context, String word) {
        File avi = getFilesDir(context);
        return String.format("%s/%s_%s",
                avi.getAbsolutePath(),
                word.toLowerCase(),
                "voice.wav"
        );
    }

    /**
     * Runs on the worker thread. It extracts the resource files, builds the config JSON and calls
     * Engine.create, whose callback either stores the engine or reports the failure. Any start
     * issued before onSuccess runs fails with onReceiveError.
     */
    public void initEngine() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "initEngine start");
                JSONObject config = new JSONObject();
                try {
                    // Local file paths for the provision and VAD resources, obtained from
                    // AIEngineHelper before they go into the config.
                    String provision = AIEngineHelper.extractResourceOnce(context.getApplicationContext(), "aiengine.provision", false);
                    String vadRes = AIEngineHelper.extractResourceOnce(context.getApplicationContext(), "vad.0.13.bin", false);
                    String logPath = AIEngineHelper.getFilesDir(context.getApplicationContext()).getPath() + "/engine_log.txt";
                    config.put("appKey", "YOUR_APP_KEY");
                    config.put("secretKey", "YOUR_SECRET_KEY");
                    config.put("provision", provision);
                    // Turns on voice activity detection with the extracted resource at 16000 Hz,
                    // the same rate that createRecordParameter and createRecordSourceParameter
                    // use.
                    JSONObject vadConfig = new JSONObject();
                    vadConfig.put("enable", 1);
                    vadConfig.put("res", vadRes);
                    vadConfig.put("speechLowSeek", 50);
                    vadConfig.put("sampleRate", 16000);
                    vadConfig.put("strip", 0);
                    config.put("vad", vadConfig);
                    // Turns on engine profiling and sends its output to engine_log.txt in
                    // AIEngineHelper's files directory.
                    JSONObject profConfig = new JSONObject();
                    profConfig.put("enable", 1);
                    profConfig.put("output", logPath);
                    config.put("prof", profConfig);
                    String mEsnMake = SdkInfo.singleton().version;
                    String mEsnNo = SdkInfo.singleton().commonSdkVersion;
                    // Turns on the cloud mode, which createRecordParameter selects through
                    // coreProvideType "cloud".
                    JSONObject cloudConfig = new JSONObject();
                    cloudConfig.put("enable", 1);
                    config.put("cloud", cloudConfig);
                } catch (JSONException e) {
                    return;
                }
                Engine.create(context, config, new Engine.CreateCallback() {

                    @Override
                    public void onSuccess(Engine engine) {
                        LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "initEngine success");
                        // Once this field is set, start stops failing on its null checks.
                        aiengine = engine;
                    }

                    @Override
                    public void onFail(RetValue err) {
                        LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "initEngine error");
                        handleOnCreateError(err);
                    }
                });
            }
        });
    }

    /**
     * Recording and scoring events are delivered on the main thread through notifyOnMainThread.
     * Playback events are called directly, on whichever thread togglePlayRecordVoice or the player
     * listener runs.
     */
    public interface Callback {
        /**
         * 开始收音
         */
        void onBeginOfSpeech(String word);

        /**
         * Fired when the recording file is known. This class always passes false for
         * hideLoadingIndicator.
         */
        void onEndOfSpeechAndScoring(String word, boolean hideLoadingIndicator);
        /**
         * overallScore has already been scaled by adjustScore.
         */
        void onReceiveScoreResult(String word, int overallScore);
        void onReceiveError(String word);
        void onPlayVoiceStart(String word);
        void onPlayingVoice(String word, long voiceDuration, long currentTime, float playPercent);
        void onPlayVoiceEnd(String word, boolean error);
    }

    public void setCallback(Callback voiceScoreListener) {
        this.callback = voiceScoreListener;
    }

    /**
     * Only sets up threading and the context. The engine is created later by initEngine.
     */
    public WordVoiceScoreHelperV2(Context activity) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workerThread = Executors.newFixedThreadPool(1);

        this.context = activity;
    }

    /**
     * Forgets the current session: it looks up an id from getCurrentTokenString, removes that id
     * from tokenMap, and clears the stored path and score of the word it mapped to, if there was
     * one.
     */
    public void resetWordTokenAndVoicePath() {
        String tokenId = getCurrentTokenString();
        if (tokenId != null){
            String word = getWordFromTokenId(tokenId);
            tokenMap.remove(tokenId);
            if (word != null) {
                voicePathMap.remove(word);
                voiceScoreMap.remove(word);
            }
        }
    }

    /**
     * Looping over the key set of a synchronized map needs the map's own lock, so the search runs
     * inside synchronized(tokenMap). Only the first token id found for the word is removed, so if
     * the word was started more than once, its other ids stay mapped. The path and score are
     * removed either way.
     */
    public void resetWordTokenAndVoicePath(String word) {
        String remlovedTokenId = null;
        synchronized (tokenMap) {
            for (String tokenId : tokenMap.keySet()) {
                if (word.equals(tokenMap.get(tokenId))){
                    remlovedTokenId = tokenId;
                    break;
                }
            }
        }

        if (remlovedTokenId != null){
            tokenMap.remove(remlovedTokenId);
        }

        voicePathMap.remove(word);
        voiceScoreMap.remove(word);
    }

    /**
     * Returns null when the token is unknown or when no path has been stored for its word.
     */
    private String getVoiceFilePathForTokenId(String tokenId){
        String word = getWordFromTokenId(tokenId);
        if (word == null) {
            return null;
        }

        return voicePathMap.get(word);
    }

    public String getVoiceFilePath(String word) {
        return voicePathMap.get(word);
    }

    /**
     * A null or empty path is ignored, so any path already stored for the word is kept. A token
     * with no mapped word is also ignored.
     */
    private void saveVoiceFilePath(String tokenId, String voiceFilePath) {
        if (TextUtils.isEmpty(voiceFilePath)){
            return;
        }

        String word = getWordFromTokenId(tokenId);
        if (word != null) {
            voicePathMap.put(word, voiceFilePath);
        }
    }

    public Integer getVoiceScore(String word) {
        return voiceScoreMap.get(word);
    }

    /**
     * Does nothing if the token id was never mapped or has since been reset.
     */
    private void saveVoiceScore(String tokenId, int score) {
        String word = getWordFromTokenId(tokenId);
        if (word != null) {
            voiceScoreMap.put(word, score);
        }
    }

    private void saveVoiceTokenId(String tokenId, String word) {
        tokenMap.put(tokenId, word);
    }

    private String getWordFromTokenId(String tokenId) {
        return tokenMap.get(tokenId);
    }

    /**
     * When called on the main thread the runnable runs at once, so callbacks stay synchronous
     * there. Otherwise it is posted through mainHandler.
     */
    private void notifyOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        }
        else {
            mainHandler.post(runnable);
        }
    }

    private void showErrorMessage(String message) {
        notifyOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenter(message);
            }
        });
    }

    /**
     * The callback is checked again inside the runnable because setCallback(null) may run before
     * the posted runnable does.
     */
    private void notifyError(String word) {
        if (callback == null){
            return;
        }

        notifyOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onReceiveError(word);
                }
            }
        });
    }

    /**
     * Stores currentWord and fails fast when the engine is not ready. The real work runs on the
     * worker thread: it checks destroyed and null again, builds the request and recorder
     * parameters, and starts the engine, retrying once when a previous session is still running.
     * On success it maps the new token to the word and makes it current before announcing
     * onBeginOfSpeech. On failure it reports onReceiveError and shows a message.
     */
    public void start(String word) {
        LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "start... for " + word);
        currentWord = word;
        if (aiengine == null) {
            notifyError(word);
            return;
        }

        runOnWorkerThread(new Runnable() {

            @Override
            public void run() {
                if (isDestroyed){
                    return;
                }
                if (aiengine == null){
                    LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "start error, aiengine is NULL");
                    LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper start error, aiengine is NULL", true);
                    notifyError(word);
                    return;
                }
                JSONObject params = createRecordParameter(word);
                if (params == null) {
                    notifyError(word);
                    return;
                }
                AudioSrc.InnerRecorder src = createRecordSourceParameter(word);
                // engine.start writes the new session's token id into this builder.
                StringBuilder tokenIdBuilder = new StringBuilder();
                RetValue ret = startInner(params, src, tokenIdBuilder);
                // a previous session is still running: cancel it and retry once
                if (ret.errId == 900005 && "'don't call 'start' repeatedly".equals(ret.error)) {
                    cancelRecordingInner();
                    ret = startInner(params, src, tokenIdBuilder);
                }
                // On failure no token is saved, and the error is reported both through the
                // callback and through a toast from handleOnStartOrStopError.
                if (ret.errId != 0) {
                    Log.e(TAG, "start_errorid:" + ret.errId);
                    notifyOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onReceiveError(word);
                            }
                        }
                    });
                    LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "start error");
                    handleOnStartOrStopError(ret);
                }
                else {
                    // The word is mapped before the token is made current. Until saveCurrentToken
                    // runs, isCurrentTokenValid rejects this token, so any callback that arrives
                    // earlier is dropped.
                    saveVoiceTokenId(tokenIdBuilder.toString(), word);
                    saveCurrentToken(tokenIdBuilder.toString());
                    notifyOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onBeginOfSpeech(word);
                            }
                        }
                    });
                    LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "start success for " + word);
                }
            }
        });
    }

    /**
     * Wraps engine.start with a listener. Each listener method first returns if the helper is
     * destroyed or the callback's token is not the current, uncancelled session.
     */
    private RetValue startInner(JSONObject params, AudioSrc.InnerRecorder src, StringBuilder tokenIdBuilder) {
        return aiengine.start(context.getApplicationContext(), src, tokenIdBuilder, params, new EvalResultListener() {
            @Override
            public void onBinResult(String tokenId, final EvalResult result) {
                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    return;
                }
                // Stores the recording path from the binary result and tells the UI that speech
                // has ended.
                String file = result.recFilePath();
                saveVoiceFilePath(tokenId, file);
                notifyOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            String word = getWordFromTokenId(tokenId);
                            callback.onEndOfSpeechAndScoring(word, false);
                        }
                    }
                });
            }

            @Override
            public void onEvalResult(String tokenId, final EvalResult result) {
                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    return;
                }
                String file = result.recFilePath();
                if (getVoiceFilePathForTokenId(tokenId) == null && !TextUtils.isEmpty(file)){
                    saveVoiceFilePath(tokenId, file);
                    notifyOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                String word = getWordFromTokenId(tokenId);
                                callback.onEndOfSpeechAndScoring(word, false);
                            }
                        }
                    });
                }

                parseScoreResult(tokenId, result);
            }

            @Override
            public void onError(String tokenId, EvalResult error) {
                // Logged before the destroyed and token checks, so errors from stale sessions
                // still reach the log.
                LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "start error " + error.toString());

                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "isCurrentTokenValid ");
                    return;
                }

                handleOnEvalError(tokenId, error);
            }

            @Override
            public void onSoundIntensity(String tokenId, final EvalResult result) {
                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    return;
                }

                handleOnSoundIntensity(tokenId, result);
            }

            @Override
            public void onVad(String tokenId, final EvalResult result) {
                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    return;
                }

                handleOnVad(tokenId, result);
            }

            @Override
            public void onOther(String tokenId, final EvalResult result) {
                if (isDestroyed){
                    return;
                }

                if (!isCurrentTokenValid(tokenId)){
                    return;
                }
            }
        });
    }

    /**
     * Synchronized together with saveCurrentToken and cancelCurrentToken, so a callback cannot see
     * a token that is being replaced or cancelled halfway through.
     */
    private synchronized boolean isCurrentTokenValid(String tokenId) {
        return currentToken != null && !currentToken.isCancelled && tokenId.equals(currentToken.token);
    }

    /**
     * Returns currentWord instead of a token id when no session has started.
     */
    private synchronized String getCurrentTokenString() {
        if (currentToken == null) {
            return currentWord;
        }
        return currentToken.token;
    }

    private synchronized TokenWrapper getCurrentToken() {
        return currentToken;
    }

    /**
     * Flags the previous wrapper as cancelled before replacing it, so anyone still holding the old
     * wrapper sees that it is cancelled.
     */
    private synchronized void saveCurrentToken(String token) {
        if (this.currentToken != null) {
            this.currentToken.isCancelled = true;
        }

        this.currentToken = new TokenWrapper(token, false);
    }

    /**
     * Keeps the wrapper but flags it, so even callbacks carrying the matching token are rejected
     * until the next saveCurrentToken.
     */
    private synchronized void cancelCurrentToken() {
        if (currentToken != null) {
            currentToken.isCancelled = true;
        }
    }

    /**
     * Copies errId and error from the engine's return value so that extractErrorMessage can map
     * them.
     */
    private RecordError parseError(RetValue error){
        try {
            RecordError recordError = new RecordError();
            recordError.error = error.error;
            recordError.errId = error.errId;
            return recordError;
        }
        catch (Exception exception){
            return null;
        }
    }

    /**
     * Deserializes the result text as JSON with Gson, filling errId and error from fields of those
     * names. Returns null if parsing throws.
     */
    private RecordError parseError(EvalResult error){
        try {
            return GsonUtils.fromJson(error.text(), RecordError.class);
        }
        catch (Exception exception){
            return null;
        }
    }

    /**
     * Shows the mapped message if there is one and logs the error. It then cancels the engine and
     * ignores any exception from that, and finally reports onReceiveError for the token's word.
     * Nothing is reported when there is no callback or the token has no mapped word.
     */
    private void handleOnEvalError(String tokenId, EvalResult evalResult){
        RecordError recordError = parseError(evalResult);
        if (recordError != null){
            String message = recordError.extractErrorMessage();
            if (message != null){
                showErrorMessage(message);
            }

            LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "handleOnEvalError: " + message);
            LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper handleOnEvalError: " + message, true);
        }

        try {
            Engine engine = aiengine;
            if (engine != null) {
                engine.cancel();
            }
        } catch (Exception exception) {

        }

        if (callback != null){
            String word = getWordFromTokenId(tokenId);
            if (word != null){
                notifyError(word);
            }
        }
    }

    /**
     * Only logs and shows a toast; no callback is made here. start reports onReceiveError itself,
     * while a failed finishRecording reaches the UI only through the toast.
     */
    private void handleOnStartOrStopError(RetValue ret){
        RecordError recordError = parseError(ret);
        if (recordError != null){
            String message = recordError.extractErrorMessage();
            LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "handleOnStartOrStopError error " + ret.toString());
            LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper handleOnStartOrStopError: " + ret + "；" + message, ret.cause, true);

            if (message != null){
                showErrorMessage(message);
            }
        }
    }

    /**
     * Called from Engine.create's onFail. It shows the mapped message, if any, and logs the error
     * with its cause.
     */
    private void handleOnCreateError(RetValue error){
        RecordError recordError = parseError(error);
        if (recordError != null){
            String message = recordError.extractErrorMessage();
            if (message != null){
                showErrorMessage(message);
            }

            LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "handleOnCreateError error " + error.toString());
            LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper handleOnCreateError: " + error + "；" + message, error.cause, true);
        }
    }

    /**
     * Applies to every instance from the next createRecordParameter call on. This setter cannot
     * set the value back to null.
     */
    public static void setGopAdjust(float gopAdjustLocal) {
        gopAdjust = gopAdjustLocal;
    }

    /**
     * Holds an engine error id and text, either filled by Gson from the engine's JSON or copied
     * from a RetValue. The constants group error ids into user-facing categories.
     */
    public static class RecordError {
        public int errId;
        public String error;

        public static final int ERROR_MEMORY_OR_SPACE = 69901;
        public static final int ERROR_MEMORY_OR_SPACE2 = 69012;

        public static final int ERROR_RECORD_MAY_RETRY = 51001;
        public static final int ERROR_RECORD_MAY_RETRY2 = 55203;
        public static final int ERROR_RECORD_MAY_RETRY3 = 55205;
        public static final int ERROR_RECORD_MAY_RETRY4 = 55206;
        public static final int ERROR_RECORD_MAY_RETRY5 = 55207;

        public static final int ERROR_AUTH = 41030;

        public static final int ERROR_SDCARD_SPACE = 61007;
        public static final int ERROR_RECORD_PERMISSION_OR_HARDWARE = 61006;
        public static final int ERROR_NETWORK = 61009;
        public static final int ERROR_NETWORK2 = 60010;
        public static final int ERROR_NETWORK3 = 60014;
        public static final int ERROR_NETWORK4 = 60027;

        public static final int ERROR_SCORE_ERROR_1 = 10000;
        public static final int ERROR_SCORE_ERROR_2 = 10001;
        public static final int ERROR_SCORE_ERROR_3 = 2;

        public static final int ERROR_RECORD_PERMISSION_OR_HARDWARE2 = 900007;
        public static final int ERROR_RECORDER_IN_USE = 900008;
        /**
         * Maps errId to a user message and returns null for any id not listed. ERROR_AUTH gives a
         * message only when the error text contains one of two phrases. For example, errId
         * ERROR_AUTH with "record concurrency is full" gives the too-many-users message, while
         * ERROR_AUTH with any other text returns null and no toast is shown.
         */
        public String extractErrorMessage(){
            String message = null;
            switch (errId){
                case ERROR_RECORD_MAY_RETRY:
                case ERROR_RECORD_MAY_RETRY2:
                case ERROR_RECORD_MAY_RETRY3:
                case ERROR_RECORD_MAY_RETRY4:
                case ERROR_RECORD_MAY_RETRY5:
                    message = "录音失败，请重新录制";
                    break;

                case ERROR_MEMORY_OR_SPACE:
                case ERROR_MEMORY_OR_SPACE2:
                    message = "内存不足";
                    break;

                case ERROR_AUTH: {
                    if (error != null){
                        if (error.contains("record concurrency is full")){
                            message = "使用人数太多，请稍后重试";
                        }
                        else {
                            if (error.contains("timestamp expired")){
                                message = "请检查系统时间";
                            }
                        }
                    }
                    break;
                }

                case ERROR_SDCARD_SPACE:
                    message = "存储空间不足";
                    break;

                case ERROR_RECORD_PERMISSION_OR_HARDWARE:
                case ERROR_RECORD_PERMISSION_OR_HARDWARE2:
                    message = "当前机型不支持或禁用了录音权限";
                    break;

                case ERROR_NETWORK:
                case ERROR_NETWORK2:
                case ERROR_NETWORK3:
                case ERROR_NETWORK4:
                    message = "网络不给力，请稍后再试";
                    break;

                case ERROR_SCORE_ERROR_1:
                case ERROR_SCORE_ERROR_2:
                    message = "评测失败：换个安静的环境测试或请尽量准确发音";
                    break;

                case ERROR_SCORE_ERROR_3:
                    message = "音频太短，请重新录制";
                    break;
            }

            return message;
        }
    }

    /**
     * Reads result.overall as an int, scales it, stores it under the token's word and reports it
     * on the main thread. Any exception, such as malformed JSON or a missing "result" or "overall"
     * key, is logged and turned into onReceiveError. For example, {"result":{"overall":87}} is
     * reported as 70.
     */
    private void parseScoreResult(String tokenId, EvalResult result) {
        try {
            final JSONObject json = new JSONObject(result.text());
            int overallScore = json.getJSONObject("result").getInt("overall");

            final int score = adjustScore(overallScore);
            saveVoiceScore(tokenId, score);

            notifyOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        String word = getWordFromTokenId(tokenId);
                        if (word != null) {
                            callback.onReceiveScoreResult(word, score);
                        }
                    }
                }
            });

        }
        catch (Exception exp) {
            LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper parseScoreResult error", exp, true);
            notifyOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        String word = getWordFromTokenId(tokenId);
                        if (word != null) {
                            callback.onReceiveError(word);
                        }
                    }
                }
            });
        }

    }

    /**
     * Math.round on a float returns an int. For example, 87 * 0.8 = 69.6 rounds to 70, and an
     * overall of 100 becomes 80.
     */
    private int adjustScore(int overallScore){
        return Math.round(overallScore * SCORE_SCALER);
    }

    /**
     * Builds the per-session request: cloud core, VAD with refDuration 3, the user id, 16 kHz mono
     * 16-bit WAV audio compressed as speex, and coreType Config.CortypeSent with the word as
     * reference text. Returns null if any put throws, and start then reports onReceiveError.
     */
    private JSONObject createRecordParameter(String word) {
        JSONObject params = new JSONObject();
        try {
            //config
            params.put("coreProvideType", "cloud");

            //vad
            JSONObject vadObj = new JSONObject();
            vadObj.put("vadEnable", 1);
            vadObj.put("refDuration", 3);
            params.put("vad", vadObj);

            //app
            JSONObject appObj = new JSONObject();
            appObj.put("userId", UserManager.getInstance().getUserId());
            params.put("app", appObj);

            //audio
            JSONObject audioObj = new JSONObject();
            audioObj.put("audioType", "wav");
            audioObj.put("channel", 1);
            audioObj.put("sampleBytes", 2);
            audioObj.put("sampleRate", 16000);
            audioObj.put("compress", "speex");
            params.put("audio", audioObj);

            //request
            JSONObject requestObj = new JSONObject();
            requestObj.put("coreType", Config.CortypeSent);
            requestObj.put("refText", word);

            JSONObject resultObj = new JSONObject();
            JSONObject detailsObj = new JSONObject();

            // gop_adjust is added only after setGopAdjust has been called. Otherwise details is
            // sent as an empty object.
            if (gopAdjust != null){
                detailsObj.put("gop_adjust", gopAdjust);
            }

            resultObj.put("details", detailsObj);
            requestObj.put("result", resultObj);
            params.put("request", requestObj);

        } catch (Exception e) {
            return null;
        }
        return params;
    }

    /**
     * Configures the engine's built-in recorder with 2-byte samples at 16000 Hz, matching the
     * audio block of the request. It saves to the per-word file from createAviFile and caps a
     * recording at 10 000 ms.
     */
    private AudioSrc.InnerRecorder createRecordSourceParameter(String word) {
        AudioSrc.InnerRecorder src = new AudioSrc.InnerRecorder();
        src.recordParam.sampleBytes = 2;
        src.recordParam.sampleRate = 16000;

        File saveFile = new File(createAviFile(context.getApplicationContext(), word));
        src.recordParam.saveFile = saveFile;
        src.recordParam.duration = 10 * 1000;// 最长10秒
        return src;
    }

    /**
     * 结束录音
     */
    public void finishRecording() {
        LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "finishRecording");

        // Because stop is queued on the same single worker thread, a start issued earlier has
        // already run before it. The score itself arrives later through the listener's
        // onEvalResult.
        runOnWorkerThread(new Runnable() {

            @Override
            public void run() {
                if (aiengine == null){
                    return;
                }
                try {
                    RetValue ret = aiengine.stop();

                    if (ret.errId != 0) {
                        LoggerHelper.INSTANCE.log("WordVoiceScoreHelper", "finishRecording error");
                        handleOnStartOrStopError(ret);
                    }
                } catch (Exception e) {
                    LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper cancelRecording error", e,true);
                }
            }
        });
    }

    /**
     * The token is cancelled before engine.cancel, so callbacks raised by the cancel are dropped
     * by isCurrentTokenValid. Does nothing when the engine was never created.
     */
    private void cancelRecordingInner() {
        if (aiengine == null){
            return;
        }
        try {
            cancelCurrentToken();
            aiengine.cancel();
        } catch (Exception e) {
            LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper cancelRecording error", e,true);
        }
    }

    /**
     * Queued on the worker thread, so it runs after any pending start or stop.
     */
    public void cancelRecording() {
        runOnWorkerThread(new Runnable() {

            @Override
            public void run() {
                cancelRecordingInner();
            }
        });
    }

    /**
     * The flag is set at once on the caller's thread, so listener callbacks and a queued start
     * stop right away. Cancel and destroy of the engine are queued as the last worker task.
     */
    public void destroy() {
        isDestroyed = true;

        runOnWorkerThread(new Runnable() {

            @Override
            public void run() {
                if (aiengine == null){
                    return;
                }
                try {
                    cancelCurrentToken();
                    aiengine.cancel();
                    aiengine.destroy();
                } catch (Exception e) {
                    LoggerHelper.INSTANCE.reportCrash("WordVoiceScoreHelper destroy error", e,true);
                }
            }
        });
        // shutdown still runs tasks already queued, including the destroy task above, but
        // runOnWorkerThread drops any later submission.
        workerThread.shutdown();
    }

    /**
     * 停止播放录音
     */
    public void stopPlayRecordVoice() {
        // Cancels playback only if the player was ever created, and ignores any exception. No
        // onPlayVoiceEnd is sent here.
        try {
            if (audioPlayer != null) {
                audioPlayer.cancel();
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * 播放录音
     */
    public boolean togglePlayRecordVoice(final String word) {
        // Created on first use from the player's shared instance.
        if (audioPlayer == null) {
            audioPlayer = WordTestPlayerEx.AudioPlayerEx.sharedInstance(true);
        }

        final String voiceFilePath = getVoiceFilePath(word);
        // With no stored path or no file on disk, it reports a failed playback end and returns
        // false without touching the player.
        if (TextUtils.isEmpty(voiceFilePath) || !new File(voiceFilePath).exists()){
            if (callback != null) {
                callback.onPlayVoiceEnd(word, true);
            }
            return false;
        }

        final WordTestPlayerEx.AudioPlayerEx audioPlayer = this.audioPlayer;
        // Toggles: if the shared player is playing, it stops it, reports a normal end and returns
        // true; otherwise it starts this word's file.
        if (audioPlayer.isPlaying()) {
            audioPlayer.cancel();
            if (this.callback != null) {
                callback.onPlayVoiceEnd(word, false);
            }
        }
        else {
            // Both onStopped and onError cancel the player before reporting the end, passing error
            // true only from onError.
            audioPlayer.play(voiceFilePath, new WordTestPlayerEx.AudioPlayerEx.Listener() {
                private boolean playing;
                @Override
                public void onStarted(final WordTestPlayerEx.AudioPlayerEx audioPlayer) {
                    playing = true;
                }

                @Override
                public void onStopped(final WordTestPlayerEx.AudioPlayerEx audioPlayer) {
                    playing = false;
                    audioPlayer.cancel();
                    if (callback != null) {
                        callback.onPlayVoiceEnd(word, false);
                    }
                }

                @Override
                public void onError(final WordTestPlayerEx.AudioPlayerEx audioPlayer, String message) {
                    playing = false;
                    audioPlayer.cancel();
                    if (callback != null) {
                        callback.onPlayVoiceEnd(word, true);
                    }
                }

                @Override
                public void onPlaying(final WordTestPlayerEx.AudioPlayerEx audioPlayer, long totalTime, long currentTime, float playPercent) {
                    if (callback != null) {
                        callback.onPlayingVoice(word, totalTime, currentTime, playPercent);
                    }
                }
            });

            if (this.callback != null) {
                // Called right after play is issued, not from the listener's onStarted.
                callback.onPlayVoiceStart(word);
            }
            return true;
        }

        return true;
    }

    /**
     * Returns quietly after shutdown instead of letting execute throw RejectedExecutionException.
     */
    private void runOnWorkerThread(Runnable runnable) {
        if (workerThread.isShutdown()) {
            return;
        }
        workerThread.execute(runnable);
    }

    private void handleOnVad(String tokenId, final EvalResult evalResult) {
    }

    private void handleOnSoundIntensity(String tokenId, final EvalResult evalResult) {

    }

    /**
     * Pairs an engine token id with a cancelled flag. The outer class reads and changes both
     * fields only inside its synchronized methods.
     */
    static class TokenWrapper {
        String token;
        boolean isCancelled;

        public TokenWrapper(String token, boolean isCancelled) {
            this.token = token;
            this.isCancelled = isCancelled;
        }

        @Override
        public String toString() {
            return "TokenWrapper{" +
                    "token='" + token + '\'' +
                    ", isCancelled=" + isCancelled +
                    '}';
        }
    }
}
