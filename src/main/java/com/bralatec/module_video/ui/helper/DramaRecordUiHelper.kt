/*
 * Drives a tap-to-record button for per-line voice recordings and reports each recording's file
 * and duration. All recording state lives in view tags on recordTextView: the recorder helper, a
 * recording flag and an (itemId, lineId, path) triple. toggleRecordSound starts a recording
 * through tryRecordSound, or stops it through stopRecordSound. Stopping resets the views through
 * init, measures the file off the calling path with MediaPlayer and reports the result to
 * RecordCallback. setup must run first; while the views are null, toggling does nothing and
 * nothing is recorded.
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
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.utils.VideoVoiceRecordHelper
import com.bralatec.module_video.R
import java.io.File

class DramaRecordUiHelper {

    /**
     * duration is the MediaPlayer duration in milliseconds, or -1 when the file is missing, empty
     * or unreadable. onRecordFileDeleted fires only when an older file for the same item and line
     * is removed before a new recording starts.
     */
    interface RecordCallback {
        /**
         * NOTE: 应该优先主动获取录音文件信息
         */
        fun onRecordFinished(itemId: String, lineId: String, filename: String, duration: Int)

        fun onRecordFileDeleted(itemId: String, lineId: String)
    }

    var recordHintView: TextView? = null
    var recordTextView: TextView? = null
    var recordImageView: ImageView? = null

    /**
     * 录音中被动画效果
     */
    var recordRingView: View? = null
    private var recordCallback: RecordCallback? = null

    /**
     * Carries (dramaId, lineId, path, duration) to the single observer that getDramaLineRecordInfo
     * registers.
     */
    private val fileInfoNotifier: UnPeekLiveData<Tuple4<String, String, String, Int>> = UnPeekLiveData();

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

        // Resets the freshly attached views to the idle look.
        init()
    }

    fun setRecordCallback(c: RecordCallback?) {
        this.recordCallback = c
    }

    /**
     * Restores the idle look. It runs after setup and again after every stop, so any text changed
     * during recording is overwritten here.
     */
    fun init() {
        recordHintView?.visibility = View.INVISIBLE
        recordHintView?.setText("录制中…")

        recordTextView?.text = "点击录音"
        recordImageView?.setImageResource(R.mipmap.ic_voice_action_record)
        recordRingView?.visibility = View.INVISIBLE
    }

    fun isRecordingOrPreparing(): Boolean {
        // Returns false when either view is missing or the flag tag was never set. tryRecordSound
        // sets the flag before the recorder starts, so it is already true while preparing.
        return if (recordTextView == null || recordImageView == null) false else {
            recordTextView?.let { textView ->
                return@let if (textView.getTag(TAG_STATE_RECORDING) is Boolean) {
                    (textView.getTag(TAG_STATE_RECORDING) as Boolean);
                } else {
                    false
                }
            } ?: false
        }
    }

    fun toggleRecordSound(itemId: String, lineId: String) {
        // Both views must be attached; otherwise the call is a no-op.
        recordTextView?.let { textView ->
            recordImageView?.let { imageView ->

                /**
                 * 正在录音
                 */
                val isRecording: Boolean = (textView.getTag(TAG_STATE_RECORDING) is Boolean) && (textView.getTag(TAG_STATE_RECORDING) as Boolean);

                if (isRecording) {
                    stopRecordSound();
                } else {
                    tryRecordSound(itemId, lineId);
                }
            }
        }
    }

    /**
     * Returns milliseconds or -1. A zero-length file is deleted, so a failed recording later reads
     * as a missing file rather than an empty one.
     */
    private fun extractVoiceDuration(targetFilename: String): Int {
        val targetFile = File(targetFilename);
        return if (targetFile.exists() && targetFile.isFile) {
            val length = targetFile.length();
            if (length ==0L) {
                targetFile.delete()
                /**
                 * 录音失败
                 */
                return -1;
            }

            val mediaPlayer = MediaPlayer();
            // On success the player is reset and released; on failure it is only released, and -1
            // is returned.
            try {
                mediaPlayer.setDataSource(targetFilename)
                mediaPlayer.prepare()
                val duration = mediaPlayer.duration;
                mediaPlayer.reset();
                mediaPlayer.release();
                duration
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer.release()
                -1
            }
        } else -1
    }

    fun getDramaLineRecordInfo(dramaId: String, lineId: String, lifecycleOwner: LifecycleOwner, o: Observer<Tuple4<String, String, String, Int>>) {
        // Removing first keeps repeated calls with the same owner from stacking observers. A
        // missing file is still delivered, with duration -1, when the task succeeds.
        fileInfoNotifier.removeObservers(lifecycleOwner);
        fileInfoNotifier.observe(lifecycleOwner, o);

        val targetFilename = generateRecordFullPath(dramaId, lineId)
        RxJavas.executeTask({
            return@executeTask extractVoiceDuration(targetFilename);
        }, { success, result, e ->
            if (success) {
                fileInfoNotifier.setValue(Tuple4(dramaId, lineId, targetFilename, result))
            }
        }, true)
    }

    companion object {
        /**
         * Tag keys used on recordTextView: the recorder helper, the recording flag and the target
         * triple.
         */
        val TAG_RECORDER = 125239297;
        val TAG_STATE_RECORDING = 125239298;
        val TAG_RECORDING_FOR = 125239299;

        fun deleteFile(dramaId: String, lineId: String): Boolean {
            // Builds the same folder plus lineId path as generateRecordFullPath. Returns true
            // whenever a regular file was found, whatever delete() returns.
            val targetFolder = VideoVoiceRecordHelper.createTargetFileFolderForVideo(dramaId)
            val targetFilename = File(targetFolder.absolutePath, lineId)
            if (targetFilename.isFile && targetFilename.exists()) {
               targetFilename.delete()
               return true
            }

            return false;
        }

        fun generateRecordFullPath(dramaId: String, lineId: String): String {
            // getDramaLineRecordInfo reads this path. A live recording reports the path returned
            // by the recorder helper instead.
            val targetFolder = VideoVoiceRecordHelper.createTargetFileFolderForVideo(dramaId)
            val targetFilename = File(targetFolder.absolutePath, lineId).absolutePath
            return targetFilename;
        }
    }

    private fun onRecordStoppedOrFinished() {
        (recordTextView?.getTag(TAG_RECORDING_FOR) as? Tuple3<*, *, *>)?.let {
            val itemId = it.first as String
            val lineId = it.second as String
            val targetFilename = it.third as String

            RxJavas.executeTask({
                return@executeTask extractVoiceDuration(targetFilename);
            }, { success, result, e ->
                if (success) {
                    recordCallback?.onRecordFinished(itemId, lineId, targetFilename, result)
                }
            }, true)
        }
    }

    fun stopRecordSound(notify: Boolean = true) {
        val recorder = recordTextView?.getTag(TAG_RECORDER) as? VideoVoiceRecordHelper;
        // The flag is read before the tags are cleared, so a notifying stop reports only when a
        // recording or preparation was active.
        val playingOrRecording = isRecordingOrPreparing();
        recorder?.stopRecord()
        // Clearing the recorder tag makes the next toggle build a new helper.
        recordTextView?.setTag(TAG_RECORDER, null)
        recordTextView?.setTag(TAG_STATE_RECORDING, false)

        init()

        // Recorder callbacks pass notify=false and call onRecordStoppedOrFinished themselves,
        // which avoids a second report.
        if(notify && playingOrRecording) {
            onRecordStoppedOrFinished()
        }
        testRepeatGetVoiceDuration();
    }

    private fun testRepeatGetVoiceDuration() {
    }

    private fun tryRecordSound(itemId: String, lineId: String) {
        recordTextView?.let { textView ->
            textView.setTag(TAG_STATE_RECORDING, true)

            /**
             * 如果已经存在文件,则先删除
             */
            if (deleteFile(itemId, lineId)) {
                recordCallback?.onRecordFileDeleted(itemId, lineId)
            }

            val targetFilenamePrefix = VideoVoiceRecordHelper.createTargetFileFolderForVideo(itemId).absolutePath
            val helper = VideoVoiceRecordHelper(targetFilenamePrefix, lineId)
            val targetFilename = helper.getRecordFileFullPath()

            // Stored before the recorder starts, so the finish and error callbacks can find the
            // target.
            textView.setTag(TAG_RECORDING_FOR, Tuple3(itemId, lineId, targetFilename))

            helper.setCallback(object : VideoVoiceRecordHelper.Callback {
                override fun onRecordStart(filename: String) {
                }

                override fun onRecordPreparing(filename: String) {
                    recordImageView?.setImageResource(R.mipmap.ic_ugc_begin_recording)
                    recordRingView?.visibility = View.VISIBLE

                    recordTextView?.text = "点击结束"
                    recordHintView?.visibility = View.VISIBLE
                }

                override fun onRecording(filename: String, timerAccumulated: Long, restDurationSeconds: Long) {
                    // timerAccumulated is divided by 1000 with integer division, so 2500 shows as
                    // 2s.
                    recordHintView?.text = "录制中…(${timerAccumulated / 1000}s)"
                }

                override fun onRecordFinished(filename: String, time: Long) {
                    // Finish and error share one path: clear the flag, reset the UI without
                    // notifying, then report the file once.
                    textView.setTag(TAG_STATE_RECORDING, false)

                    stopRecordSound(false)
                    onRecordStoppedOrFinished();
                }

                override fun onRecordError(filename: String, e: Exception) {
                    textView.setTag(TAG_STATE_RECORDING, false)

                    stopRecordSound(false)
                    onRecordStoppedOrFinished();
                }
            })

            helper.startRecord()
            // The helper is tagged only after startRecord returns.
            textView.setTag(TAG_RECORDER, helper)
        }
    }
}
