/*
 * Drives a bottom action bar where the user records, replays and sends a voice take for the
 * current line, or plays that line's original audio. initView stores the views, routes debounced
 * clicks to the handlers, can park the bar off screen by its own height, and wires a
 * CommonRecordUiHelper whose callbacks refresh the play and send views. Subclasses supply the
 * current item, line and related-message ids plus the original-audio hooks. Every async result is
 * compared with those ids before it touches the UI, so results for a line that is no longer
 * current are dropped. Before starting, recording, replaying the take and playing the original
 * each stop the other two.
 */
package com.bralatec.lib_common.utils

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.PermissionsExplainHelper

abstract class CommonLinesInteractionHelper {
    private var mActivity: Activity? = null
    private var mContainer: ActionContainer? = null
    private var mRecordView: ActionViewRecordVoice? = null
    private var mPlayRecordView: ActionViewPlayRecordVoice? = null
    private var mPlayOriginalView: ActionViewPlayOriginalVoice? = null
    private var mSendVoiceView: ActionViewSendVoice? = null
    /**
     * Stays null until initView runs, so stop, play and toggle calls made before that change no
     * recording state.
     */
    private var mRecordUiHelper: CommonRecordUiHelper? = null

    protected abstract val lifecycleOwner: LifecycleOwner?
    protected abstract fun isRecordVoiceRelatedMessageId(): Boolean
    protected abstract val currentItemId: String?
    protected abstract val currentItemVideoId: String?
    protected abstract val currentRelatedMessageId: String?
    protected abstract val currentLineId: String?

    protected abstract fun requestPlayOriginal(continuePlay: Boolean)
    protected abstract fun requestPausePlayOriginal(nextMayAutoResume: Boolean = false)
    protected abstract fun onSendVideoLineClick()
    protected abstract fun onSendVideoRecordVoiceClick(voicePath: String, durationMs: Int)

