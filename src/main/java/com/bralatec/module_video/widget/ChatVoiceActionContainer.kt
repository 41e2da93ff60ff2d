/*
 * Drives the voice actions for one chat line: play the original, record, play the recording and
 * send. updateRelatedVideoLine stores the film, message id and line. onShown and onUpdated then
 * call start, which needs all three to be set. start stops the previous helper, wraps the child
 * views into action objects, and binds a new helper to the hosting activity. The helper reads ids
 * from the stored fields and turns play, pause and send requests into calls on the registered
 * callbacks. onHidden stops voice work and drops every callback.
 */
package com.bralatec.module_video.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.ruffian.library.widget.RConstraintLayout
import com.bralatec.lib_base.bean.media.PlayingFilmInterface
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity
import com.bralatec.lib_base.util.scanForActivity
import com.bralatec.lib_common.common.channel.FilmRoomChannel.ChatVoiceActionContainerInterface
import com.bralatec.lib_common.common.channel.FilmRoomChannel.ChatVoiceActionContainerInterface.ChatVoiceActionContainerCallback
import com.bralatec.lib_common.utils.ActionContainer
import com.bralatec.lib_common.utils.ActionViewPlayOriginalVoice
import com.bralatec.lib_common.utils.ActionViewPlayRecordVoice
import com.bralatec.lib_common.utils.ActionViewRecordVoice
import com.bralatec.lib_common.utils.ActionViewSendVoice
import com.bralatec.lib_common.utils.CommonLinesInteractionHelper
import com.bralatec.lib_common.utils.LifeCycleUtils
import com.bralatec.lib_common.widget.RingView
import com.bralatec.module_video.R

/**
 * 语音(对话)操作容器
 */
class ChatVoiceActionContainer : RConstraintLayout, ChatVoiceActionContainerInterface {

    /**
     * Helper from the last start that found an activity; null until then, and replaced on each
     * later start.
     */
    private var chatLinesInteractionHelper: ChatLinesInteractionHelper? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * mutableSetOf keeps insertion order, so callbacks are asked in the order they were added, and
     * each is held once.
     */
    private val callbacks: MutableSet<ChatVoiceActionContainerCallback> = mutableSetOf()
    override fun addCallback(callback: ChatVoiceActionContainerCallback?) {
        if (callback != null) {
            callbacks.add(callback)
        }
    }

    override fun removeCallback(callback: ChatVoiceActionContainerCallback?) {
        if (callback != null) {
            callbacks.remove(callback)
        }
    }

    private var videoLine: VideoSubtitleEntity? = null
    private var film: PlayingFilmInterface? = null
    private var messageId: String? = null

    /**
     * Only stores the values; nothing is rebuilt until onShown or onUpdated calls start.
     */
    override fun updateRelatedVideoLine(
        film: PlayingFilmInterface?,
        messageId: String?,
        line: VideoSubtitleEntity?
    ) {
        this.messageId = messageId
        this.film = film
        this.videoLine = line
    }

