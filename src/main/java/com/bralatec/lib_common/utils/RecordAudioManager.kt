/*
 * Records microphone audio to a file with MediaRecorder. A caller runs prepareAudio to start
 * recording, may poll getVoiceLevel while recording, and calls stop to free the recorder.
 * deleteFile can then remove the output. currentFilePath survives across prepareAudio calls until
 * deleteFile clears it.
 */
package com.bralatec.lib_common.utils

import android.media.MediaRecorder
import android.util.Log
import com.bralatec.lib_base.util.ToastUtil
import java.io.File
import java.util.UUID

/**
 * MediaRecorder实现录音
 */
class RecordAudioManager(private val dirString: String, private val filename: String?
) {

    private var recorder: MediaRecorder?= null
    /**
     * used to state
     */
    private var isPrepared: Boolean = false

    var currentFilePath: String?= null
        private set
    private var listener: AudioStageListener?= null

    /**
     * 准备录音
     */
    fun prepareAudio(): Boolean{
        try {
            isPrepared = false

            // A path set earlier, including one set through getInstance(fullPath), is reused as
            // is. Only an empty path makes the code create the directory and name a new file.
            if (currentFilePath.isNullOrEmpty()) {
                val dir = File(dirString)
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val fileName = generalFileName()
                val file = File(dir, fileName)
                currentFilePath = file.absolutePath
            }

            recorder = MediaRecorder()
            // 输出文件
            recorder!!.setOutputFile(currentFilePath)

            //指定音频来源（麦克风）
            recorder!!.setAudioSamplingRate(8000)
            recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            //指定音频输出格式
            recorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            //指定音频编码方式
            recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

            //调用prepare 准备录音
            recorder!!.prepare()

            //开始
            recorder!!.start()
            //准备结束
            isPrepared = true
            //准备成功监听
            listener?.onWellPrepared()

            return true
        } catch (err: Exception) {
            err.printStackTrace()
            ToastUtil.showCenter("录音失败")
            listener?.onEncounterError(err)
        }

        return false
    }

    /**
     * 随机生成文件名
     */
    private fun generalFileName(): String {
        return if(!filename.isNullOrEmpty()) {
            filename
        } else {
            UUID.randomUUID().toString() + ".aac"
        }
    }

    /**
     * 获取音量等级
     */
    fun getVoiceLevel(maxLevel: Int): Int{
        if(isPrepared){
            try{
                //最大振幅为32768
                return maxLevel * recorder!!.maxAmplitude / 32768 + 1
            }catch (error: Exception){}
        }
        return 1
    }


    /**
     * 录音资源释放
     */
    fun stop() {
        if(recorder == null) return

        try {
            recorder?.setOnErrorListener(null)
            recorder?.setOnInfoListener(null)
            recorder?.setPreviewDisplay(null)

            // stop throws when no audio was received, for example right after start. It has its
            // own try so that reset and release still run.
            try {
                recorder?.stop()
            } catch (err: Exception) {
                Log.i("Exception","stop error ${Log.getStackTraceString(err)}")
            }
            recorder?.reset()
            recorder?.release()
        } catch (err: Exception) {
            Log.i("Exception","stop error ${Log.getStackTraceString(err)}")
        }

        recorder = null
    }

    /**
     * 删除文件
     */
    fun deleteFile(){
        try{
            if(currentFilePath != null){
                val file = File(currentFilePath)
                file.delete()
                // Clearing the path makes the next prepareAudio generate a fresh file instead of
                // reusing the deleted path.
                currentFilePath = null
            }
        }catch (err: Exception){}
    }

    interface AudioStageListener{
        fun onWellPrepared()
        fun onEncounterError(error: Exception)
    }

    fun setOnAudioStageListener(listener: AudioStageListener?) {
        this.listener = listener
    }


    companion object{
        /**
         * The empty dir and name are never read, because the preset path makes prepareAudio skip
         * naming a file.
         */
        fun getInstance(fullPath: String): RecordAudioManager {
            val audioManager = RecordAudioManager("", "")
            audioManager.currentFilePath = fullPath
            return audioManager
        }

        fun getInstance(dir: String, filename: String?): RecordAudioManager {
            return RecordAudioManager(dir, filename)
        }
    }
}
