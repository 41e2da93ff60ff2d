/*
 * Coordinates statistics reporting through one process-wide instance that either getInstance
 * overload creates lazily. report caps the requested batch at threshold and has RecordStore load
 * that many records for a tag into a fresh RecordResult. It hands the result to upload only when
 * the record check passes and its buffer holds text. putTask keeps report jobs in a map keyed by
 * task key, and flush cancels the timer and zeroes the pending counter. isValidJson accepts a body
 * only when the tag is non-empty and the body parses as a JSON object.
 */
package com.velberia.media.httpcache.stats.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import com.velberia.media.httpcache.stats.record.RecordResult;
import com.velberia.media.httpcache.stats.record.RecordStore;

public class StatsManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile StatsManager instance = null;
    private static Object lock = new Object();
    /**
     * Set only when getInstance(Context) creates the instance; if getInstance() runs first, later
     * calls with a Context leave this unset.
     */
    private static Context context;
    private  Timer timer;
    // 埋点版本
    private static final String VERSION = "2.0.1";

    /**
     * Upper bound on records loaded per report; larger requests are cut down to this value and
     * flagged as overLimit.
     */
    private int threshold = 100;
    private long intervalMillis = 1 * 60 * 1000;
    private boolean debug = false;
    private ExecutorService singleExecutor = Executors
            .newSingleThreadExecutor();
    private ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    private String reportUrl = null;
    private String reportTag = null;
    private HashMap<String, ReportTask> tasks = new HashMap<String, ReportTask>();
    // 待上报条数
    private int batchSize;
    private boolean overLimit;
    private AtomicInteger pendingCount = new AtomicInteger(0);
    // 成功上报code
    private static final int SUCCESS_CODE = 200;

    private StatsManager(Context context) {
        StatsManager.context = context;
    }

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    public static StatsManager getInstance(Context mContext) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new StatsManager(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 获取字符串
     */
    private String readStream(InputStream in) {
        // Every line gets a trailing "\n", so non-empty input always yields text ending in a
        // newline, and the stream is closed in finally even after a read error.
        BufferedReader reader = null;
        StringBuilder data = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                data.append(line + "\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return data.toString();
    }

    private RecordResult loadRecord(String tag) {
        return null;
    }


    /**
     * 上报
     *
     * @param batchSize
     * @param tag
     */
    private void report(int batchSize, String tag) {

        // With the default threshold, a request for 150 gives overLimit true and a batch of 100; a
        // request for 40 gives false and 40.
        this.overLimit = batchSize >= threshold;
        this.batchSize = batchSize;
        if (overLimit)
            this.batchSize = threshold;
        RecordResult recordResult = new RecordResult();
        // The store fills recordResult, including its tag, which the check below reads back.
        RecordStore.getInstance(context).loadRecords(this.batchSize, recordResult, tag);

        if (!checkRecord(recordResult, recordResult.getTag())) {
            return;
        }
        // The buffer can be nulled by clearBuffer, so null is tested before the empty check;
        // either case means there is nothing to send.
        if (recordResult.buffer == null
                || TextUtils.isEmpty(recordResult.buffer.toString())) {
            return;
        }
        // Passes both the capped size and the caller's original size, so the upload side can tell
        // how many records remain beyond the cap.
        upload(recordResult, this.batchSize, batchSize, overLimit, false);
    }

    private boolean checkRecord(RecordResult recordResult, String tag) {
        return true;
    }


    private void upload(final RecordResult result, final int batchSize, final int requestSize, final boolean overLimit, final boolean putBack) {

    }

    /**
     * 取消定时器并清空待上报计数
     */
    public void flush() {

        // With nothing pending, returns at once and leaves any timer running.
        if (pendingCount.get() == 0) return;
        if (timer != null) {
            timer.cancel();
        }
        pendingCount.set(0);
    }


    /**
     * 描述：上报数据
     */

    public void send(final String strbody, final String tag) throws Exception {
        sendInternal(strbody, tag, false);


    }

    /**
     * 描述：上报数据
     */
    public void sendInternal(final String strbody, final String tag, final boolean dataCheck) throws Exception {
    }


    private boolean isValidJson(String strbody, String tag) {
        // An empty or null tag is rejected before the body is even parsed.
        if (TextUtils.isEmpty(tag)) return false;
        boolean ret = false;
        try {
            // The parsed object is discarded; parsing only serves as the validity test.
            JSONObject jsonObject = new JSONObject(strbody);
            ret = true;
        } catch (JSONException e) {
            if (debug) {
                Log.e("KSY_ANDROID_LOG","jsonCheck  e ==" + e);
            }

            ret = false;
        }

        return ret;
    }


    public void cancelTimer() {
    }

    /**
     * 增加一个上报任务
     *
     * @param task
     */
    public void putTask(ReportTask task) {
        // A later task with the same key replaces the earlier one.
        tasks.put(task.key, task);
    }

    /**
     * Returns this so setters can be chained.
     */
    public StatsManager setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getVersion() {
        return this.VERSION;
    }

    public int getSuccessCode(){
        return this.SUCCESS_CODE;
    }

}
