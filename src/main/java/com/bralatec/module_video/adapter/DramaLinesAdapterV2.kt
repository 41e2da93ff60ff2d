/*
 * Shows SubtitleInterface lines in a RecyclerView list, with a favorite star on each row and a
 * highlight on the playing line. The row layout is chosen from isFullscreen. A full bind fills the
 * texts, the star and the word-tap listener, while a payload bind reruns only
 * updateItemSelectedStatus, so callers set the playing or focus line first and then notify.
 * Favorites and keywords refresh all rows unless refreshUi is false. The companion helpers map a
 * line, an id or a playback time to an adapter index.
 */
package com.bralatec.module_video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.widget.WordTextView
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.module_video.R
import kotlin.math.abs

class DramaLinesAdapterV2(
    val isFavLines: Boolean = false,
    val isFullscreen: Boolean = false,
) : BaseQuickAdapter<SubtitleInterface, BaseViewHolder>(
        if (isFullscreen) {
            R.layout.video_layout_drama_fav_lines_item_full_screen
        } else {
            R.layout.video_layout_drama_fav_lines_item
        }
    ) {

    companion object {
        /**
         * These ARGB literals exceed Int.MAX_VALUE, so they are Long constants. toInt() at each
         * use keeps the low 32 bits, which is the color int the views take.
         */
        private const val BORDER_COLOR_NORMAL = 0xFFEAEAEA
        private const val BORDER_COLOR_SELECTED = 0xFFFF7385
        private const val TEMP_FOCUS_COLOR = 0xFFF2F2F2

        @JvmStatic
        @JvmOverloads
        fun findTargetLineIndex(totalLines: List<SubtitleInterface>?, line: SubtitleInterface): Int {
            if (totalLines == null) {
                return -1
            }

            var adapterIndex = -1

            run {
                totalLines.forEachIndexed { index, wrapper ->
                    if (wrapper.id() == line.id() || wrapper.uniqueTimeString() == line.uniqueTimeString()) {
                        adapterIndex = index
                        return@run
                    }
                }
            }

            return adapterIndex
        }

        @JvmStatic
        @JvmOverloads
        fun findTargetLineIndex(adapter: DramaLinesAdapterV2, line: SubtitleInterface): Int {
            var adapterIndex = -1

            run {
                adapter.data.forEachIndexed { index, wrapper ->
                    if (wrapper.id() == line.id() || wrapper.uniqueTimeString() == line.uniqueTimeString()) {
                        adapterIndex = index
                        return@run
                    }
                }
            }

            return adapterIndex
        }

        @JvmStatic
        @JvmOverloads
        fun findTargetLineIndex(totalLines: List<SubtitleInterface>?, lineId: String): Int {
            if (totalLines == null) {
                return -1
            }

            var adapterIndex = -1

            run {
                totalLines.forEachIndexed { index, wrapper ->
                    if (wrapper.id() == lineId || wrapper.uniqueTimeString() == lineId) {
                        adapterIndex = index
                        return@run
                    }
                }
            }

            return adapterIndex
        }

        @JvmStatic
        @JvmOverloads
        fun findTargetLineIndex(adapter: DramaLinesAdapterV2, lineId: String): Int {
            var adapterIndex = -1

            run {
                adapter.data.forEachIndexed { index, wrapper ->
                    if (wrapper.id() == lineId || wrapper.uniqueTimeString() == lineId) {
                        adapterIndex = index
                        return@run
                    }
                }
            }

            return adapterIndex
        }

        @JvmStatic
        fun findTargetLineIndex(adapter: DramaLinesAdapterV2, progressSecond: Long): Int {
            // Seconds are scaled to milliseconds and matched exactly. For example, 12 becomes
            // 12000, and only a line whose time() is exactly 12000 matches, so a line starting at
            // 12500 is not found.
            return findTargetLineIndexMs(adapter, progressSecond * 1000)
        }

        @JvmStatic
        fun findTargetLineIndexMs(adapter: DramaLinesAdapterV2, progressMs: Long): Int {
         return  adapter.data.indexOfFirst {
             it.time() == progressMs
         }
        }

        @JvmStatic
        fun findTargetLineMsExactly(adapter: DramaLinesAdapterV2, progressMs: Long): SubtitleInterface? {
            val index = adapter.data.indexOfFirst { it.time() == progressMs }
            return if (index > -1) {
                adapter.data.get(index)
            } else null
        }


        /**
         * 返回与指定秒数相同的最后一行的下标
         */
        @JvmStatic
        fun findTargetLineIndexCompat(adapter: DramaLinesAdapterV2, progressSecond: Long, progressMs: Long): Int {
            var matchedIndex = -1

            adapter.data.forEachIndexed { index, wrapper ->
                if (wrapper.timeSecond() == progressSecond) {
                    if (abs(wrapper.time() - progressMs) < Long.MAX_VALUE) {
                        matchedIndex = index
                    }
                }
            }

            return matchedIndex
        }
    }

    private var keyWords: List<MediasWordEntity>? = null
    // Holds whole SubtitleInterface objects, not ids. A row counts as a favorite when an entry
    // matches it by id, or by the same time() and showMillisecond().
    private var favLinesId : MutableList<SubtitleInterface>? = null
    private var onClickWordListener: ((String, Int) -> Unit)? = null

    internal var playingLine: SubtitleInterface? = null
    // When this is non-null it decides selection alone, even if playingLine points at another row.
    // With both null, no row is selected.
    private var playingLineId: String? = null
    // Compared only with item.id(), unlike the playing-line checks, which also accept
    // uniqueTimeString().
    internal var tempFocusLineId: String? = null

    init {
        addChildLongClickViewIds(R.id.ll_lines_item)
        addChildClickViewIds(R.id.viewSync)
        addChildClickViewIds(R.id.ll_lines_item)
        addChildClickViewIds(R.id.iv_line_fav_marker)
    }

    fun addOrRemoveFavLinesId(
        add : Boolean,
        line : SubtitleInterface,
        refreshUi : Boolean = true
    ){
        if (favLinesId == null){
            favLinesId = ArrayList()
        }
        if(add){
            // There is no duplicate check, so adding the same line twice stores it twice. The
            // removal below drops every matching entry at once.
            favLinesId?.add(line)
        }else{
            favLinesId?.removeAll {
                it.id() == line.id() || (it.time() == line.time() && it.showMillisecond() == line.showMillisecond())
            }
        }

        if(refreshUi){
            notifyDataSetChanged()
        }
    }

    fun updateFavLinesId(
        lines : List<SubtitleInterface>?,
        refreshUi : Boolean = true
    ){
        // toMutableList makes a copy, so later adds and removes leave the caller's list unchanged.
        // A null list clears all favorites unless isFavLines is true.
        this.favLinesId = lines?.toMutableList()

        if(refreshUi){
            notifyDataSetChanged()
        }
    }

    fun updateKeyWords(
        keywords : List<MediasWordEntity>?,
        refreshUi : Boolean = true
    ){
        keyWords = keywords

        if(refreshUi){
            notifyDataSetChanged()
        }
    }

    // This setter and the two below do not notify. The caller must refresh the rows, and a payload
    // update is enough because it reruns the selection styling.
    fun setPlayingLine(playingLine: SubtitleInterface?) {
        this.playingLine = playingLine
    }

    fun setPlayingLineId(playingLineId: String?) {
        this.playingLineId = playingLineId
    }

    fun setTempFocusLineId(tempFocusLineId: String?) {
        this.tempFocusLineId = tempFocusLineId
    }

    override fun convert(helper: BaseViewHolder, item: SubtitleInterface) {
        // time() is in milliseconds and is cut to whole seconds before formatting, so 83500
        // becomes 83.
        helper.setText(R.id.tv_drama_line_time, PlayerUtils.stringForTimeSecond(item.time() / 1000))
            .setText(R.id.tv_drama_line_en, WordMarkHelper.markWords(item.lineEn(), keyWords))
            .setText(R.id.tv_drama_line_cn, item.lineCn())

        updateItemSelectedStatus(helper, item)

        // isFavLines marks every row as a favorite regardless of favLinesId. Otherwise a row is a
        // favorite when an entry matches it by id, or by time() plus showMillisecond(), which is
        // the same rule removal uses.
        val isFav = this@DramaLinesAdapterV2.isFavLines || (
                favLinesId?.indexOfFirst { it.id() == item.id() || (it.time() == item.time() && it.showMillisecond() == item.showMillisecond())} ?: -1) >= 0
        if (isFav) {
            helper.getView<ImageView>(R.id.iv_line_fav_marker).setImageResource(R.mipmap.common_star_yellow)
        } else {
            if (!isFullscreen) {
                helper.getView<ImageView>(R.id.iv_line_fav_marker).setImageResource(R.mipmap.common_star_black_line)
            } else {
                helper.getView<ImageView>(R.id.iv_line_fav_marker).setImageResource(R.mipmap.study_icon_like_white)
            }
        }

        // This adapter never sets a word listener on full-screen rows, so word taps there are not
        // forwarded.
        if (!isFullscreen) {
            helper.getView<WordTextView>(R.id.tv_drama_line_en).setOnClickWordListener {
                onClickWordListener?.invoke(it, helper.bindingAdapterPosition)
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: SubtitleInterface,
        payloads: List<Any>
    ) {
        // Payload binds skip the text, the star and the listener, so changes to favorites or
        // keywords need a full bind.
        updateItemSelectedStatus(helper, item)
    }

    private fun updateItemSelectedStatus(helper: BaseViewHolder, item: SubtitleInterface) {
        val selected = if (playingLineId != null) {
            (playingLineId == item.id() || playingLineId == item.uniqueTimeString())
        } else {
            playingLine?.let { it.id() == item.id() || it.uniqueTimeString() == item.uniqueTimeString() } ?: false
        }

        val view = helper.getView<RLinearLayout>(R.id.ll_lines_item)

        // Both branches set every view because a recycled holder keeps the selected state and
        // border of the row it showed before. Full-screen rows leave the border and focus
        // background untouched.
        if (selected) {
            helper.getView<RTextView>(R.id.tv_drama_line_time).isSelected = true
            helper.getView<RView>(R.id.viewSync).isSelected = true
            helper.getView<RTextView>(R.id.tv_drama_line_en).isSelected = true
            helper.getView<RTextView>(R.id.tv_drama_line_cn).isSelected = true

            if (!isFullscreen) {
                view.helper.borderColorNormal = BORDER_COLOR_SELECTED.toInt()
            }
        } else {
            helper.getView<RTextView>(R.id.tv_drama_line_time).isSelected = false
            helper.getView<RView>(R.id.viewSync).isSelected = false
            helper.getView<RTextView>(R.id.tv_drama_line_en).isSelected = false
            helper.getView<RTextView>(R.id.tv_drama_line_cn).isSelected = false

            if (!isFullscreen) {
                view.helper.borderColorNormal = BORDER_COLOR_NORMAL.toInt()
            }
        }

        if (!isFullscreen) {
            // A row that is not focused gets background 0, which clears a focus color left on a
            // recycled holder.
            if ((tempFocusLineId ?: "") == item.id()) {
                helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = TEMP_FOCUS_COLOR.toInt()
            } else {
                helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = 0
            }
        }
    }

    // Replaces any earlier listener. Bound rows use the new one at once, and they pass
    // bindingAdapterPosition as read at tap time.
    fun setWordListener(l: ((String, Int) -> Unit)?) {
        onClickWordListener = l
    }
}
