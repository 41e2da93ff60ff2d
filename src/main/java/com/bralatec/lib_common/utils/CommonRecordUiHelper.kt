/*
 * Drives a tap-to-toggle voice recording control. It binds four views and starts a
 * VideoVoiceRecordHelper for either a message or a video line, switching the views between an idle
 * look and a recording look. When a recording ends, it reports the file path and the duration it
 * measured. The state is kept as tags on recordTextView rather than in fields: the active helper,
 * a recording flag and a Tuple5 of the ids and output path. Until recordTextView and
 * recordImageView are set, toggleRecordSound does nothing. Durations are read with MediaPlayer on
 * a background task and delivered to RecordCallback, or through a LiveData observer for lookups of
 * existing files.
 */
package com.bralatec.lib_common.utils

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.R

import java.io.File

class CommonRecordUiHelper {

    /**
     * The views are nullable so any method can run before setup; each access is null-safe and does
     * nothing when its view is missing.
     */
    var recordHintView: TextView? = null
    var recordTextView: TextView? = null
    var recordImageView: ImageView? = null
    var recordRingView: View? = null
    private var recordCallback: RecordCallback? = null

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

        initUiStatus()
    }

    /**
     * Restores the idle look: the hint and ring are hidden, the prompt asks for a tap to record
     * and the record icon is shown. The hint text is reset too, so the next recording starts
     * without the previous seconds count.
     */
    fun initUiStatus() {
        recordHintView?.visibility = View.INVISIBLE
        recordHintView?.text = "录制中…"
        recordTextView?.text = "点击录音"
        recordImageView?.setImageResource(R.mipmap.ic_voice_action_record)
        recordRingView?.visibility = View.INVISIBLE
    }

    fun setRecordCallback(c: RecordCallback?) {
        recordCallback = c
    }

    /**
     * The active helper lives as a tag on recordTextView and is cleared with
     * markRecordHelper(null) whenever recording stops.
     */
    private fun getVideoVoiceRecordHelper(): VideoVoiceRecordHelper? {
        val tag = recordTextView?.getTag(TAG_RECORDER)
        return tag as? VideoVoiceRecordHelper
    }

    private fun markRecordHelper(helper: VideoVoiceRecordHelper?) {
        recordTextView?.setTag(TAG_RECORDER, helper)
    }

    /**
     * Set to true before the helper even starts, so a second tap while the recorder is preparing
     * goes to stopRecordSound instead of starting another recording.
     */
    private fun markRecordStatus(recordingOrPreparing: Boolean) {
        recordTextView?.setTag(TAG_STATE_RECORDING, recordingOrPreparing)
    }

    private fun markRecordInfo(itemId: String, lineId: String, messageId: String?, isRelatedMessage: Boolean, path: String) {
        recordTextView?.setTag(TAG_RECORDING_FOR, Tuple5(itemId, lineId, messageId, isRelatedMessage, path))
    }

    /**
     * Returns null when no recording was ever started on this view; the stored info is never
     * cleared, so after a stop it still describes the last recording.
     */
    private fun getRecordInfo(): Tuple5<String, String, String?, Boolean, String>? {
        val tag = recordTextView?.getTag(TAG_RECORDING_FOR)
        return tag as? Tuple5<String, String, String?, Boolean, String>
    }

    /**
     * Returns false when either view is missing or when the flag tag was never set.
     */
    fun isRecordingOrPreparing(): Boolean {
        return if (recordTextView == null || recordImageView == null) {
            false
        } else {
            val tag = recordTextView!!.getTag(TAG_STATE_RECORDING)

            if (tag is Boolean) {
                tag
            } else {
                false
            }
        }
    }

    fun toggleRecordSound(itemId: String, lineId: String, messageId: String?, isRelatedMessage: Boolean) {
        if (recordTextView == null || recordImageView == null) {
            return
        }

        if (isRecordingOrPreparing()) {
            stopRecordSound()
        } else {
            tryRecordSound(itemId, lineId, messageId, isRelatedMessage)
        }
    }

    /**
     * Shared by both lookup methods. Each call removes only the earlier observers of the same
     * lifecycleOwner, so observers registered by other owners also receive every posted value.
     */
    private val fileInfoNotifier: UnPeekLiveData<Tuple4<String, String, String?, Int>> =
        UnPeekLiveData()

    /**
     * Returns the duration in milliseconds, as MediaPlayer reports it. It returns -1 when the path
     * is missing, is not a regular file, is empty or cannot be prepared. A zero-byte file is also
     * deleted, so a second call on the same path finds nothing.
     */
    private fun extractVoiceDuration(path: String): Int {
        val file = File(path)

        return if (file.exists() && file.isFile) {
            if (file.length() == 0L) {
                file.delete()

                -1
            } else {
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(path)
                    mediaPlayer.prepare()
                    val duration = mediaPlayer.duration

                    // Reset and release free the native player; the error path below releases it
                    // as well.
                    mediaPlayer.reset()
                    mediaPlayer.release()

                    duration
                } catch (e: Exception) {
                    e.printStackTrace()
                    mediaPlayer.release()
                    -1
                }
            }

        } else {
            -1
        }
    }

    /**
     * Looks up a saved message recording and posts Tuple4(messageId, messageId, path, duration),
     * with the id filling both of the first two slots. The duration may be -1 when no usable file
     * exists.
     */
    fun getMessageLineRecordInfo(
        messageId: String,
        lifecycleOwner: LifecycleOwner,
        o: Observer<Tuple4<String, String, String?, Int>>
    ) {
        fileInfoNotifier.removeObservers(lifecycleOwner)
        fileInfoNotifier.observe(lifecycleOwner, o)

        val recordVoiceFullPath = generateMessageRecordFullPath(messageId)

       RxJavas.executeTask({
           extractVoiceDuration(recordVoiceFullPath)
       }, { success, result, t ->
           if (success) {
               fileInfoNotifier.value = Tuple4(messageId, messageId, recordVoiceFullPath, result)
           }
       }, true)
    }

    fun getVideoLineRecordInfo(itemId: String, lineId: String, lifecycleOwner: LifecycleOwner, o: Observer<Tuple4<String, String, String?, Int>>) {
        fileInfoNotifier.removeObservers(lifecycleOwner)
        fileInfoNotifier.observe(lifecycleOwner, o)

        val recordVoiceFullPath = generateLineRecordFullPath(itemId, lineId)

        RxJavas.executeTask({
            extractVoiceDuration(recordVoiceFullPath)
        }, { success, result, t ->
            if (success) {
                fileInfoNotifier.value = Tuple4(itemId, lineId, recordVoiceFullPath, result)
            }
        }, true)
    }

    /**
     * Reads the ids and path stored by markRecordInfo, measures the file in the background and
     * passes the result to recordCallback. next runs after the task whether or not it succeeded.
     * When no record info is stored, nothing runs, including next.
     */
    private fun onRecordStoppedOrFinished(next: Runnable? = null) {
        val recordInfo = getRecordInfo()
        if (recordInfo != null) {
            val itemId = recordInfo.first
            val lineId = recordInfo.second
            val messageId = recordInfo.third
            val isRelatedMessage = recordInfo.forth
            val recordVoiceFullPath = recordInfo.fifth

            RxJavas.executeTask({
                extractVoiceDuration(recordVoiceFullPath)
            }, { success, result, t ->
                if (success) {
                    recordCallback?.onRecordFinished(itemId, lineId, messageId, isRelatedMessage, recordVoiceFullPath, result)
                }

                next?.run()
            }, true)
        }
    }

    fun stopRecordSound(notify: Boolean = true, stopNotifier: Runnable? = null) {
        val recordHelper = getVideoVoiceRecordHelper()
        // Captured before markRecordStatus(false) below, because after that isRecordingOrPreparing
        // always returns false.
        val outerState = isRecordingOrPreparing()

        recordHelper?.stopRecord()

        markRecordStatus(false)
        markRecordHelper(null)

        initUiStatus()

        // The finish report is sent only when notify is true and a recording was running or
        // preparing. Calling stopRecordSound() while idle just resets the UI and runs stopNotifier
        // at once.
        if (notify && outerState) {
            onRecordStoppedOrFinished(stopNotifier)
        } else {
            stopNotifier?.run()
        }

        this.testRepeatGetVoiceDuration()
    }

    /**
     * Any earlier file for the same message or line is deleted first, and recordCallback is told
     * when one was removed. The folder and name come from the companion functions, so the path
     * matches later lookups. When isRelatedMessage is true, messageId must be non-null.
     */
    private fun tryRecordSound(itemId: String, lineId: String, messageId: String?, isRelatedMessage: Boolean) {
        if (recordTextView == null) {
            return
        }

        markRecordStatus(true)

        if (isRelatedMessage) {
            if (deleteMessageRecordFile(messageId!!)) {
                recordCallback?.onRecordFileDeleted(itemId, lineId, messageId, true)
            }
        } else {
            if (deleteLineRecordFile(itemId, lineId)) {
                recordCallback?.onRecordFileDeleted(itemId, lineId, messageId, false)
            }
        }

        val filename: String = if (isRelatedMessage) {
            generateMessageRecordFileName(messageId!!)
        } else {
            generateLineRecordFileName(lineId)
        }

        val fileDirName = if (isRelatedMessage) {
            generateMessageRecordDir()
        } else {
            generateLineRecordDir(itemId)
        }

        val videoVoiceRecordHelper = VideoVoiceRecordHelper(fileDirName, filename)

        // Stored before startRecord, so the finish and error callbacks can find the path when they
        // report.
        markRecordInfo(itemId, lineId, messageId, isRelatedMessage, videoVoiceRecordHelper.getRecordFileFullPath())

        recordTextView?.let {
            videoVoiceRecordHelper.setCallback(object : VideoVoiceRecordHelper.Callback {
                override fun onRecordStart(filename: String) {
                }
                override fun onRecordPreparing(filename: String) {
                    recordImageView?.setImageResource(R.mipmap.ic_ugc_begin_recording)
                    recordRingView?.visibility = View.VISIBLE
                    recordTextView?.text = "点击结束"
                    recordHintView?.visibility = View.VISIBLE
                }

                override fun onRecording(filename: String, timerAccumulated: Long, restDurationSeconds: Long) {
                    // Shows elapsed whole seconds; for example, timerAccumulated 12500 shows 12s.
                    recordHintView?.text = "录制中…(${timerAccumulated / 1000}s)"
                }

                override fun onRecordFinished(filename: String, time: Long) {
                    // Clearing the flag and passing notify=false makes stopRecordSound only stop
                    // and reset the UI. The single report then comes from the
                    // onRecordStoppedOrFinished call below.
                    it.setTag(TAG_STATE_RECORDING, false)
                    stopRecordSound(false)

                    onRecordStoppedOrFinished()
                }

                override fun onRecordError(filename: String, e: Exception) {
                    it.setTag(TAG_STATE_RECORDING, false)
                    stopRecordSound(false)

                    onRecordStoppedOrFinished()
                }
            })

            videoVoiceRecordHelper.startRecord()
            markRecordHelper(videoVoiceRecordHelper)
        }
    }

    private fun testRepeatGetVoiceDuration() {
    }

    /**
     * onRecordFileDeleted fires when a new recording is about to replace an existing file.
     * onRecordFinished carries the full path in filename and the duration in milliseconds, or -1.
     */
    interface RecordCallback {
        fun onRecordFileDeleted(
            itemId: String,
            lineId: String,
            messageId: String?,
            isRelatedMessage: Boolean,
        )

        fun onRecordFinished(
            itemId: String,
            lineId: String,
            messageId: String?,
            isRelatedMessage: Boolean,
            filename: String,
            duration: Int
        )
    }

    companion object {
        /**
         * Tag keys for View.setTag(int, Object), which only accepts keys whose top byte is at
         * least 2; 0x07 meets this.
         */
        private const val TAG_RECORDER: Int = 0x07770001
        private const val TAG_STATE_RECORDING: Int = 0x07770002
        private const val TAG_RECORDING_FOR: Int = 0x07770003

        /**
         * Message recordings share one folder and are named with a v_ prefix; messageId "42" gives
         * "v_42".
         */
        fun generateMessageRecordFileName(messageId: String): String {
            return "v_${messageId}"
        }

        fun generateMessageRecordFullPath(messageId: String): String {
            return File(generateMessageRecordDir(), generateMessageRecordFileName(messageId)).absolutePath
        }

        fun generateMessageRecordDir(): String {
            return VideoVoiceRecordHelper.createTargetFileFolderForMessage().absolutePath
        }

        /**
         * Returns true when a regular file was found and deletion was attempted; the result of
         * delete itself is not checked.
         */
        fun deleteMessageRecordFile(messageId: String): Boolean {
            val fullPath = generateMessageRecordFullPath(messageId)
            val file = File(fullPath)

            return if (file.isFile && file.exists()) {
                file.delete()
                true
            } else {
                false
            }
        }

        /**
         * Line recordings use the bare lineId as the file name inside a folder for each itemId;
         * item "a" with line "3" gives a file named "3" in the folder for "a".
         */
        fun generateLineRecordFileName(lineId: String): String {
            return "${lineId}"
        }

        fun generateLineRecordFullPath(itemId: String, lineId: String): String {
            return File(generateLineRecordDir(itemId), generateLineRecordFileName(lineId)).absolutePath
        }

        fun generateLineRecordDir(itemId: String): String {
            return VideoVoiceRecordHelper.createTargetFileFolderForVideo(itemId).absolutePath
        }

        fun deleteLineRecordFile(itemId: String, lineId: String): Boolean {
            val fullPath = generateLineRecordFullPath(itemId, lineId)
            val file = File(fullPath)

            return if (file.isFile && file.exists()) {
                file.delete()
                true
            } else {
                false
            }
        }
    }
}
