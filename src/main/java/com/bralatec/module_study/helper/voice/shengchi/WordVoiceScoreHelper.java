/*
 * Scores a learner's spoken reading of a reference text with a speech-evaluation engine, and plays
 * the learner's recording back. initEngine, start, stop and onDestroy each queue their work on a
 * single-thread executor, so engine calls run one at a time in the order they were made.
 * initEngine must come before start, because start posts a score of 0 while the engine field is
 * still null. Scores go out on the "word_pronounce_score" event, and the end of playback is posted
 * on "word_pronounce_stopped". Engine result callbacks fill recFilePath, which playOwnRecord later
 * reads, and the player listener maintains the playing flag that makes playback a toggle.
 */
package com.bralatec.module_study.helper.voice.shengchi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.chivox.aiengine.AudioSrc;
import com.chivox.aiengine.Engine;
import com.chivox.aiengine.EvalResult;
import com.chivox.aiengine.EvalResultListener;
import com.chivox.aiengine.RetValue;
import com.chivox.aiengine.SdkInfo;
import com.chivox.media.AudioPlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.UserManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class WordVoiceScoreHelper {

    /**
     * Kept from the constructor. Engine.create receives this context as is, while the other engine
     * and file calls use its application context.
     */
    private Context context;

    String TAG = WordVoiceScoreHelper.class.getSimpleName();
    /**
     * Request code sent with the permission request. The activity gets it back in its
     * permission-result callback, which lets it match the answer to this request.
     */
    private static final int GET_RECODE_AUDIO = 294325145;

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO
    };

    public WordVoiceScoreHelper(Context context) {
        this.context = context;
    }

    /**
     * Picks where the recording goes: the app-specific folder on external storage when that
     * storage is mounted, otherwise the internal files directory. For a package p, the external
     * choice is <external root>/Android/data/p/files.
     */
    public static File getFilesDir(Context context) {
        File appDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getApplicationInfo().packageName + "/files");
            // mkdirs can fail without throwing. The exists check below catches that case and
            // switches to internal storage.
            if (!appDir.exists()) { // don't check result
                appDir.mkdirs();
            }
        }
        // fall back to internal storage
        if (appDir == null || !appDir.exists()) {
            appDir = context.getFilesDir();
        }
        return appDir;
    }

    public static String getAviFile(Context context) {
        // Every call yields the same test.wav path in that directory, so each start gives the
        // recorder the same save file.
        return getFilesDir(context).getAbsolutePath() + "/test.wav";
    }


    /**
     * Asks only when RECORD_AUDIO is not yet granted. It returns at once and the user's answer
     * reaches the activity later, so a start called right after this may still run without the
     * permission.
     */
    public void verifyAudioPermissions(Activity activity) {


        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }
    private Engine aiengine = null;
    /**
     * A single thread means queued tasks never overlap and run in submission order, which keeps
     * the queued engine calls from touching the engine at the same time.
     */
    private ExecutorService workerThread = Executors.newFixedThreadPool(1);

    /**
     * If building the options throws, or creation fails, aiengine stays null. A creation failure
     * is logged. After that, start posts a score of 0 and stop returns without doing anything.
     */
    public void initEngine() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // create options json object
                JSONObject options = new JSONObject();
                try {
                    // extract bundled resources to local files
                    Context context = WordVoiceScoreHelper.this.context.getApplicationContext();
                    // These paths, together with the log path below, feed the "provision", "vad"
                    // and "prof" option blocks.
                    String provisionPath = AIEngineHelper.extractResourceOnce(context, "aiengine.provision", false);
                    String vadPath = AIEngineHelper.extractResourceOnce(context, "vad.0.13.bin", false);
                    String logFilePath = AIEngineHelper.getFilesDir(context).getPath() + "/Log.txt";

                    options.put("appKey", "YOUR_APP_KEY");
                    options.put("secretKey", "YOUR_SECRET_KEY");
                    options.put("provision", provisionPath);

                    // The VAD sample rate of 16000 matches the rate set for the recorder and for
                    // the audio block in start.
                    JSONObject vadParams = new JSONObject();
                    vadParams.put("enable", 1);                 // vad功能启用开关(0,禁用;1启用)
                    vadParams.put("res", vadPath);       // bin的本地存储路径
                    vadParams.put("speechLowSeek", 50);             // vad识别的最终结果中，开头无效音频的最大长度ms
                    vadParams.put("sampleRate", 16000);             // 识别采样率
                    vadParams.put("strip", 0);                      // vad识别结果中是否带原始数据(0表示不带，1表示带)
                    options.put("vad", vadParams);

                    JSONObject profParams = new JSONObject();
                    profParams.put("enable", 1);
                    profParams.put("output", logFilePath);
                    options.put("prof", profParams);

                    String aiengineVersion = SdkInfo.singleton().version;
                    String commonSdkVersion = SdkInfo.singleton().commonSdkVersion;

                    JSONObject cloudParams = new JSONObject();
                    cloudParams.put("enable", 1);
                    options.put("cloud", cloudParams);
                } catch (JSONException e) {
                    return;
                }

                // aiengine is set only in onSuccess. A start that runs before this callback is
                // skipped by its null check, which posts a score of 0.
                Engine.create(WordVoiceScoreHelper.this.context, options, new Engine.CreateCallback() {
                    @Override
                    public void onSuccess(Engine engine) {
                        WordVoiceScoreHelper.this.aiengine = engine;
                    }

                    @Override
                    public void onFail(RetValue error) {
                        Log.e(TAG, "create_errorid:" + error.errId);
                    }
                });
            }
        });

    }

    /**
     * Call the aiengine start method.
     */
    public void start(String textText) {
        final String refTxt = textText;
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // ready for recog params and init recorder to capture all audio into [avi] file
                if (WordVoiceScoreHelper.this.aiengine == null) {
                    LiveEventBus.get("word_pronounce_score").post(0);
                    return;
                }

                // The audio block describes 16000 Hz, mono, 2-byte wav. That is the same format
                // the recorder below is set to, so the two must be changed together.
                JSONObject params = new JSONObject();
                try {
                    params.put("coreProvideType", "cloud");             // native or cloud
                    JSONObject vadParams = new JSONObject();
                    vadParams.put("vadEnable", 1);          // vadEnable（1:启用vad, 0;禁用vase）
                    vadParams.put("refDuration", 3);        // 参考音频时间长度
                    params.put("vad", vadParams);
                    JSONObject appParams = new JSONObject();
                    appParams.put("userId", UserManager.getInstance().getUserId());        // 用户唯一识别码
                    params.put("app", appParams);
                    JSONObject audioParams = new JSONObject();
                    audioParams.put("audioType", "wav");              // 识别音频的音频格式（wav,ogg,opus）
                    audioParams.put("channel", 1);                    // 指引道数（1:单引道, 2:双引道）
                    audioParams.put("sampleBytes", 2);                // 采样字节数（1:8bit, 2:16bit）
                    audioParams.put("sampleRate", 16000);             // 采样率（16000,8000）
                    audioParams.put("compress", "speex");
                    params.put("audio", audioParams);
                    JSONObject requestParams = new JSONObject();
                    requestParams.put("coreType", Config.CortypeSent);    // 句子测评的coreType
                    requestParams.put("refText", refTxt);
                    params.put("request", requestParams);

                } catch (JSONException e) {
                    return;
                }

                // init audio input src
                AudioSrc.InnerRecorder audioSrc = new AudioSrc.InnerRecorder();
                audioSrc.recordParam.sampleBytes = 2;
                audioSrc.recordParam.sampleRate = 16000;
                File saveFile = new File(getAviFile(WordVoiceScoreHelper.this.context.getApplicationContext()));
                audioSrc.recordParam.saveFile = saveFile;

                EvalResultListener listener = new EvalResultListener() {

                    @Override
                    public void onVad(String s, EvalResult evalResult) {


                    }

                    @Override
                    public void onEvalResult(String s, final EvalResult evalResult) {
                        // The score is result.overall from the result text; for example,
                        // {"result":{"overall":87}} posts 87. Text that is not JSON, lacks either
                        // key, or holds a non-numeric overall lands in the catch and posts 0.
                        try {
                            JSONObject json = new JSONObject(evalResult.text());
                            JSONObject detailsJson = json.getJSONObject("result");
                            int score = detailsJson.getInt("overall");
                            LiveEventBus.get("word_pronounce_score").post(score);
                        } catch (Exception e) {
                            LiveEventBus.get("word_pronounce_score").post(0);
                        }

                        // Set whether or not parsing succeeded, so playOwnRecord can still replay
                        // a take whose score came out as 0.
                        recFilePath = evalResult.recFilePath();
                    }

                    @Override
                    public void onError(String s, EvalResult evalResult) {
                        // Engine errors post 0 and leave recFilePath unchanged.
                        LiveEventBus.get("word_pronounce_score").post(0);
                    }

                    @Override
                    public void onOther(String s, final EvalResult evalResult) {

                    }

                    @Override
                    public void onBinResult(String s, final EvalResult evalResult) {

                        // Binary results also carry the recording path, so recFilePath is updated
                        // from either callback.
                        recFilePath = evalResult.recFilePath();
                    }

                    @Override
                    public void onSoundIntensity(String s, final EvalResult evalResult) {

                    }
                };

                StringBuilder builder = new StringBuilder();
                if (WordVoiceScoreHelper.this.aiengine == null) {
                    return;
                }
                // Results arrive through the listener callbacks above; the returned value is
                // checked only for its errId.
                RetValue rcall = WordVoiceScoreHelper.this.aiengine.start(WordVoiceScoreHelper.this.context.getApplicationContext(), audioSrc, builder, params, listener);
                // A start error is logged and a score of 0 is posted, so listeners waiting on
                // "word_pronounce_score" still receive a value.
                if (rcall.errId != 0) {
                    Log.e(TAG, "start_errorid:" + rcall.errId);
                    LiveEventBus.get("word_pronounce_score").post(0);
                }
            }
        });
    }

    /**
     * Stop recording.
     */
    public void stop() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {

                // Runs on the worker, so a stop queued behind initEngine's task finds an engine
                // only if create has already succeeded by then.
                if (aiengine == null) {
                    return;
                }
                aiengine.stop();

            }
        });
    }

    /**
     * Null until a result or binary callback runs. It is written from engine callbacks and read by
     * playOwnRecord.
     */
    private String recFilePath;
    /**
     * True from the player's onStarted until onStopped, onError or a cancel in playOwnRecord. This
     * flag is what makes playOwnRecord switch between playing and stopping.
     */
    private boolean playing = false;

    /**
     * Posts 0 on "word_pronounce_stopped" in every case except starting playback: no path yet, a
     * missing file, or stopping the current playback. A started playback posts it later through
     * playerListener.
     */
    public void playOwnRecord() {


        if (TextUtils.isEmpty(recFilePath)) {
            LiveEventBus.get("word_pronounce_stopped").post(0);
            return;
        }

        if (new File(recFilePath).exists()) {

            AudioPlayer player = AudioPlayer.sharedInstance();
            if (playing) {


                playing = false;
                player.cancel();
                LiveEventBus.get("word_pronounce_stopped").post(0);
            } else {
                player.play(recFilePath, playerListener);
            }

        } else {
            LiveEventBus.get("word_pronounce_stopped").post(0);
        }
    }

    /**
     * Each end of playback, normal or failed, clears the flag, posts "word_pronounce_stopped" and
     * cancels the shared player.
     */
    private AudioPlayer.Listener playerListener = new AudioPlayer.Listener() {

        @Override
        public void onStarted(AudioPlayer audioPlayer) {
            playing = true;
        }

        @Override
        public void onStopped(AudioPlayer audioPlayer) {
            playing = false;
            LiveEventBus.get("word_pronounce_stopped").post(0);
            audioPlayer.cancel();
        }

        @Override
        public void onError(AudioPlayer audioPlayer, String errMsg) {
            playing = false;
            LiveEventBus.get("word_pronounce_stopped").post(0);
            audioPlayer.cancel();
        }

    };

    /**
     * ExecutorService.execute throws RejectedExecutionException after shutdown. This check turns
     * any call made after onDestroy into a silent no-op, so a start made then posts no score.
     */
    private void runOnWorkerThread(final Runnable r) {
        if (workerThread.isShutdown()) {
            return;
        }
        workerThread.execute(r);
    }

    /**
     * Queues the engine release on the worker, after any start or stop tasks that are still
     * pending, and then shuts the worker down.
     */
    public void onDestroy() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                if (aiengine != null) {
                    aiengine.destroy();
                    aiengine = null;
                }
            }
        });
        // shutdown does not wait. onDestroy returns before the queued release has run, and the
        // worker finishes its queued tasks before it stops.
        workerThread.shutdown();
    }
}
