/*
 * Drives the record, score, playback and reset controls for a single current item, using the id
 * from getCurrentItemId as the token for every call into WordVoiceScoreHelperV2. setup must run
 * first: it stores the views, creates and initialises the scoring helper, registers its callback,
 * wires debounced clicks and then puts the views into their initial state. Taps start and stop
 * recording through the helper, and the helper reports progress back through callbacks that move
 * voiceState and scoreState, update the views and notify the VoiceStateCallback. Callback events
 * whose token does not match the current item id are ignored, so stale events never touch the
 * views.
 */
package com.bralatec.module_study.helper

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.widget.RingView
import com.bralatec.module_study.helper.voice.shengchi.WordVoiceScoreHelperV2

abstract class UserVoiceStateHelper {

    /**
     * Simply the activity stored by setup, so it stays null until setup runs, and
     * initActionViewStatus does nothing before then.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = activity

    /**
     * voiceState uses the values 11 to 13 and scoreState uses 140 to 142, so the two ranges never
     * overlap.
     */
    companion object {
        /**
         * 初始状态
         */
        const val STATE_RECORD_VOICE_INITIAL = 11

        /**
         * 录音中（或者打分中）
         */
        const val STATE_RECORDING_VOICE = 12

        /**
         * 录音之后和打分完毕之后状态
         */
        const val STATE_RECORD_FINISHED_AND_PLAY_INITIAL = 13

        /**
         * 播放录音
         */
        const val STATE_PLAYING_VOICE = 14


        /**
         * 打分状态
         */
        const val SCORE_STATE_SCORING = 140
        const val SCORE_STATE_SUCCESS = 141
        const val SCORE_STATE_FAILURE = 142
    }

    /**
     * Every one of these fields stays null until setup assigns it, which is why the methods below
     * use safe calls.
     */
    private var activity: AppCompatActivity? = null
    private var recordView: ActionViewRecordVoice? = null
    private var playView: ActionViewPlayRecordVoice? = null
    private var resetView: ActionViewResetVoice? = null
    private var scoreTextView: TextView? = null
    private var wordScoreHelper: WordVoiceScoreHelperV2? = null
    private var scoreFinishCallback: VoiceStateCallback? = null

    /**
     * -1 means no scoring is in progress or recorded; starting a recording, resetting and
     * cancelAll all set it back to -1.
     */
    private var scoreState = -1
    private var voiceState = STATE_RECORD_VOICE_INITIAL

    /**
     * Supplies the token for every helper call and for callback filtering; a null id makes most
     * actions here return without doing anything.
     */
    protected abstract fun getCurrentItemId(): String?

