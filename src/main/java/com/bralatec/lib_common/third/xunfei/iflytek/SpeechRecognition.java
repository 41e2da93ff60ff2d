/*
 * Turns an audio file into timed recognized sentences and their Chinese/English translations.
 * recognizeForServer decodes the audio to a cached PCM file and uploads it as multipart to the app
 * backend, which creates a task. It then polls DataRepository every two seconds until the task
 * result arrives. translate picks a target language from the share of Chinese characters and pairs
 * each returned sentence with its translation. processLatticeToLines and
 * processLatticeToVideoLines merge those pairs into one Lines object or per-sentence
 * VideoLinesEntity rows, and recognizeAudio chains decode, recognition and merge as an RxJava
 * Observable.
 */
package com.bralatec.lib_common.third.xunfei.iflytek;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.recognition.RecognitionEntity;
import com.bralatec.lib_base.bean.recognition.RecognitionSentenceEntity;
import com.bralatec.lib_base.bean.recognition.RecognitionTaskEntity;
import com.bralatec.lib_base.bean.translate.TransEntity;
import com.bralatec.lib_base.constant.NetworkConstants;
import com.bralatec.lib_base.data.DataRepository;
import com.bralatec.lib_base.data.pojo.VideoLinesEntity;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_common.audio.AudioUtil;
import com.bralatec.lib_common.third.xunfei.util.CancellationSignal;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 语音识别模块
 */
@Deprecated
public class SpeechRecognition {
    /**
     * Evaluates to 15 * 1024 * 1024 = 15,728,640 bytes.
     */
    private final static int SLICE_SIZE = 15 * 1024 * 1024;

    private static String APP_ID = "YOUR_APP_ID";
    private static String API_SECRET = "YOUR_API_SECRET";
    private static String API_KEY = "YOUR_API_KEY";

    private static String FILE_URL_PREFIX = "https://upload-ost-api.xfyun.cn/file";
    private static String OPEN_URL_PREFIX = "https://ost-api.xfyun.cn/v2";

    /**
     * 识别音频文件
     *
     * @param path 本地文件路径
     */
    public static List<RecognitionSentenceEntity> recognize(String path) throws IOException, InterruptedException {
        // A null signal means the call cannot be cancelled from outside.
        return recognize(path, null);
    }

    public static List<RecognitionSentenceEntity> recognize(String path, CancellationSignal cancellationSignal) throws IOException, InterruptedException {
        return null;
    }

    /**
     * 上传音频到服务器创建识别任务，并轮询识别结果
     */
    public static List<RecognitionSentenceEntity> recognizeForServer(
            String path,
            int samplingRate,
            int timeoutMillis,
            CancellationSignal cancellationSignal
    ) throws IOException, InterruptedException {
        // Decoding runs first and may throw a RuntimeException if it fails, so nothing is uploaded
        // for undecodable input; the cancel check follows because decoding can take a while.
        String decodePath = decodeAudioFile(path, samplingRate);
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            return null;
        }
        DataRepository dataRepository = Injection.INSTANCE.getDataRepository();
        File file = new File(decodePath);


        OkHttpClient okhttp = getUploadOkHttpClient();

        // The decoded PCM file, not the original audio, is what gets uploaded.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.ALTERNATIVE)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        //创建请求
        Call taskCall = okhttp.newCall(
                new Request.Builder()
                        .url(NetworkConstants.getBaseUrl() + "plaza/speed-transcription/task/add")
                        .addHeader("User-Agent", "android")
                        .header("Content-Type", "text/html; charset=utf-8;")
                        .post(requestBody)
                        .build());

        // Registering this listener before execute lets a cancel abort the blocking upload; OkHttp
        // then makes execute throw an IOException rather than return.
        if (cancellationSignal != null) {
            cancellationSignal.addOnCancelListener(new CancellationSignal.OnCancelListener() {
                @Override
                public void onCancel() {
                    taskCall.cancel();
                }
            });
        }

        //处理回执
        Response response = taskCall.execute();
        if (response.code() == 200) {
            // ResponseBody.string() reads and closes the body, so only the non-200 branch needs an
            // explicit close; the task id is the data field of the parsed JSON.
            RecognitionTaskEntity taskEntity = GsonUtils.fromJson(response.body().string(), RecognitionTaskEntity.class);
            if (TextUtils.isEmpty(taskEntity.getData())) {
                return null;
            } else {
                String taskId = taskEntity.getData();

                // The thread that runs this method is captured so a later cancel can interrupt it.
                Thread currentThread = Thread.currentThread();
                if (cancellationSignal != null) {
                    cancellationSignal.addOnCancelListener(new CancellationSignal.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            // Interrupting makes the Thread.sleep in the polling loop throw
                            // InterruptedException, which ends polling early instead of waiting
                            // out the two-second pause.
                            currentThread.interrupt();
                        }
                    });
                }

