/*
 * Drives a tap-to-record control for one phonetic item: it updates the hint, label, icon and ring
 * views, starts and stops a VideoVoiceRecordHelper, and reports results through RecordCallback.
 * Recording state lives in view tags on recordTextView rather than in fields: TAG_STATE_RECORDING
 * holds the Boolean state, TAG_RECORDER the active recorder, and TAG_RECORDING_FOR the phonetic
 * and file path being recorded. setup must run before toggleRecordSound, which does nothing while
 * the text or image view is null. Durations are read from the saved file with MediaPlayer and go
 * either to the callback when a recording ends or, through getRecordInfo, to a LiveData observer.
 */
package com.bralatec.module_study.helper

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.utils.VideoVoiceRecordHelper
import com.bralatec.module_study.R
import java.io.File

/**
 * - 对于相同 [phonetic] 录音只保存最新的录音，旧文件会被替换
 * - 在一个 Activity 生命周期内，要求 [phonetic] 唯一且不更改，否则可能会录制目标不确定或者录音界面异常。
 * - 录音失败或者录音文件无效或损坏等，可以调用如下方法尝试解决：
 * [PhoneticRecordUiHelper.deleteFile] 删除录音文件。
 */
class PhoneticRecordUiHelper {

    /**
     * Carries phonetic, file path and duration, in that order, to the observer registered by
     * getRecordInfo.
     */
    private val fileInfoNotifier = UnPeekLiveData<Tuple3<String, String, Int>>()

    /**
     * Stores the four views and immediately puts them in the idle look via init.
     */
    fun setup(
        recordHintView: TextView,
        recordTextView: TextView,
        recordImageView: ImageView,
        recordRingView: View
    ) {
        this.recordHintView = recordHintView
        this.recordTextView = recordTextView
        this.recordImageView = recordImageView
        this.recordRingView = recordRingView
        init()
    }

    var recordTextView: TextView? = null

    var recordImageView: ImageView? = null

    var recordRingView: View? = null

    var recordHintView: TextView? = null

    private var recordCallback: RecordCallback? = null

    fun setRecordCallback(c: RecordCallback?) {
        recordCallback = c
    }

    /**
     * Only changes what the views show; it leaves the view tags alone, so it does not change the
     * recording state by itself.
     */
    fun init() {
        recordHintView?.visibility = View.INVISIBLE
        recordHintView?.text = "录制中…"
        recordTextView?.text = "点击录音"
        recordImageView?.setImageResource(com.bralatec.module_study.R.mipmap.ic_voice_action_record)
        recordRingView?.visibility = View.INVISIBLE
    }

    /**
     * An absent tag, or a missing text or image view, counts as not recording.
     */
    fun isRecordingOrPreparing(): Boolean {
        val recordTextView = recordTextView
        val recordImageView = recordImageView
        if (recordTextView != null && recordImageView != null) {
            val recording = recordTextView.getTag(TAG_STATE_RECORDING)
            if (recording is Boolean) {
                return recording
            }
        }
        return false
    }

    fun toggleRecordSound(phonetic: String) {
        if (recordTextView == null || recordImageView == null) {
            return
        }

        // A tag that was never set counts as idle, so the first tap starts a recording.
        when (val recording = recordTextView?.getTag(TAG_STATE_RECORDING)) {
            is Boolean -> {
                if (recording) {
                    stopRecordSound()
                } else {
                    tryRecordSound(phonetic)
                }
            }
            else -> {
                tryRecordSound(phonetic)
            }
        }
    }