    fun setup(activity: AppCompatActivity,
              recordView: ActionViewRecordVoice,
              playView: ActionViewPlayRecordVoice,
              resetView: ActionViewResetVoice?,
              scoreTextView: TextView?,
              scoreFinishCallback: VoiceStateCallback?) {
        this.activity = activity
        this.scoreTextView = scoreTextView
        this.scoreFinishCallback = scoreFinishCallback
        this.recordView = recordView
        this.playView = playView
        this.resetView = resetView

        // A new helper is created on every setup call, and initEngine runs before the callback is
        // attached.
        wordScoreHelper = WordVoiceScoreHelperV2(activity.applicationContext)
        wordScoreHelper?.initEngine()

        // Each handler checks that the token equals the non-null current item id, so results from
        // an item the user has left are dropped.
        wordScoreHelper?.setCallback(object : WordVoiceScoreHelperV2.Callback{
            override fun onBeginOfSpeech(token: String?) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    recordView.recordImageView.setImageResource(R.mipmap.ic_ugc_begin_recording)
                    recordView.recordTextView.setText("点击结束")
                    recordView.recordingBackgroundView.visibility = View.VISIBLE

                    recordView.recordingHintView.setVisibility(View.VISIBLE)
                }
            }

            // Recording has ended and scoring starts: the record control is hidden (GONE), the
            // play control becomes enabled and visible, and the score text shows the scoring
            // placeholder.
            override fun onEndOfSpeechAndScoring(token: String?, isAutoEnd: Boolean) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {

                    //录音完成之后，暂不进行播放

                    voiceState = STATE_RECORD_FINISHED_AND_PLAY_INITIAL
                    scoreState = SCORE_STATE_SCORING

                    initRecordViewUiStatus(false)
                    scoreTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = "打分中…"
                    }

                    updatePlayViewStatus(recordSuccess = true, onlyVisibleOnSuccess = true)
                    // token!! cannot throw here, because token was just found equal to a non-null
                    // id; the same holds for the other handlers.
                    this@UserVoiceStateHelper.scoreFinishCallback?.onRecordAndScoring(token!!)
                }
            }

            override fun onReceiveScoreResult(token: String?, score: Int) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    scoreState = SCORE_STATE_SUCCESS

                    scoreTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = "${score}分"
                    }

                    resetView?.resetRootView?.visibility = View.VISIBLE
                    // When the helper is null, an empty path is passed to onRecordAndScoreFinished
                    // instead.
                    val outPut = wordScoreHelper?.getVoiceFilePath(token!!) ?: ""

                    this@UserVoiceStateHelper.scoreFinishCallback?.onRecordAndScoreFinished(token!!, score, outPut)
                }
            }

            // On an error the views return to their initial look, but the score text stays visible
            // with the failure message, and the listener receives onRecordOrScoreError.
            override fun onReceiveError(token: String?) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    voiceState = STATE_RECORD_VOICE_INITIAL
                    scoreState = SCORE_STATE_FAILURE

                    initResetViewStatus()
                    updatePlayViewStatus(recordSuccess = false, true)
                    initRecordViewUiStatus(true)

                    scoreTextView?.let {
                        it.visibility = View.VISIBLE
                        it.text = "评测失败"
                    }
                    this@UserVoiceStateHelper.scoreFinishCallback?.onRecordOrScoreError(token!!)
                }
            }

            override fun onPlayVoiceStart(token: String?) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    playView.playTextView.text = "停止"
                    // The ring starts at 0 and is then advanced by onPlayingVoice as playback
                    // progresses.
                    playView.playRingView?.setValueNow(0f)
                    playView.playImageView.setImageResource(R.mipmap.ic_ugc_begin_recording)
                }
            }

            // The play control is restored whether or not hasError is set.
            override fun onPlayVoiceEnd(token: String?, hasError: Boolean) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    updatePlayViewStatus(recordSuccess = true, true)
                }
            }

            override fun onPlayingVoice(token: String?, voiceDuration: Long, currentPosition: Long, percent: Float) {
                val currentItemId = getCurrentItemId()
                if (currentItemId != null && currentItemId == token) {
                    playView.playRingView?.apply {
                        // percent is mapped to degrees: 0.25 gives 90, and any value above 1 is
                        // clamped to 360.
                        this.setValue(360 * percent.coerceAtMost(1f))
                    }
                }
            }
        })

        // Uses one 300 ms debounce across the three roots; listOfNotNull drops the reset root when
        // no reset view was given.
        ClickUtils.applyGlobalDebouncing(listOfNotNull(recordView.recordRootView, playView.playRootView, resetView?.resetRootView).toTypedArray(), 300) {
            when(it){
                resetView?.resetRootView -> {
                    resetRecordStatus()
                }
                playView.playRootView -> {
                    //播放或者停止播放
                    togglePlayUserVoice()
                }
                recordView.recordRootView -> {
                    //开始录音或者停止录音
                    toggleRecordVoice()
                }
            }
        }

        // Runs last so that the views and the helper exist before the initial state is applied.
        initActionViewStatus()
    }

    fun setCallback(scoreFinishCallback : VoiceStateCallback?) {
        this.scoreFinishCallback = scoreFinishCallback
    }


    /**
     * The listener is cleared first, so events that arrive after this point still update the views
     * but no longer reach it.
     */
    fun destroy() {
        scoreFinishCallback = null
        wordScoreHelper?.destroy()
        wordScoreHelper?.stopPlayRecordVoice()
    }

    /**
     * Nothing in this class sets isEnabled back to true on the record root, and the init methods
     * only change its visibility.
     */
    fun freezeRecord() {
        recordView?.recordRootView?.isEnabled = false
    }

    /**
     * Resets both states, cancels any recording and playback, and clears the stored data for the
     * current item (or calls the no-argument reset when there is no id). With updateUi false the
     * views are left unchanged.
     */
    fun cancelAll(updateUi : Boolean = false) {
        voiceState = STATE_RECORD_VOICE_INITIAL
        scoreState = -1

        wordScoreHelper?.cancelRecording()
        wordScoreHelper?.stopPlayRecordVoice()

        val currentItemId = getCurrentItemId()
        if (currentItemId != null) {
            wordScoreHelper?.resetWordTokenAndVoicePath(currentItemId)
        } else {
            wordScoreHelper?.resetWordTokenAndVoicePath()
        }

        if (updateUi) {
            initResetViewStatus()
            updatePlayViewStatus(false, true)
            initRecordViewUiStatus(true)
            scoreTextView?.visibility = View.GONE
        }
    }

    /**
     * Asks for both permissions. On grant it only hides the explanation and does not start
     * recording, so the user has to tap again.
     */
    private fun requestRecordPermission() {
        PermissionUtils
            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    PermissionsExplainHelper.hideExplain()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    PermissionsExplainHelper.hideExplain()
                    // The toast appears only when at least one permission was refused.
                    if (permissionsDenied.isNotEmpty() || permissionsDeniedForever.isNotEmpty()) {
                        ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
                    }
                }
            })
            .explain { activity, denied, shouldRequest ->
                shouldRequest.start(true)
                PermissionsExplainHelper.showExplainDelayed(
                    activity.getString(
                        R.string.common_permission_explain_audio
                    )
                )
            }.request()
    }

    /**
     * When both permissions are already granted, this calls back into toggleRecordVoice with
     * checkPermission false, which is the only path that actually records.
     */
    private fun checkPermissionsAndRecord() {
        if (PermissionUtils.isGranted(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE
            )
        ) {
            toggleRecordVoice(false)
        } else {
            requestRecordPermission()
        }
    }

    //=================== 录音（或打分），播放录音，再次录音 ===============================================

    fun clearCurrentRecordData() {
        //清除当前题目录音
        val wordToken =  getCurrentItemId() ?: return
        // Clears only the helper's stored data for this item; voiceState, scoreState and the views
        // are left as they are.
        wordScoreHelper?.resetWordTokenAndVoicePath(wordToken)
    }

    /**
     * Used by the reset button. The stored data is cleared and any recording or playback is
     * stopped before the views are reset.
     */
    private fun resetRecordStatus() {
        val wordToken =  getCurrentItemId() ?: return

        //关闭后重新录制
        voiceState = STATE_RECORD_VOICE_INITIAL
        scoreState = -1

        //重置所有信息
        wordScoreHelper?.resetWordTokenAndVoicePath(wordToken)
        wordScoreHelper?.cancelRecording()
        wordScoreHelper?.stopPlayRecordVoice()

        initResetViewStatus()
        updatePlayViewStatus(recordSuccess = false, true)
        initRecordViewUiStatus(true)

        scoreTextView?.visibility = View.GONE

        // Reports isReset as true to the listener.
        scoreFinishCallback?.onInitializedOrReset(wordToken, true, true)
    }

    /**
     * Returns true only in STATE_RECORDING_VOICE. After onEndOfSpeechAndScoring, voiceState is
     * already the finished state while scoreState is still SCORING.
     */
    fun isInRecordingOrScoring() : Boolean {
        return voiceState == STATE_RECORDING_VOICE
    }

    /**
     * Both branches hand playback to the helper's toggle, and the UI is updated by
     * onPlayVoiceStart and onPlayVoiceEnd. Any other voiceState ignores the tap.
     */
    private fun togglePlayUserVoice() {
        var wordToken =  getCurrentItemId() ?: return

        when(voiceState) {
            STATE_RECORD_FINISHED_AND_PLAY_INITIAL -> {
                wordScoreHelper?.togglePlayRecordVoice(wordToken)
            }
            STATE_PLAYING_VOICE -> {
                wordScoreHelper?.togglePlayRecordVoice(wordToken)
            }
        }
    }

    /**
     * A tap arrives here with checkPermission true and comes back with false after the permission
     * check. From the initial state it starts recording; while recording it asks the helper to
     * finish, and the outcome comes back through the callbacks.
     */
    private fun toggleRecordVoice(checkPermission : Boolean = true) {
        if (checkPermission) {
            checkPermissionsAndRecord()
        } else {
            val wordToken =  getCurrentItemId() ?: return
            when(voiceState) {
                STATE_RECORD_VOICE_INITIAL -> {
                    //开始录音
                    voiceState = STATE_RECORDING_VOICE
                    scoreState = -1

                    scoreFinishCallback?.onStartRecord(wordToken)
                    scoreTextView?.visibility = View.GONE
                    recordView?.apply {
                        this.recordImageView.setImageResource(R.mipmap.ic_ugc_begin_recording)
                        this.recordTextView.setText("点击结束")
                        this.recordingBackgroundView.visibility = View.VISIBLE
                    }
                    // The recording views are set before start is called, and onBeginOfSpeech
                    // later also shows the hint view.
                    wordScoreHelper?.start(wordToken)
                }
                STATE_RECORDING_VOICE -> {
                    wordScoreHelper?.finishRecording()
                }
            }
        }
    }

    /**
     * Restores the scored look of an item that was already tested. A non-empty lastScore is parsed
     * ("85" gives 85, "abc" gives null); otherwise the helper's stored score is used. A null score
     * shows the failure text, and the value is returned.
     */
    fun initActionViewStatusForTested(lastScore : String?) : Int? {
        val wordToken =  getCurrentItemId() ?: return null

        voiceState = STATE_RECORD_FINISHED_AND_PLAY_INITIAL
        initRecordViewUiStatus(false)

        val voiceScoreValue =
            if (!TextUtils.isEmpty(lastScore)) {
                lastScore?.toIntOrNull()
            } else {
                wordScoreHelper?.getVoiceScore(wordToken)
            }

        scoreTextView?.visibility = View.VISIBLE

        if (voiceScoreValue != null) {
            scoreTextView?.text = "${voiceScoreValue}分"
        } else {
            scoreTextView?.text = "评测失败"
        }
        updatePlayViewStatus(recordSuccess = true, true)
        resetView?.resetRootView?.visibility = View.VISIBLE

        scoreFinishCallback?.onRestoreFromScoreFinished(wordToken, voiceScoreValue)

        return voiceScoreValue
    }

    /**
     * Puts the item into the initial recording state. It does nothing before setup or when there
     * is no current id.
     */
    fun initActionViewStatus(hasScore : Boolean = false, lastScore : String? = null) {
        LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] getLifecycleOwner=${lifecycleOwner}")
        if (lifecycleOwner != null) {
            val wordToken =  getCurrentItemId() ?: return

            voiceState = STATE_RECORD_VOICE_INITIAL

            initResetViewStatus()
            initPlayViewStatus()
            initRecordViewUiStatus(true)

            if (hasScore && !TextUtils.isEmpty(lastScore)) {
                scoreTextView?.let {
                    it.visibility = View.VISIBLE
                    // Shows lastScore as given, without the score suffix that the other score
                    // displays add.
                    it.text = lastScore
                }
            } else {
                scoreTextView?.visibility = View.GONE
            }
            scoreFinishCallback?.onInitializedOrReset(wordToken, false, hasScore)
        }
    }

    private fun initPlayViewStatus() {
        // With onlyVisibleOnSuccess at its default of true, this hides the play control.
        updatePlayViewStatus(recordSuccess =  false)
    }

    private fun initResetViewStatus() {
        // INVISIBLE keeps the reset button's layout space, unlike the GONE used elsewhere.
        resetView?.resetRootView?.visibility = View.INVISIBLE
    }

    /**
     * When recordSuccess is true, the play control is enabled and visible at full alpha with a
     * full ring; otherwise it is dimmed to alpha 100, disabled and reset to an empty ring. Every
     * caller passes true for onlyVisibleOnSuccess, so the failed case hides it.
     */
    private fun updatePlayViewStatus(recordSuccess: Boolean, onlyVisibleOnSuccess : Boolean = true) {
        playView?.apply {
            // Resetting the icon here undoes the stop icon that onPlayVoiceStart set.
            playImageView.setImageResource(R.mipmap.ic_ugc_begin_record)
            if (recordSuccess) {
                playTextView.setText("播放")
                playImageView.imageAlpha = 255
                playRingView?.setValueNow(360f)
                playRootView.isEnabled = true
                playRootView.visibility = View.VISIBLE
            } else {
                this.playImageView.imageAlpha = 100
                this.playRingView?.setValueNow(0f)
                this.playRootView.isEnabled = false
                if (onlyVisibleOnSuccess) {
                    this.playRootView.visibility = View.GONE
                } else {
                    this.playRootView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Clears the hint and background and restores the idle text and icon. The flag decides whether
     * the record root is VISIBLE or GONE.
     */
    private fun initRecordViewUiStatus(makeRecordViewVisible: Boolean) {
        recordView?.apply {
            this.recordingHintView.visibility = View.GONE
            this.recordingBackgroundView.visibility = View.GONE
            this.recordTextView.setText("点击录音")
            this.recordImageView.setImageResource(R.mipmap.ic_voice_action_record)
            this.recordRootView.visibility = if (makeRecordViewVisible) View.VISIBLE else View.GONE
        }
    }
    //=================== 录音（或打分），播放录音，再次录音 ===============================================

    class ActionViewRecordVoice (
        val recordRootView: View ,
        val recordTextView: TextView ,
        val recordImageView: ImageView,
        val recordingHintView: View,
        val recordingBackgroundView : View,
    )

    /**
     * Holds the play control's views; the ring view is optional and is always reached through safe
     * calls.
     */
    class ActionViewPlayRecordVoice (
        rootView: View ,
        textView: TextView,
        imageView: ImageView,
        ringView: RingView?,
    ) {
        val playRootView: View = rootView
        val playTextView: TextView = textView
        val playImageView: ImageView = imageView
        val playRingView: RingView? = ringView
    }

    /**
     * Of these views, only resetRootView is used by this class.
     */
    class ActionViewResetVoice (
        val resetRootView: View,
        val resetTextView: TextView,
        val resetImageView: ImageView,
    )

    /**
     * Receives the state changes. Each word argument is the current item id that was used as the
     * token.
     */
    abstract class VoiceStateCallback {
        /**
         * 当点击开始录音时回调
         */
        abstract fun onStartRecord(word: String)

        /**
         * 当录音结束、开始打分时
         */
        abstract fun onRecordAndScoring(word: String)

        /**
         * 当录制结束，并且打分完毕回调
         */
        abstract fun onRecordAndScoreFinished(word: String, score : Int, filePath: String?)

        /**
         * 重置，或者初始化时
         * 注意：这里进行二次录音时不会回调！
         */
        abstract fun onInitializedOrReset(word: String, isReset : Boolean, hasScore: Boolean)

        /**
         * 恢复已打分状态时回调
         */
        abstract fun onRestoreFromScoreFinished(word: String, lastScore : Int?)

        /**
         * 当打分、录音出错时回调
         */
        abstract fun onRecordOrScoreError(word: String)
    }
}