                //休眠等待录音文件的处理
                long startMills = System.currentTimeMillis();
                // Each pass asks the repository for the task result and stops on code 200; any
                // other code is treated as not ready yet.
                while (cancellationSignal == null || !cancellationSignal.isCanceled()) {
                    RecognitionEntity recognitionEntity = dataRepository.getRecognizeResult(taskId);
                    if (recognitionEntity.getCode() == 200) {
                        return recognitionEntity.getData();
                    } else if (timeoutMillis > 0 && System.currentTimeMillis() - startMills > timeoutMillis) {
                        return null;
                    } else {
                        Thread.sleep(2000);
                    }
                }

                // Reached only when the signal reports cancellation between polls.
                return null;
            }
        } else {
            // A non-200 upload yields null, the same value the cancel and timeout paths return, so
            // callers cannot tell these cases apart.
            response.close();
            return null;
        }
    }

    private static OkHttpClient getUploadOkHttpClient() {
        // A new client is built on each call, with a 10 s connect timeout and 60 s read and write
        // timeouts for the upload.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }


    public static String decodeAudioFile(String audioPath) {
        // Uses an 8000 Hz sampling rate when none is given.
        return decodeAudioFile(audioPath, 8000);
    }

    public static String decodeAudioFile(String audioPath, int samplingRate) {
        // 解码成PCM
        String name = audioPath.substring(audioPath.lastIndexOf("/") + 1);
        // For "/a/b/x.mp3" at 8000 Hz the cache file is "x.mp3_<hex of path hashCode>_8000.pcm" in
        // the app's external cache directory.
        File pcmFile = new File(Utils.getApp().getExternalCacheDir(), name + "_" + Integer.toHexString(audioPath.hashCode()) + "_" + samplingRate + ".pcm");
        String destPath;

        // The cache file is named after the source file name, a hash of its full path and the
        // sampling rate, so an existing file is reused only for the same source path and rate.
        if (pcmFile.exists() && pcmFile.isFile()) {
            destPath = pcmFile.getAbsolutePath();
        } else {
            boolean success = AudioUtil.decodeAudioToPcm(audioPath, pcmFile.getAbsolutePath(), samplingRate, 1);

            if (success) {
                destPath = pcmFile.getAbsolutePath();
            } else {
                // Decode failure surfaces as an unchecked exception, so recognizeForServer lets it
                // propagate instead of returning null.
                throw new RuntimeException("解码失败");
            }
        }
        return destPath;
    }


    public static Observable<Lines> recognizeAudio(String audioPath) {
        // Each stage throws on a null or failed result, so any failure reaches the subscriber as
        // onError carrying that stage's message.
        return Observable.just(audioPath)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Throwable {
                        // 解码成PCM
                        String destPath = "/storage/emulated/0/Android/data/com.bralatec.flo_app/cache/test.pcm";
                        boolean success = AudioUtil.decodeAudioToPcm(audioPath, destPath, 16000, 1);
                        if (success) {
                            return destPath;
                        } else {
                            throw new Exception("解码失败");
                        }
                    }
                })
                .map(new Function<String, List<RecognitionSentenceEntity>>() {
                    @Override
                    public List<RecognitionSentenceEntity> apply(String pcmPath) throws Throwable {
                        // Passes 16000 Hz, no timeout and no cancellation signal, so this stage
                        // blocks until the server returns a result or an exception is thrown.
                        List<RecognitionSentenceEntity> sentenceEntities = recognizeForServer(audioPath, 16000, 0, null);
                        if (sentenceEntities == null) {
                            throw new Exception("识别失败");
                        }
                        return sentenceEntities;
                    }
                })
                .map(new Function<List<RecognitionSentenceEntity>, Lines>() {
                    @Override
                    public Lines apply(List<RecognitionSentenceEntity> latticeList) throws Throwable {
                        Lines lines = processLatticeToLines(latticeList);
                        if (lines == null) {
                            throw new Exception("翻译失败");
                        }
                        return lines;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Joins all per-sentence pairs with no separator into one Chinese string and one English
     * string; returns null when translate could not match translations to sentences one-for-one.
     */
    public static Lines processLatticeToLines(List<RecognitionSentenceEntity> latticeList) {
        List<Lines> lines = translate(latticeList);
        if (lines != null) {
            StringBuilder cn = new StringBuilder();
            StringBuilder en = new StringBuilder();
            // Indexing lines by the sentence count holds because translate only returns a list
            // whose size equals latticeList's.
            for (int i = 0; i < latticeList.size(); i++) {
                cn.append(lines.get(i).getLineCn());
                en.append(lines.get(i).getLineEn());
            }
            return new Lines(cn.toString(), en.toString());
        }
        return null;
    }


    /**
     * 转换成单句，支持自动翻译
     */
    public static Lines processLatticeToLines(List<RecognitionSentenceEntity> latticeList, boolean autoTranslateOrExtractRecognition) {
        // With false, no translation happens: the joined sentences go into the Chinese slot if
        // StringUtil.containChinese reports Chinese, otherwise into the English slot, leaving the
        // other slot null.
        if (!autoTranslateOrExtractRecognition) {
            String result = extractRecognitionResult(latticeList, false);
            if (StringUtil.containChinese(result)) {
                return new Lines(result, null);
            } else {
                return new Lines(null, result);
            }
        } else {
            // With true, this matches the one-argument overload: translated pairs are
            // concatenated, and null comes back when counts don't line up.
            List<Lines> lines = translate(latticeList);
            if (lines != null) {
                StringBuilder cn = new StringBuilder();
                StringBuilder en = new StringBuilder();
                for (int i = 0; i < latticeList.size(); i++) {
                    cn.append(lines.get(i).getLineCn());
                    en.append(lines.get(i).getLineEn());
                }
                return new Lines(cn.toString(), en.toString());
            }
        }

        return null;
    }

    /**
     * 转换成单句
     */
    public static List<VideoLinesEntity> processLatticeToVideoLines(List<RecognitionSentenceEntity> latticeList) {
        List<Lines> lines = translate(latticeList);
        if (lines != null) {
            List<VideoLinesEntity> videoLinesList = new ArrayList<>();
            for (int i = 0; i < latticeList.size(); i++) {
                // Each row carries the sentence's begin time and a duration of end minus begin,
                // e.g. begin 1200 and end 3500 give 2300, together with the Chinese and English
                // text at the same index.
                long begin = latticeList.get(i).getBeginTime();
                long duration = latticeList.get(i).getEndTime() - begin;
                videoLinesList.add(new VideoLinesEntity(0L, "", "", lines.get(i).getLineCn(), lines.get(i).getLineEn(), 0, duration, "", begin, "", false, false));
            }
            return videoLinesList;
        }

        return null;
    }

    /**
     * 自动识别语言并翻译
     *
     * @param latticeList 录音分割的文本集合
     * @return 翻译后的单句
     */
    private static List<Lines> translate(List<RecognitionSentenceEntity> latticeList) {
        // Sentences are joined with newlines so a single bulk translation can be split back into
        // one line per sentence afterwards.
        StringBuilder original = new StringBuilder();
        int latticeSize = latticeList.size();
        for (int i = 0; i < latticeSize; i++) {
            original.append(latticeList.get(i).getSentence());
            if (i < latticeSize - 1) {
                original.append("\n");
            }
        }

        String originalStr = original.toString();

        // Counts every non-newline character; e.g. "你好ab" gives 4, and with 2 Chinese characters 2
        // >= 4 / 2 makes English the target.
        int enC = originalStr.replaceAll("\n", "").length(); // 总字数
        int cn = StringUtil.countChinese(originalStr); // 汉字个数
        // Integer division rounds down, so for 7 characters at least 3 must be Chinese for English
        // to be the target.
        boolean targetIsEn = cn >= enC / 2; // 输出的目标语言是否英语

        DataRepository dataRepository = Injection.INSTANCE.getDataRepository();
        boolean autoTranslate = StringUtil.isContainChinese(originalStr) && StringUtil.isContainEnglish(originalStr);
        List<TransEntity> transEntities;

        // Text not detected as mixed Chinese and English is sent in one request as the whole
        // newline-joined string.
        if (!autoTranslate) { // 非中英混合，一次性翻译
            if (targetIsEn) {
                transEntities = dataRepository.autoTranslateTo(originalStr, "en").getTransResult();
            } else {
                transEntities = dataRepository.autoTranslateTo(originalStr, "zh").getTransResult();
            }
        } else { // 中英混合需要逐句翻译
            // Mixed text is translated one sentence per request, keeping only the first result of
            // each; an empty result is skipped, which shortens the list and can make the final
            // size check fail.
            transEntities = new ArrayList<>();
            for (int i = 0; i < latticeSize; i++) {
                List<TransEntity> transEntityList;
                if (targetIsEn) {
                    transEntityList = dataRepository.autoTranslateTo(latticeList.get(i).getSentence(), "en").getTransResult();
                } else {
                    transEntityList = dataRepository.autoTranslateTo(latticeList.get(i).getSentence(), "zh").getTransResult();
                }

                if (transEntityList == null || transEntityList.isEmpty()) {
                    continue;
                }
                transEntities.add(transEntityList.get(0));
            }
        }

        List<String> dstList = new ArrayList<>();
        if (transEntities != null) {
            int transSize = transEntities.size();
            // When the result count already equals the sentence count, the translations map to
            // sentences by position.
            if (transEntities.size() == latticeList.size()) {
                for (int i = 0; i < transSize; i++) {
                    dstList.add(transEntities.get(i).getDst());
                }
            } else {
                // Otherwise each translation's dst is split on newlines, expecting a bulk result
                // to hold one line per original sentence.
                for (int i = 0; i < transSize; i++) {
                    String transDst = transEntities.get(i).getDst();
                    if (transDst.contains("\n")) {
                        dstList.addAll(Arrays.asList(transDst.split("\n")));
                    } else {
                        dstList.add(transDst);
                    }
                }
            }
        }

        List<Lines> lines = null;
        int dstSize = dstList.size();
        // Lines are built only when the counts match; any mismatch makes the method return null
        // rather than pair sentences with the wrong translations.
        if (dstSize == latticeList.size()) {
            lines = new ArrayList<>();
            for (int i = 0; i < dstSize; i++) {
                // The source sentence goes into the slot for its own language and the translation
                // into the other: Chinese source fills lineCn when the target is English, and the
                // reverse otherwise.
                if (targetIsEn) {
                    lines.add(new Lines(latticeList.get(i).getSentence(), dstList.get(i)));
                } else {
                    lines.add(new Lines(dstList.get(i), latticeList.get(i).getSentence()));
                }
            }
        }

        return lines;
    }

    /**
     * 获取默认识别文本
     *
     * @param latticeList  语音识别结果列表
     * @param lineFeedFlag 是否在句子之间换行
     * @return 识别出来的文本
     */
    private static String extractRecognitionResult(List<RecognitionSentenceEntity> latticeList, boolean lineFeedFlag) {
        // A null list gives null, while an empty list gives an empty string.
        if (latticeList != null) {
            StringBuilder recognitionResult = new StringBuilder();
            int latticeSize = latticeList.size();
            for (int i = 0; i < latticeSize; i++) {
                recognitionResult.append(latticeList.get(i).getSentence());
                if (lineFeedFlag && i < latticeSize - 1) {
                    recognitionResult.append("\n");
                }
            }
            return recognitionResult.toString();
        } else {
            return null;
        }
    }

    /**
     * 单句类
     */
    public static class Lines {
        /**
         * Either field may be null when built from untranslated text.
         */
        private String lineCn;
        private String lineEn;

        public Lines(String lineCn, String lineEn) {
            this.lineCn = lineCn;
            this.lineEn = lineEn;
        }

        public String getLineCn() {
            return lineCn;
        }

        public void setLineCn(String lineCn) {
            this.lineCn = lineCn;
        }

        public String getLineEn() {
            return lineEn;
        }

        public void setLineEn(String lineEn) {
            this.lineEn = lineEn;
        }

        @Override
        public String toString() {
            return "Lines{" +
                    "lineCn='" + lineCn + '\'' +
                    ", lineEn='" + lineEn + '\'' +
                    '}';
        }
    }


    /**
     * Plain field holders for Gson-style parsing; a result holds a lattice list, each entry with
     * begin and end strings and a nested st, whose rt list holds ws lists of cw items carrying the
     * string w.
     */
    public static class JsonParse {
        String task_status;
        String force_refresh;
        String task_id;
        String task_type;

        Result result;
    }

    public static class Result {
        List<Lattice> lattice;
    }

    public static class Lattice {
        String begin;
        String end;
        Json_1best json_1best;
    }

    public static class Json_1best {
        St st;
    }

    public static class St {
        String rl;
        List<Rt> rt;
    }

    public static class Rt {
        List<Ws> ws;
    }

    public static class Ws {
        List<Cw> cw;
    }

    public static class Cw {
        String w;
    }
}