    fun initView(
        activity: Activity,
        container: ActionContainer,
        recordView: ActionViewRecordVoice,
        playRecordView: ActionViewPlayRecordVoice,
        playOriginalView: ActionViewPlayOriginalVoice,
        sendVoiceView: ActionViewSendVoice?,
        initializeBottomBarPosition: Boolean = true
    ) {
        mActivity = activity
        mContainer = container
        mRecordView = recordView
        mPlayRecordView = playRecordView
        mPlayOriginalView = playOriginalView
        mSendVoiceView = sendVoiceView

        // Collects every root that gets the click handler; the close, send-line and send-voice
        // views are added only when they exist.
        val views = mutableListOf<View>().apply {
            add(container.rootView)
            add(recordView.rootView)
            add(playRecordView.rootView)
            add(playOriginalView.rootView)
            container.closeView?.let {
                add(it)
            }
            container.sendLineView?.let {
                add(it)
            }
            sendVoiceView?.let {
                add(it.rootView)
            }
        }

        // A click on any of these views within 500 ms of an accepted click is dropped. In the when
        // below, the first branch whose value equals the clicked view wins.
        ClickUtils.applyGlobalDebouncing(views.toTypedArray(), 500L) { view ->
            when (view) {
                // Registering the bar root makes its background clickable, so it takes those taps;
                // this branch does nothing with them.
                container.rootView -> {
                    // NOOP
                }
                container.sendLineView -> {
                    onSendVideoLineClick()
                }
                // Matches only when sendVoiceView exists, because the branch value is null
                // otherwise. The path and duration come from what
                // updatePlayAndSendRecordViewStatus saved on the view, and nothing is sent when no
                // info is stored.
                sendVoiceView?.rootView -> {
                    val recordInfo = CommonVoicePlayerHelper.getVoiceRecordInfo(sendVoiceView!!)
                    if (recordInfo != null) {
                        onSendVideoRecordVoiceClick(recordInfo.first, recordInfo.second)
                    }
                }
                container.closeView -> {
                    hideBottomActionBar()
                }
                playOriginalView.rootView -> {
                    playOriginalVoice()
                }
                playRecordView.rootView -> {
                    playUserVoice()
                }
                recordView.rootView -> {
                    toggleRecordVoice()
                }
            }
        }

        if (initializeBottomBarPosition) {
            // Keep the bar hidden until its height is known, then move it below the screen edge
            container.rootView.visibility = View.INVISIBLE

            // Shifts the bar down by its own height and adds the same bottom padding. For example,
            // a 120 px bar gets translationY 120 and 120 px of bottom padding, which places it
            // just off screen until showBottomActionBar animates it to 0.
            fun initPosition() {
                val height = container.rootView.height
                container.rootView.translationY = height.toFloat()
                container.rootView.visibility = View.VISIBLE
                container.rootView.setPadding(0, 0, 0, height)
            }

            // The height is only valid once the view has been laid out with no layout still
            // pending; otherwise placement waits for the next layout pass.
            if (ViewCompat.isLaidOut(container.rootView) && container.rootView.isLayoutRequested.not()) {
                initPosition()
            } else {
                container.rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so placement runs once even though
                        // the padding change and later layouts fire this callback again.
                        v?.removeOnLayoutChangeListener(this)
                        initPosition()
                    }
                })
            }
        }

        mRecordUiHelper = CommonRecordUiHelper().apply {
            setup(
                recordView.textHintView,
                recordView.textView,
                recordView.imageView,
                recordView.ringView
            )

            // Recording events can arrive after the user has moved to another line, so the ids are
            // compared with the current ones first. For related-message recordings, messageId must
            // be non-null, or the !! throws.
            setRecordCallback(object : CommonRecordUiHelper.RecordCallback {
                override fun onRecordFinished(
                    itemId: String,
                    lineId: String,
                    messageId: String?,
                    isRelatedMessage: Boolean,
                    filename: String,
                    duration: Int
                ) {
                    if (isRelatedMessage) {
                        if (checkMessageLineMatches(messageId!!)) {
                            updatePlayAndSendRecordViewStatus(filename, duration)
                        }
                    } else if (checkVideoLineMatches(itemId, lineId)) {
                        updatePlayAndSendRecordViewStatus(filename, duration)
                    }
                }

                override fun onRecordFileDeleted(
                    itemId: String,
                    lineId: String,
                    messageId: String?,
                    isRelatedMessage: Boolean
                ) {
                    // A deleted take puts the play and send views back to their empty, disabled
                    // state.
                    if (isRelatedMessage) {
                        if (checkMessageLineMatches(messageId!!)) {
                            updatePlayAndSendRecordViewInitialStatus()
                        }
                    } else if (checkVideoLineMatches(itemId, lineId)) {
                        updatePlayAndSendRecordViewInitialStatus()
                    }
                }

            })
        }

        initActionViewStatus()
    }

    /**
     * Resets the record UI, then loads any stored take for the current line through the
     * lifecycle-bound lookup. It returns early with no lifecycle owner. In message mode it also
     * needs the item, line and message ids to be non-null.
     */
    private fun initActionViewStatus() {
        LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] getLifecycleOwner=${lifecycleOwner}")
        if (lifecycleOwner == null) {
            return
        }

        if (isRecordVoiceRelatedMessageId()) {
            val itemId = currentItemId

            val messageId = currentRelatedMessageId

            val lineId = currentLineId

            LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] messageId=${messageId}")
            LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] lineId=${lineId}")
            if (itemId == null || lineId == null || messageId == null) {
                return
            }

            updateRecordViewInitialStatus()

            // The result's first element is the message id it belongs to. A null path becomes "",
            // which leaves play and send disabled.
            mRecordUiHelper?.getMessageLineRecordInfo(
                messageId,
                lifecycleOwner!!,
            ) { recordInfo ->
                if (checkMessageLineMatches(recordInfo.first)) {
                    val path = recordInfo.third
                    val duration = recordInfo.forth
                    LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] path=${path}")
                    LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] duration=${duration}")

                    updatePlayAndSendRecordViewStatus(path ?: "", duration)
                }
            }
        } else {
            val itemId = currentItemId

            val lineId = currentLineId

            LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] playingItem=${itemId}")
            LogUtils.d("VoicePlayerHelper", "[initActionViewStatus] lineId=${lineId}")
            if (itemId != null && lineId != null) {

                updateRecordViewInitialStatus()

                mRecordUiHelper?.getVideoLineRecordInfo(
                    itemId,
                    lineId,
                    lifecycleOwner!!
                ) { recordInfo ->
                    if (checkVideoLineMatches(recordInfo.first, recordInfo.second)) {
                        val path = recordInfo.third
                        val duration = recordInfo.forth
                        updatePlayAndSendRecordViewStatus(path ?: "", duration)
                    }
                }
            }
        }
    }

    fun stopRecordAndPlayUserVoice() {
        stopRecordUserVoice()
        stopPlayUserVoice()
    }

    /**
     * stopNotifier normally runs through the record helper. When there is no helper it runs
     * directly, so the caller's follow-up, such as starting playback, still happens.
     */
    private fun stopRecordUserVoice(notify: Boolean = true, stopNotifier: Runnable? = null) {
        mRecordUiHelper?.stopRecordSound(notify, stopNotifier)
        updateRecordViewInitialStatus()

        if (mRecordUiHelper == null) {
            stopNotifier?.run()
        }
    }

    /**
     * With forceInitUi the play and send views are cleared at once. Otherwise the stored take is
     * read again, so after playback stops the views show the saved recording.
     */
    private fun stopPlayUserVoice(forceInitUi: Boolean = false) {
        mPlayRecordView?.let {
            CommonVoicePlayerHelper.stopVoice(it)
        }
        if (forceInitUi) {
            updatePlayAndSendRecordViewInitialStatus()
        } else {
            updatePlayRecordViewStatusAsync()
        }
    }

    /**
     * Returns silently when the item id, line id or lifecycle owner is missing. This check holds
     * even in message mode, which also needs a message id.
     */
    private fun updatePlayRecordViewStatusAsync() {
        val itemId = currentItemId ?: return
        val lineId = currentLineId ?: return

        lifecycleOwner ?: return

        if (isRecordVoiceRelatedMessageId()) {
            val messageId = currentRelatedMessageId ?: return
            mRecordUiHelper?.getMessageLineRecordInfo(
                messageId,
                lifecycleOwner!!,
            ) { recordInfo ->
                if (checkMessageLineMatches(recordInfo.first)) {
                    val path = recordInfo.third
                    val duration = recordInfo.forth
                    updatePlayAndSendRecordViewStatus(path ?: "", duration)
                }
            }
        } else {
            mRecordUiHelper?.getVideoLineRecordInfo(itemId, lineId, lifecycleOwner!!) { recordInfo ->
                if (checkVideoLineMatches(recordInfo.first, recordInfo.second)) {
                    val path = recordInfo.third
                    val duration = recordInfo.forth
                    updatePlayAndSendRecordViewStatus(path ?: "", duration)
                }
            }
        }
    }

    /**
     * With no current related message, every result counts as stale and is ignored.
     */
    private fun checkMessageLineMatches(messageId: String): Boolean {
        val currentMessageId = currentRelatedMessageId ?: return false
        return currentMessageId == messageId
    }

    /**
     * Both the item id and the line id must match; a null current value rejects the result.
     */
    private fun checkVideoLineMatches(itemId: String, lineId: String): Boolean {
        val currentItemId = currentItemId ?: return false
        val currentLineId = currentLineId ?: return false

        return itemId == currentItemId && lineId == currentLineId
    }

    private fun updateRecordViewInitialStatus() {
        mRecordUiHelper?.initUiStatus()
    }

    private fun updatePlayAndSendRecordViewInitialStatus() {
        updatePlayAndSendRecordViewStatus("", -1)
    }

    /**
     * A take counts only with a non-empty path and a positive duration. ("", -1) from the initial
     * status disables play and send, and so does a real path with duration 0. The info is saved on
     * both views either way, replacing the previous take.
     */
    private fun updatePlayAndSendRecordViewStatus(realFullPath: String, recordDurationMs: Int) {
        val hasRecordVoice = realFullPath.isNotEmpty() && recordDurationMs > 0

        mSendVoiceView?.let { view ->
            CommonVoicePlayerHelper.saveVoiceRecordInfo(view, realFullPath, recordDurationMs)

            if (hasRecordVoice) {
                view.sendVoiceTextView.alpha = 1f
                view.rootView.isEnabled = true
            } else {
                view.sendVoiceTextView.alpha = 0.7f
                view.rootView.isEnabled = false
            }
        }

        // Text and icon are reset on every update. An available take shows a full ring (360) and
        // an opaque icon (255); otherwise the ring is empty (0) and the icon is dimmed (100).
        mPlayRecordView?.let { view ->
            CommonVoicePlayerHelper.saveVoicePlayInfo(view, realFullPath, recordDurationMs)
            view.textView.text = "播放录音"
            view.imageView.setImageResource(R.mipmap.ic_ugc_begin_record)

            if (hasRecordVoice) {
                view.imageView.imageAlpha = 255
                view.ringView.setValueNow(360f)
                view.rootView.isEnabled = true
            } else {
                view.imageView.imageAlpha = 100
                view.ringView.setValueNow(0f)
                view.rootView.isEnabled = false
            }
        }
    }

    /**
     * Animates only when the bar sits below its rest position of 0, so calling it while shown
     * starts no animation.
     */
    fun showBottomActionBar() {
        mContainer?.rootView?.let {
            if (it.translationY > ConvertUtils.dp2px(0f).toFloat()) {
                it.animate()
                    .translationY(ConvertUtils.dp2px(0f).toFloat())
                    .start()
            }
        }
    }

    /**
     * Slides the bar down by its current height; it stays visible and only moves out of view.
     */
    fun hideBottomActionBar() {
        mContainer?.rootView?.let {
            it.animate()
                .translationY(it.height.toFloat())
                .start()
        }
    }

    /**
     * Does nothing without item and line ids or saved play info. The original is paused, and
     * playOrStopVoice runs inside the stop notifier, so playback of the take begins only after
     * recording has been stopped.
     */
    fun playUserVoice(continuePlay: Boolean = false) {
        mPlayRecordView?.let { view ->
            val itemId = currentItemId ?: return
            val lineId = currentLineId ?: return
            val playInfo = CommonVoicePlayerHelper.getVoicePlayInfo(view) ?: return
            requestPausePlayOriginal()

            stopRecordUserVoice(true) {
                CommonVoicePlayerHelper.playOrStopVoice(
                    playInfo.first,
                    playInfo.second,
                    view
                )
            }
        }
    }

    /**
     * Stops replay of the take, which refreshes the views from storage, and any recording, then
     * hands playback of the original to the subclass.
     */
    fun playOriginalVoice(continuePlay: Boolean = false) {
        stopPlayUserVoice()
        stopRecordUserVoice(true)

        requestPlayOriginal(continuePlay)
    }

    /**
     * When the permission is already granted, this calls back with checkPermission false, so the
     * check is not repeated.
     */
    private fun checkPermissionsAndRecord() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            toggleRecordVoice(false)
        } else {
            requestRecordPermission()
        }
    }

    /**
     * The explain step starts the system request at once and shows the explanation text. Both the
     * granted and the denied outcome hide that text, and a toast is shown on any denial.
     */
    private fun requestRecordPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).callback(object :
            PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                PermissionsExplainHelper.hideExplain()
            }

            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                PermissionsExplainHelper.hideExplain()
                if (!permissionsDenied.isNullOrEmpty() || !permissionsDeniedForever.isNullOrEmpty()) {
                    ToastUtil.showCenter("您未授予录音权限，请在设置页面手动开启")
                }
            }
        }).explain { activity, permissionsDenied, shouldRequest ->
            shouldRequest.start(true)
            val explain = activity.getString(R.string.common_permission_explain_audio)
            PermissionsExplainHelper.showExplainDelayed(explain)
        }.request()
    }

    /**
     * By default the call only routes through the permission check. With checkPermission false it
     * needs item and line ids, pauses the original, and clears the play and send views. It then
     * toggles recording, keyed by message id or by line as isRecordVoiceRelatedMessageId says.
     */
    fun toggleRecordVoice(
        checkPermission: Boolean = true
    ) {
        if (checkPermission) {
            checkPermissionsAndRecord()
            return
        }

        val itemId = currentItemId ?: return
        val lineId = currentLineId ?: return

        requestPausePlayOriginal()

        stopPlayUserVoice(true)

        val messageId = currentRelatedMessageId
        val recordForMessageLine = isRecordVoiceRelatedMessageId()
        mRecordUiHelper?.toggleRecordSound(
            itemId,
            lineId,
            messageId,
            recordForMessageLine
        )
    }
}
