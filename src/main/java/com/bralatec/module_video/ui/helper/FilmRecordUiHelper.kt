/*
 * Records a voice clip for one subtitle line of a film and drives four views that show the
 * recording state. The recording state lives in tags on `recordTextView`: a Boolean recording
 * flag, the active `VideoVoiceRecordHelper`, and a `Tuple3` of film id, line and output path.
 * `toggleRecordSound` reads the flag and starts or stops a recording. When a recording ends, the
 * file's duration is read through `RxJavas.executeTask` and reported to `RecordCallback`. `setup`
 * must run first, because every method does nothing, or returns false, while `recordTextView` is
 * null.
 */
package com.bralatec.module_video.ui.helper

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.utils.VideoVoiceRecordHelper
import com.bralatec.module_video.R
import java.io.File

class FilmRecordUiHelper {

    /**
     * Delivers film id, line, file path and duration in milliseconds (or -1) to the observer
     * registered in `getFilmLineRecordInfo`.
     */
    private val fileInfoNotifier = UnPeekLiveData<Tuple4<String, SubtitleInterface, String, Int>>()

    var recordHintView: TextView? = null
    var recordTextView: TextView? = null
    var recordImageView: ImageView? = null
    var recordRingView: View? = null
    private var recordCallback: RecordCallback? = null;

    fun setRecordCallback(c: RecordCallback?) {
        recordCallback = c
    }

    /**
     * `onRecordFileDeleted` fires when a new recording overwrites an earlier file for the same
     * line. `onRecordFinished` fires after a stop or finish, with the measured duration, which can
     * be -1.
     */
    interface RecordCallback {
        fun onRecordFileDeleted(itemId: String, line: SubtitleInterface);
        fun onRecordFinished(itemId: String, line: SubtitleInterface, filename: String, duration: Int);
    }

    /**
     * Keeps the views and puts them in the idle state; call this before toggling.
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

        initUiStatus()
    }

    /**
     * Idle state: hint and ring hidden, idle label and icon. Runs after every stop, so the UI
     * resets even when no recording was active.
     */
    fun initUiStatus() {
        recordHintView?.visibility = View.INVISIBLE
        recordHintView?.text = "录制中…"
        recordTextView?.text = "点击录音"
        recordImageView?.setImageResource(R.mipmap.ic_voice_action_record)
        recordRingView?.visibility = View.INVISIBLE
    }

    /**
     * Returns false when either view is missing or the flag tag was never set, so a fresh view
     * counts as idle.
     */
    fun isRecordingOrPreparing(): Boolean {
        val recordTextView = this.recordTextView
        val recordImageView = this.recordImageView

        return if (recordTextView != null && recordImageView != null) {
            if (recordTextView.getTag(TAG_STATE_RECORDING) is Boolean) {
                return recordTextView.getTag(TAG_STATE_RECORDING) as Boolean
            } else {
                false
            }
        } else false
    }

    /**
     * With no flag tag yet, this goes to `tryRecordSound`, so the first tap always starts a
     * recording.
     */
    fun toggleRecordSound(itemId: String, line: SubtitleInterface) {
        val recordTextView = this.recordTextView
        val recordImageView = this.recordImageView

        if (recordTextView != null && recordImageView != null) {
            if (recordTextView.getTag(TAG_STATE_RECORDING) is Boolean) {
                val wasRecording = recordTextView.getTag(TAG_STATE_RECORDING) as Boolean
                if (wasRecording) {
                    stopRecordSound()
                } else {
                    tryRecordSound(itemId, line)
                }
            } else {
                tryRecordSound(itemId, line)
            }
        }
    }

    /**
     * Each call replaces this owner's earlier observers, so only `o` receives the result. If the
     * file is missing, empty or unreadable, `o` still receives the path, with a duration of -1.
     */
    fun getFilmLineRecordInfo(
        filmId: String,
        line: SubtitleInterface,
        lifecycleOwner: LifecycleOwner,
        o: Observer<Tuple4<String, SubtitleInterface, String, Int>>
    ) {
        fileInfoNotifier.removeObservers(lifecycleOwner)
        fileInfoNotifier.observe(lifecycleOwner, o)

        val fullPath = generateRecordFullPath(filmId, line)
        RxJavas.executeTask(
            {
                extractVoiceDuration(fullPath)
            },
            { success, result, error ->
                if (success) {
                    fileInfoNotifier.value = Tuple4(filmId, line, fullPath, result)
                }
            }, true
        )

    }

    /**
     * Safe to call when idle: the flag and recorder tags are cleared either way. `stopNotifier`
     * runs immediately when nothing is reported; otherwise it runs after the duration has been
     * read.
     */
    fun stopRecordSound(notify: Boolean = true, stopNotifier: Runnable? = null) {
        val recordTextView = this.recordTextView
        val recordHelper = recordTextView?.getTag(TAG_RECORDER) as? VideoVoiceRecordHelper
        // Read before the flag is reset below; read afterwards it would always be false and no
        // result would be reported.
        val wasRecordingOrPreparing = isRecordingOrPreparing()

        recordHelper?.stopRecord()
        recordTextView?.setTag(TAG_RECORDER, null)
        recordTextView?.setTag(TAG_STATE_RECORDING, false)

        initUiStatus()

        if (notify && wasRecordingOrPreparing) {
            onRecordStoppedOrFinished(stopNotifier)
        } else {
            stopNotifier?.run()
        }

        testRepeatGetVoiceDuration()
    }

