/*
 * Shows one video subtitle line as a chat message: the English line with clickable words, the
 * Chinese line, a timestamp and a favourite star. The line entity is parsed from the message once
 * and then cached in messageObject, so every handler reads the same entity. Bubble, sync, star and
 * word clicks go out through ChatClickManager.sendListItemClickEvent with codes 101 to 104, each
 * carrying the message paired with the line or the clicked word. The favourite state arrives later
 * through VideoLineFavHelper callbacks: the row registers in onSetupView and again on reattach,
 * and unregisters on detach.
 */
package com.hyphenate.easeim.section.chat.row

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeim.R
import com.hyphenate.easeim.section.chat.delegates.ChatVoiceLineAdapterDelegate
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity
import com.bralatec.lib_common.helper.ChatClickManager
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_common.utils.VideoLineFavHelper
import com.bralatec.lib_common.widget.WordTextView

import java.util.Locale

class ChatRowVoiceLine : EaseChatRow, View.OnClickListener, VideoLineFavHelper.Callback,
    WordTextView.OnClickWordListener {

    /**
     * Set only by onDetachedFromWindow, so onAttachedToWindow registers again only after a real
     * detach; the first registration comes from onSetupView.
     */
    private var detached = false

    private var lineViewEn: WordTextView? = null
    private var lineViewCn: TextView? = null
    private var videoLineTimeView: TextView? = null
    private var syncView: View? = null
    private var videoLineFavView: ImageView? = null

    private var favHelper: VideoLineFavHelper? = null

    constructor(parent: ViewGroup, context: Context, isSender: Boolean) : super(parent, context, isSender)

    constructor(
        parent: ViewGroup,
        context: Context,
        message: EMMessage?,
        position: Int,
        adapter: BaseAdapter
    ) : super(parent, context, message, position, adapter)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.detached) {
            this.detached = false
            registerLineFavStatusLoadCallback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The same registerCallback call with true as the second argument serves as unregistering,
        // so a detached row stops receiving favourite results.
        unregisterLineFavStatusLoadCallback()
        this.detached = true
    }

    override fun onInflateView() {
        // Two flags pick one of four layouts: dark or light, and received or sent style.
        val layoutId = if (isUseDarkMode) {
            if (!isMessageItemSenderStyle) {
                R.layout.ease_row_received_voice_line_dark
            } else {
                R.layout.ease_row_sent_voice_line_dark
            }
        } else {
            if (!isMessageItemSenderStyle) {
                R.layout.ease_row_received_voice_line
            } else {
                R.layout.ease_row_sent_voice_line
            }
        }
        inflater.inflate(layoutId, this)
    }

    override fun onFindViewById() {

        val screenWidth: Int = ScreenUtils.getScreenSize(context).x
        // The bubble width is the screen width minus 130dp; for example, a 1080px screen at 3x
        // density gives 1080 - 390 = 690px.
        val bubbleLayParams = findViewById<View>(R.id.bubble).layoutParams
        val widthOffset = ConvertUtils.dp2px(130f)
        bubbleLayParams.width = screenWidth - widthOffset

        lineViewEn = findViewById(R.id.tv_video_line_en)
        lineViewEn?.setStylePermanent(false)
        lineViewCn = findViewById(R.id.tv_video_line_cn)

        syncView = findViewById(R.id.view_line_sync)
        videoLineTimeView = findViewById(R.id.tv_video_line_time)
        videoLineFavView = findViewById(R.id.iv_line_fav_marker)

        syncView?.setOnClickListener(this)
        videoLineFavView?.setOnClickListener(this)
        lineViewEn?.setOnClickWordListener(this)
    }

    override fun onSetupView() {
        // Any exception is swallowed, and a null entity leaves the texts and star unchanged.
        try {
            val lineEntity = extractVideoLineEntity()
            if (lineEntity != null) {
                lineViewEn?.text = lineEntity.lineEn
                lineViewCn?.text = lineEntity.lineCn
                videoLineTimeView?.text = stringForTime(lineEntity.time)

                //默认未收藏状态
                videoLineFavView?.setImageResource(R.mipmap.common_star_black_line)
            }

            // Registration happens even without an entity; the status check inside runs only when
            // one exists.
            registerLineFavStatusLoadCallback()
        } catch (e: Exception) {
        }
    }

    private fun extractVideoLineEntity(): VideoSubtitleEntity? {
        try {
            // Reuses the cached entity; if parsing returns null, null is stored and parsing is
            // tried again on the next call.
            var lineEntity: VideoSubtitleEntity? = messageObject as? VideoSubtitleEntity?
            if (lineEntity == null) {
                lineEntity = parseVideoLineEntity(message)
                messageObject = lineEntity
            }

            return lineEntity
        } catch (e: Exception) {

        }

        return null
    }

    private fun stringForTime(timeMs: Long): String {

        // Integer division drops the milliseconds; for example, 3725000 ms gives 3725 s, which is
        // 1 h 2 min 5 s, shown as "1:02:05", while 65000 ms gives "01:05".
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    private fun parseVideoLineEntity(message: EMMessage): VideoSubtitleEntity? {
        return ChatVoiceLineAdapterDelegate.parseMessageObject(message)
    }

    private fun registerLineFavStatusLoadCallback() {
        if (favHelper == null) {
            // Gets the helper lazily; the same lookup is repeated in unregister and onClick so
            // that none of them depends on call order.
            favHelper = VideoLineFavHelper.getActivityScopeInstance(this)
        }

        // False as the second argument registers this row to receive onRequestFinished results.
        favHelper?.registerCallback(this, false)

        val lineEntity = extractVideoLineEntity()
        lineEntity?.apply {
            // Starts the favourite lookup for this line; the answer comes back through
            // onRequestFinished.
            favHelper?.checkVideoLineFavStatus(lineEntity.videoId, lineEntity)
        }
    }

    private fun unregisterLineFavStatusLoadCallback() {
        if (favHelper == null) {
            favHelper = VideoLineFavHelper.getActivityScopeInstance(this)
        }

        favHelper?.registerCallback(this, true)
    }

    override fun onBubbleClick() {
        super.onBubbleClick()
        val lineEntity = extractVideoLineEntity()
        if (lineEntity != null) {
            // Code 101 sends the message together with its line; tapping the sync view sends
            // exactly the same event.
            ChatClickManager.sendListItemClickEvent(
                101,
                parentRecyclerView!!,
                this,
                childAdapterPosition,
                Tuple2<EMMessage, VideoSubtitleEntity>(
                    message,
                    lineEntity
                ))
        }
    }

    // SyncView, VideoLineFavView clicked
    override fun onClick(v: View?) {
        if (syncView == v) {
            val lineEntity = extractVideoLineEntity()
            if (lineEntity != null) {
                ChatClickManager.sendListItemClickEvent(
                    101,
                    parentRecyclerView!!,
                    this,
                    childAdapterPosition,
                    Tuple2<EMMessage, VideoSubtitleEntity>(
                        message,
                        lineEntity
                    ))
            }
        } else if (videoLineFavView == v) {
            // Does nothing when the message has no parseable line.
            val lineEntity = extractVideoLineEntity()
            if (lineEntity != null) {

                if (favHelper == null) {
                    favHelper = VideoLineFavHelper.getActivityScopeInstance(this)
                }

                // Falls back to false if no helper is available, which then sends the add code.
                val hasFav = favHelper?.getVideoLineFavStatus(lineEntity.videoId, lineEntity) ?: false
                // Code 103 is sent when the line is already a favourite and 102 when it is not, so
                // the receiver can toggle the state.
                ChatClickManager.sendListItemClickEvent(
                    if (hasFav) 103 else 102,
                    parentRecyclerView!!,
                    this,
                    childAdapterPosition,
                    Tuple2<EMMessage, VideoSubtitleEntity>(
                        message,
                        lineEntity
                    ))
            }
        }
    }

    override fun onClickWord(word: String?) {
        // Null or empty words from WordTextView are ignored.
        if (word.isNullOrEmpty()) {
            return
        }

        val lineEntity = extractVideoLineEntity()
        if (lineEntity != null) {
            // Code 104 carries the clicked word instead of the line entity.
            ChatClickManager.sendListItemClickEvent(
                104,
                parentRecyclerView!!,
                this,
                childAdapterPosition,
                Tuple2<EMMessage, String>(
                    message,
                    word
                ))
        }
    }

    // VideoLineFavHelper.Callback
    override fun onRequestFinished(videoId: String?, line: SubtitleInterface, isFav: Boolean) {
        // Callbacks can arrive for lines that belong to other rows, so the reported line is
        // compared with this row's line first.
        val lineEntity = extractVideoLineEntity()
        if (lineEntity != null) {
            // A match needs both the same video id and the same uniqueTimeString, because lines of
            // one video differ only by their time.
            if (lineEntity.videoId == videoId && lineEntity.uniqueTimeString() == line.uniqueTimeString()) {

                if (isFav) {
                    videoLineFavView?.setImageResource(R.mipmap.common_star_yellow)
                    // In dark mode the yellow star is shown without a tint, while the outline star
                    // gets a fixed tint; light mode leaves the tint as it is.
                    if (isUseDarkMode) {
                        videoLineFavView?.imageTintList = null
                    }
                } else {
                    videoLineFavView?.setImageResource(R.mipmap.common_star_black_line)
                    if (isUseDarkMode) {
                        videoLineFavView?.imageTintList = ColorStateList.valueOf(0xa1ffffff.toInt())
                    }
                }
            }
        }
    }
}