    /**
     * 返回录音时长；文件不存在、为空或无法读取时返回 -1（空文件会被删除）
     */
    private fun extractVoiceDuration(recordFileFullPath: String): Int {
        val recordFileFullPathFile = File(recordFileFullPath)
        if (!recordFileFullPathFile.exists() || !recordFileFullPathFile.isFile) {
            return -1
        }

        if (recordFileFullPathFile.length() == 0L) {
            recordFileFullPathFile.delete()
            return -1
        }

        // The player is released on both the success and the exception path, so no prepared player
        // is left open.
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(recordFileFullPath)
            mediaPlayer.prepare()
            val duration = mediaPlayer.duration
            mediaPlayer.reset()
            mediaPlayer.release()
            return duration
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer.release()
        }
        return -1
    }

    fun getRecordInfo(
        phonetic: String,
        lifecycleOwner: LifecycleOwner,
        o: Observer<Tuple3<String, String, Int>>
    ) {
        // Removing earlier observers for the same owner first means repeated calls leave one
        // observer per owner instead of delivering several times.
        fileInfoNotifier.removeObservers(lifecycleOwner)
        fileInfoNotifier.observe(lifecycleOwner, o)

        val recordFileFullPath = generateRecordFullPath(phonetic)
        // extractVoiceDuration returns -1 instead of throwing for missing or unreadable files, so
        // observers can receive -1 as the duration.
        RxJavas.executeTask({
            extractVoiceDuration(recordFileFullPath)
        }, { success, duration, error ->
            if (success) {
                fileInfoNotifier.value = Tuple3(phonetic, recordFileFullPath, duration)
            }
        }, true)
    }

    /**
     * Uses the phonetic and path saved by tryRecordSound, so the report matches what was actually
     * recorded; if no recording was started, nothing is reported.
     */
    private fun onRecordStoppedOrFinished() {
        val recordFileInfo: Tuple2<String, String>? =
            recordTextView?.getTag(TAG_RECORDING_FOR) as? Tuple2<String, String>
        if (recordFileInfo != null) {
            val phonetic = recordFileInfo.first
            val recordFileFullPath = recordFileInfo.second

            RxJavas.executeTask({
                extractVoiceDuration(recordFileFullPath)
            }, { success, duration, error ->
                if (success) {
                    recordCallback?.onRecordFinished(phonetic, recordFileFullPath, duration)
                }
            }, true)
        }
    }

    fun stopRecordSound(notify: Boolean = true) {
        // The state is read before the tags are cleared below; read afterwards it would always be
        // false and the notification would never be sent.
        val helper = recordTextView?.getTag(TAG_RECORDER) as? VideoVoiceRecordHelper?
        val wasRecordingOrPreparing: Boolean = isRecordingOrPreparing()

        helper?.stopRecord()
        recordTextView?.setTag(TAG_RECORDER, null)
        recordTextView?.setTag(TAG_STATE_RECORDING, false)

        init()

        // With notify false the recorder stops and the views reset silently, without
        // onRecordFinished.
        if (notify) {
            if (wasRecordingOrPreparing) {
                onRecordStoppedOrFinished()
            }
        }

        testRepeatGetVoiceDuration()
    }

    private fun tryRecordSound(phonetic: String) {
        val recordView = recordTextView ?: return
        // The state is set before the recorder starts, so a second tap while it is still preparing
        // stops this recording instead of starting another.
        recordView.setTag(TAG_STATE_RECORDING, true)

        // Removing the older file for this phonetic first keeps only the newest recording, and
        // listeners learn of the removal through onRecordFileDeleted.
        val deleted = deleteFile(phonetic)
        if (deleted) {
            recordCallback?.onRecordFileDeleted(phonetic)
        }

        val recordFileFolder = VideoVoiceRecordHelper.createTargetFileFolderForPhonetic()
        val voiceRecordHelper =
            VideoVoiceRecordHelper(recordFileFolder.absolutePath, phonetic)

        voiceRecordHelper.setMaxDuration(10 * 1000)  // 最长 10s

        val recordFileFullPath = voiceRecordHelper.getRecordFileFullPath()
        // Saved here so onRecordStoppedOrFinished can still report the exact phonetic and path
        // after the recorder tag is cleared.
        recordView.setTag(TAG_RECORDING_FOR, Tuple2(phonetic, recordFileFullPath))

        voiceRecordHelper.setCallback(object : VideoVoiceRecordHelper.Callback {
            override fun onRecordPreparing(recordFileFullPath: String) {
                recordImageView?.setImageResource(com.bralatec.module_study.R.mipmap.ic_ugc_begin_recording)
                recordRingView?.visibility = View.VISIBLE
                recordTextView?.text = "点击结束"
                recordHintView?.visibility = View.VISIBLE
            }

            override fun onRecordStart(recordFileFullPath: String) {
                recordCallback?.onRecordStart()
            }

            override fun onRecording(
                recordFileFullPath: String,
                timerAccumulated: Long,
                restDurationSeconds: Long
            ) {
                // Integer division drops the fraction, so 3500 ms accumulated shows as 3s.
                recordHintView?.text = "录制中…(${timerAccumulated / 1000}s)"
            }

            override fun onRecordError(recordFileFullPath: String, exception: java.lang.Exception) {
                // The state is cleared before stopRecordSound, so it sees no active recording and
                // does not notify; the explicit call below then reports exactly once.
                recordView.setTag(TAG_STATE_RECORDING, false)
                stopRecordSound()
                onRecordStoppedOrFinished()
            }

            override fun onRecordFinished(recordFileFullPath: String, time: Long) {
                // Same order as the error path: one notification, not two.
                recordView.setTag(TAG_STATE_RECORDING, false)
                stopRecordSound()
                onRecordStoppedOrFinished()
            }
        })

        voiceRecordHelper.startRecord()
        // The recorder is stored only after startRecord returns; stopRecordSound finds it through
        // this tag.
        recordView.setTag(TAG_RECORDER, voiceRecordHelper)
    }

    private fun testRepeatGetVoiceDuration() {
    }

    /**
     * onRecordFinished receives the phonetic, the file path and the MediaPlayer duration in
     * milliseconds, or -1 when the file could not be read.
     */
    interface RecordCallback {

        fun onRecordStart()

        fun onRecordFinished(phonetic: String, filename: String, duration: Int)

        fun onRecordFileDeleted(phonetic: String)
    }

    companion object {
        /**
         * Resource ids used only as View tag keys on recordTextView.
         */
        val TAG_RECORDER = R.id.widget_id_phonetic_voice_recorder

        val TAG_STATE_RECORDING = R.id.widget_id_phonetic_voice_recording

        val TAG_RECORDING_FOR = R.id.widget_id_phonetic_recording_for

        /**
         * Looks for a file named after the phonetic in the phonetic folder and returns true
         * whenever such a regular file existed, whatever delete itself returned.
         */
        fun deleteFile(phonetic: String): Boolean {
            val recordFileFolder = VideoVoiceRecordHelper.createTargetFileFolderForPhonetic()
            val recordFile = File(recordFileFolder.absolutePath, phonetic)
            if (recordFile.isFile && recordFile.exists()) {
                recordFile.delete()
                return true
            } else {
                return false
            }
        }

        /**
         * Builds the same folder-plus-phonetic path that deleteFile checks, without touching the
         * file.
         */
        fun generateRecordFullPath(phonetic: String): String {
            val recordFileFolder = VideoVoiceRecordHelper.createTargetFileFolderForPhonetic()
            return File(recordFileFolder.absolutePath, phonetic).absolutePath
        }
    }
}