    /**
     * Uses the target saved in `TAG_RECORDING_FOR` and calls `next` only after `onRecordFinished`.
     * When the task does not succeed, neither the callback nor `next` runs.
     */
    private fun onRecordStoppedOrFinished(next: Runnable? = null) {
        val recordTextView = this.recordTextView
        val recordingTag = recordTextView?.getTag(TAG_RECORDING_FOR) as? Tuple3<String, SubtitleInterface, String>;
        recordingTag?.let {
            RxJavas.executeTask(
                {
                    extractVoiceDuration(it.third)
                },
                { success, result, error ->
                    if (success) { //所有都完成
                        recordCallback?.onRecordFinished(it.first, it.second, it.third, result)
                        next?.run()
                    }
                }, true
            )
        }
    }

    /**
     * The flag is set before anything else, so `isRecordingOrPreparing` reports true during
     * preparation.
     */
    private fun tryRecordSound(filmId: String, line: SubtitleInterface) {
        (recordTextView ?: return).let { recordView ->
            recordView.setTag(TAG_STATE_RECORDING, true);

            // Removes the previous clip for this line, at the same folder and name the new
            // recording uses.
            if (deleteFile(filmId, line)) {
                recordCallback?.onRecordFileDeleted(filmId, line)
            }

            val recordFolderPath = VideoVoiceRecordHelper.createTargetFileFolderForVideo(filmId)
            val filename = generateRecordName(line)
            val recordHelper = VideoVoiceRecordHelper(recordFolderPath.absolutePath, filename)
            val fullPath = recordHelper.getRecordFileFullPath()
            // Remembers the target so a later stop can report it after the recorder tag has been
            // cleared.
            recordView.setTag(TAG_RECORDING_FOR, Tuple3(filmId, line, fullPath));

            recordHelper.setCallback(object : VideoVoiceRecordHelper.Callback {
                override fun onRecordPreparing(filename: String) {
                    recordImageView?.setImageResource(R.mipmap.ic_ugc_begin_recording)
                    recordRingView?.visibility = View.VISIBLE
                    recordTextView?.text = "点击结束"
                    recordHintView?.visibility = View.VISIBLE
                }

                override fun onRecordStart(filename: String) {
                }

                override fun onRecording(
                    filename: String,
                    timerAccumulated: Long,
                    restDurationSeconds: Long
                ) {
                    recordHintView?.text = "录制中…" + "(" + (timerAccumulated / 1000) + "s)"
                }

                // The flag is cleared first, so `stopRecordSound` sees "not recording" and skips
                // its own report. The explicit call below then reports exactly once.
                override fun onRecordFinished(filename: String, time: Long) {
                    //update glue state
                    recordView.setTag(TAG_STATE_RECORDING, false)

                    //stop record ring looping
                    stopRecordSound()

                    //collect record result
                    onRecordStoppedOrFinished()
                }

                override fun onRecordError(filename: String, throwable: Exception) {
                    //update glue state
                    recordView.setTag(TAG_STATE_RECORDING, false)

                    //stop record ring looping
                    stopRecordSound()

                    //collect record result
                    onRecordStoppedOrFinished()
                }

            })
            // The recorder is tagged after `startRecord`, so `stopRecordSound` can stop it later.
            recordHelper.startRecord()

            recordView.setTag(TAG_RECORDER, recordHelper);
        }
    }

    /**
     * Returns the MediaPlayer duration in milliseconds, or -1 when the path is missing, is not a
     * file, is empty, or fails to prepare.
     */
    private fun extractVoiceDuration(fullPath: String): Int {
        var recordDuration = -1;
        val file = File(fullPath)
        if (!file.exists() || !file.isFile) {
            return -1;
        } else {
            // An empty file is deleted as well, so the next lookup of this line also finds
            // nothing.
            if (file.length() == 0L) {
                file.delete()
                return -1;
            }

            val player = MediaPlayer()
            try {
                player.setDataSource(fullPath)
                player.prepare()
                recordDuration = player.duration;
            } catch (e: Exception) {
                e.printStackTrace()
                recordDuration = -1
            } finally {
                player.reset()
                player.release()
            }
        }
        return recordDuration
    }

    @Suppress("SimplifiableIfExpression")
    private fun testRepeatGetVoiceDuration() {
    }

    /**
     * View tag keys shared by all the state stored on `recordTextView`.
     */
    companion object {
        val TAG_RECORDER = 125239297;
        val TAG_STATE_RECORDING = 125239298;
        val TAG_RECORDING_FOR = 125239299;

        /**
         * Returns true only when a regular file existed at the line's path and a delete was
         * attempted.
         */
        fun deleteFile(filmId: String, line: SubtitleInterface): Boolean {
            val recordFolder =
                VideoVoiceRecordHelper.createTargetFileFolderForVideo(filmId).absolutePath
            val filename = line.uniqueTimeString()

            val recordFile = File(recordFolder, filename)
            if (recordFile.isFile && recordFile.exists()) {
                recordFile.delete()
                return true
            }
            return false
        }

        fun generateRecordName(line: SubtitleInterface): String {
            return line.uniqueTimeString()
        }

        /**
         * Builds the same path that `deleteFile` checks: the film's folder plus
         * `uniqueTimeString()`.
         */
        fun generateRecordFullPath(filmId: String, line: SubtitleInterface): String {
            val recordFolder =
                VideoVoiceRecordHelper.createTargetFileFolderForVideo(filmId).absolutePath
            val filename = line.uniqueTimeString()
            val fullPath = File(recordFolder, filename).absolutePath
            return fullPath
        }
    }

}