    /**
     * As an inner class it reads the container's fields at each access, so later updates are seen
     * without rebuilding the helper.
     */
    private inner class ChatLinesInteractionHelper : CommonLinesInteractionHelper() {
        override val lifecycleOwner: LifecycleOwner? get() {
            return LifeCycleUtils.getLifecycleOwner(this@ChatVoiceActionContainer, true)
        }

        override val currentRelatedMessageId: String? get() {
            return messageId
        }

        override val currentItemId: String? get() {
            return if (film != null) {
                film!!.id()
            } else {
                null
            }
        }

        /**
         * The line id is the line's uniqueTimeString, or null when no line is set.
         */
        override val currentLineId: String? get() {
            return if (videoLine != null) {
                videoLine!!.uniqueTimeString()
            } else {
                null
            }
        }

        /**
         * Callbacks are tried in order until one returns true, so at most one of them handles the
         * pause.
         */
        override fun requestPausePlayOriginal(nextMayAutoResume: Boolean) {
            for (callback in callbacks) {
                if (callback.onRequestToPausePlayVideo()) {
                    break
                }
            }
        }

        override fun requestPlayOriginal(continuePlay: Boolean) {
            // Without both a line and a film, no callback is asked to play.
            val line = videoLine ?: return
            val film = film ?: return

            for (callback in callbacks) {
                if (callback.onRequestPlayVideo(film, line)) {
                    break
                }
            }
        }

        /**
         * The current line is passed even when it is null; each callback decides what to do with
         * it.
         */
        override fun onSendVideoLineClick() {
            for (callback in callbacks) {
                if (callback.onSendLineClick(videoLine)) {
                    break
                }
            }
        }

        override fun onSendVideoRecordVoiceClick(voicePath: String, durationMs: Int) {
            for (callback in callbacks) {
                if (callback.onSendRecordVoiceClick(videoLine, voicePath, durationMs)) {
                    break
                }
            }
        }

        override val currentItemVideoId: String?
        get() = null

        override fun isRecordVoiceRelatedMessageId(): Boolean
            = true
    }

    private fun start() {
        // If onShown runs before updateRelatedVideoLine has set all three values, nothing happens.
        if (film == null || videoLine == null || messageId == null) {
            return
        }

        // The old helper is stopped before new action views take over the same child views, so its
        // recording or playback does not keep running.
        chatLinesInteractionHelper?.stopRecordAndPlayUserVoice()

        val container : ActionContainer = ActionContainer(
            this,
            null, null
        )

        val voicePlayOriginal: ActionViewPlayOriginalVoice = ActionViewPlayOriginalVoice(
            findViewById<View>(R.id.layout_action_play_original),
            findViewById<TextView>(
                R.id.tv_action_play_original
            ),
            findViewById<ImageView>(R.id.iv_action_play_original)
        )

        val voiceRecord: ActionViewRecordVoice =  ActionViewRecordVoice(
            findViewById<View>(
                R.id.layout_action_record
            ), findViewById<TextView>(R.id.tv_action_record),
            findViewById<ImageView>(R.id.iv_action_record),
            findViewById<TextView>(R.id.tv_recording_hint),
            findViewById<View>(R.id.view_action_record_ring)
        )

        val voicePlayRecord: ActionViewPlayRecordVoice =  ActionViewPlayRecordVoice(
            findViewById<View>(R.id.layout_action_play_record),
            findViewById<TextView>(R.id.tv_action_play_record),
            findViewById<ImageView>(R.id.iv_action_play_record),
            findViewById<RingView>(R.id.view_action_play_record_ring)
        )

        // the send text view serves as both root and label
        val sendVoiceTextView = findViewById<TextView>(R.id.tv_action_send_voice)
        val voiceSend: ActionViewSendVoice =  ActionViewSendVoice(
            sendVoiceTextView,
            sendVoiceTextView
        )

        // With no activity, no new helper is made and the old one stays referenced, already
        // stopped.
        val activity : Activity? = this.scanForActivity()
        if (activity != null) {
            val chatLinesInteractionHelper = ChatLinesInteractionHelper()
            chatLinesInteractionHelper.initView(
                activity, container, voiceRecord, voicePlayRecord,
                voicePlayOriginal,
                voiceSend, false
            )

            // Playback of the original line starts as soon as the helper is wired, and the helper
            // is kept only after that.
            chatLinesInteractionHelper.playOriginalVoice(true)
            this.chatLinesInteractionHelper = chatLinesInteractionHelper
        }
    }

    override fun onShown() {
        start()
    }

    override fun onUpdated() {
        start()
    }

    override fun onHidden() {
        chatLinesInteractionHelper?.stopRecordAndPlayUserVoice()
        // Callbacks are dropped on hide, so callers must add them again before the next show for
        // requests to reach anyone.
        callbacks.clear()
    }
}
