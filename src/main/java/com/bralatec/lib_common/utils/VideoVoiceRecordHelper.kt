/*
 * Records one voice clip to a fixed file through RecordAudioManager and drives a 200 ms
 * main-thread timer that reports progress and stops the recording at a maximum length. startRecord
 * moves the helper from idle to preparing, the recorder's onWellPrepared callback moves it to
 * recording and starts the timer, and stopRecord or the time limit returns it to idle. Flags,
 * elapsed time and the Callback are shared between these steps, so one helper records one clip at
 * a time. The companion builds per-user folders under the app's files directory and can delete
 * them.
 */
package com.bralatec.lib_common.utils

import android.util.Log
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

class VideoVoiceRecordHelper constructor(
    private val dirString: String,
    private val filename: String
) {

    companion object {
        private const val MAX_DURATION =  60_000L // 60s
        private const val VOICE_FOLDER = "voice_"

        /**
         * Strips at most one trailing slash, so "/data/files/" becomes "/data/files"; an empty
         * string is returned unchanged.
         */
        private fun removeLastSlash(str: String) : String {
            var newStr = str
            if(str.isNotEmpty() && str[str.length -1] == '/'){
                newStr = str.substring(0, str.length -1)
            }

            return newStr
        }

        fun createTargetFileFolderForMessage() : File {
            // The path is the files directory, then voice_ plus the user id, then msg; mkdirs
            // creates missing parents and its result is not checked.
            val pathString = removeLastSlash(Utils.getApp().filesDir.absolutePath) + "/${VOICE_FOLDER}${UserManager.getInstance().getUserIdString()}/${"msg"}"
            val file = File(pathString)
            file.mkdirs()
            return file
        }

        /**
         * Each item id gets its own drama_ subfolder under the user's voice folder.
         */
        fun createTargetFileFolderForVideo(itemId: String) : File {
            val pathString = removeLastSlash(Utils.getApp().filesDir.absolutePath) +
                    "/${VOICE_FOLDER}${UserManager.getInstance().getUserIdString()}/drama_${itemId}"
            val file = File(pathString)
            file.mkdirs()
            return file
        }

        fun createTargetFileFolderForPhonetic() : File {
            val pathString = removeLastSlash(Utils.getApp().filesDir.absolutePath) + "/${VOICE_FOLDER}${UserManager.getInstance().getUserIdString()}/${"phonetic"}"
            val file = File(pathString)
            file.mkdirs()
            return file
        }

        /**
         * Removes the current user's whole voice folder, including its msg, drama_ and phonetic
         * subfolders; exceptions are caught and ignored.
         */
        @JvmStatic
        fun deleteAll(){
            try {
                val pathString = removeLastSlash(Utils.getApp().filesDir.absolutePath) + "/${VOICE_FOLDER}${UserManager.getInstance().getUserIdString()}"
                val file = File(pathString)
                if(file.exists()){
                    file.deleteRecursively()
                }
            } catch (e: Exception ){

            }
        }
    }

    private var mRecorder : RecordAudioManager? = null
    private var mDisposable: Disposable? = null
    /**
     * Elapsed milliseconds of the current or last recording; -1 until a timer first starts, and
     * kept after stopping so getRecordDuration still reports it.
     */
    private var mTimerAccumulated = -1L
    private var mTimerStartAt = -1L
    private var mRecordedAt = -1L
    private var mIsRecording = false
    private var mIsRecordPreparing = false
    private var mMaxDuration = MAX_DURATION
    private var mCallback : Callback? = null

    /**
     * The value is read once when the timer starts, so a change during a recording applies only to
     * the next one.
     */
    fun setMaxDuration(duration: Long){
        mMaxDuration = duration
    }

    fun getRecordFileFullPath(): String {
        return File(dirString, filename).absolutePath
    }

    fun startRecord() {
        // Ignored while a recording is preparing or running, so repeated calls start only one
        // recorder.
        if (!isRecording() && !isRecordPreparing()) {
            mIsRecordPreparing = true
            mCallback?.onRecordPreparing(filename)

            mRecorder = RecordAudioManager.getInstance(getRecordFileFullPath());

            // The listener is attached before prepareAudio is called, so it is in place however
            // prepareAudio reports back.
            mRecorder!!.setOnAudioStageListener(object : RecordAudioManager.AudioStageListener {
                override fun onWellPrepared() {
                    mIsRecording = true
                    mIsRecordPreparing = false
                    mRecordedAt = System.currentTimeMillis()
                    mCallback?.onRecordStart(filename)

                    startTimer(filename)
                }

                // An error only clears the preparing flag; mRecorder stays set until the next
                // stop.
                override fun onEncounterError(e: Exception) {
                    mIsRecordPreparing = false
                    mCallback?.onRecordError(filename, e)
                }

            });

            mRecorder!!.prepareAudio()
        }
    }

    fun setCallback(listener: Callback?) {
        mCallback = listener
    }

    fun stopRecord() {
        stopRecordInternal(false)
    }

    /**
     * onRecordFinished fires only when callbackFinished is true, which happens only from the timer
     * when the limit is exceeded, so a call to stopRecord reports nothing.
     */
    private fun stopRecordInternal(callbackFinished: Boolean) {
        mRecorder?.stop()
        mDisposable?.dispose()

        mDisposable = null
        mRecorder = null
        mIsRecordPreparing = false
        mIsRecording = false
        if (callbackFinished) {
            mCallback?.onRecordFinished(filename, mTimerAccumulated)
        }
    }

    fun isRecording(): Boolean {
        return mIsRecording
    }

    fun isRecordPreparing(): Boolean {
        return mIsRecordPreparing
    }

    fun getRecordDuration(): Long {
        return mTimerAccumulated
    }

    private fun startTimer(filename: String) {
        // Captured here so the running timer keeps one limit; 60000 ms gives 60 whole seconds.
        val maxDuration = mMaxDuration
        val maxDurationSeconds = maxDuration / 1000

        mDisposable?.dispose()
        // No initial delay, so the first tick comes at once and reports about 0 ms elapsed.
        Observable.interval(0, 200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // Resetting the start time and total here makes each timer measure from its own
                // subscription rather than from when the recorder was prepared.
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                    mTimerStartAt = System.currentTimeMillis()
                    mTimerAccumulated = 0
                }

                override fun onNext(aLong: Long) {
                    // If recording was ended elsewhere, the next tick tears the timer down through
                    // the same teardown.
                    if (!mIsRecording) {
                        stopRecordInternal(false)
                        return
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val duration = currentTimeMillis - mTimerStartAt
                    mTimerAccumulated = currentTimeMillis - mTimerStartAt
                    // Seconds are rounded, not truncated: 12600 ms elapsed gives 13, leaving 47
                    // seconds of a 60000 ms limit.
                    val durationSeconds = (duration * 1.0f / 1000).roundToInt()
                    // Strictly greater, so with 200 ms ticks a 60000 ms limit ends on the first
                    // tick past it, at about 60200 ms, which is the time passed to
                    // onRecordFinished.
                    if (duration > maxDuration) {
                        stopRecordInternal(true)
                    } else {
                        // Rounding can overshoot when the limit is not whole seconds: a 1500 ms
                        // limit gives 1 second, 1500 ms elapsed rounds to 2, and the -1 is clamped
                        // to 0.
                        val restDurationSeconds = (maxDurationSeconds - durationSeconds).coerceAtLeast(0)
                        mCallback?.onRecording(filename, mTimerAccumulated, restDurationSeconds)
                    }
                }

                // A failing tick stream shows a toast, logs, and stops without onRecordFinished.
                override fun onError(e: Throwable) {
                    ToastUtil.showCenter("录音出错了")
                    Log.e("VoicePlayerHelper", "startTimer error", e)
                    stopRecordInternal(false)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Every event carries the helper's filename; times in onRecording and onRecordFinished are
     * milliseconds, the remainder is whole seconds.
     */
    interface Callback {
        fun onRecordError(filename: String, e: Exception)
        fun onRecording(filename: String, timerAccumulated: Long, restDurationSeconds: Long)
        fun onRecordFinished(filename: String, time: Long)
        fun onRecordStart(filename: String)
        fun onRecordPreparing(filename: String)
    }
}
