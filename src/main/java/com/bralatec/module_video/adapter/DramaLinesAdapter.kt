/*
 * Binds VideoLinesEntity subtitle rows into a RecyclerView list. A full bind fills the time, the
 * marked lineEn text and lineCn, while a payload bind only restyles the row from the item's
 * current and isCheck flags. Marked words come from mMediasWords, and taps on English words go to
 * the listener set through setOnClickWordListener, together with the row's adapter position.
 */
package com.bralatec.module_video.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.widget.WordTextView
import com.bralatec.lib_player.util.PlayerUtils
import com.bralatec.module_video.R

class DramaLinesAdapter :
    BaseQuickAdapter<VideoLinesEntity, BaseViewHolder>(R.layout.video_layout_drama_lines_item) {

    companion object {
        var TAG = DramaLinesAdapter::class.java.simpleName
    }

    /**
     * Replacing the word list rebinds every row, so the marks WordMarkHelper adds follow the new
     * list at once.
     */
    var mMediasWords: List<MediasWordEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var onClickWordListener: ((String, Int)->Unit)? = null

    init {
        addChildLongClickViewIds(R.id.ll_lines_item)
        addChildClickViewIds(R.id.viewSync)
    }

    override fun convert(helper: BaseViewHolder, item: VideoLinesEntity) {
        // item.time is cut to whole seconds by integer division before formatting, so 83500
        // becomes 83.
        helper.setText(R.id.tv_drama_line_time, PlayerUtils.stringForTimeSecond(item.time / 1000))
            .setText(R.id.tv_drama_line_en, WordMarkHelper.markWords(item.lineEn, mMediasWords))
            .setText(R.id.tv_drama_line_cn, item.lineCn)

        // Both branches set every styled view because a recycled holder keeps the selected state
        // of the row it showed before.
        if (item.current) {
            helper.setTextColor(R.id.tv_drama_line_time, 0xff333333.toInt())
            helper.getView<RView>(R.id.viewSync).setSelected(true)
            helper.getView<RTextView>(R.id.tv_drama_line_en).setSelected(true)
            helper.getView<RTextView>(R.id.tv_drama_line_cn).setSelected(true)
        } else {
            helper.setTextColor(R.id.tv_drama_line_time, 0xff999999.toInt())
            helper.getView<RView>(R.id.viewSync).setSelected(false)
            helper.getView<RTextView>(R.id.tv_drama_line_en).setSelected(false)
            helper.getView<RTextView>(R.id.tv_drama_line_cn).setSelected(false)
        }

        if (item.isCheck) {
            helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
        } else {
            helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = 0
        }

        helper.getView<WordTextView>(R.id.tv_drama_line_en).setOnClickWordListener {
            // The position is read when the word is tapped, not when the row is bound, so it stays
            // correct after moves. It is RecyclerView.NO_POSITION if the holder is no longer
            // bound.
            onClickWordListener?.invoke(it, helper.bindingAdapterPosition)
        }
    }

    /**
     * Payload updates skip the text setters and the word listener, so only the current and isCheck
     * styling changes and the text keeps its last full bind.
     */
    override fun convert(helper: BaseViewHolder, item: VideoLinesEntity, payloads: List<Any>) {
        if (item.current) {
            helper.setTextColor(R.id.tv_drama_line_time, 0xff333333.toInt())
            helper.getView<RView>(R.id.viewSync).setSelected(true)
            helper.getView<RTextView>(R.id.tv_drama_line_en).setSelected(true)
            helper.getView<RTextView>(R.id.tv_drama_line_cn).setSelected(true)
        } else {
            helper.setTextColor(R.id.tv_drama_line_time, 0xff999999.toInt())
            helper.getView<RView>(R.id.viewSync).setSelected(false)
            helper.getView<RTextView>(R.id.tv_drama_line_en).setSelected(false)
            helper.getView<RTextView>(R.id.tv_drama_line_cn).setSelected(false)
        }

        if (item.isCheck) {
            helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
        } else {
            helper.getView<RLinearLayout>(R.id.ll_lines_item).helper.backgroundColorNormal = 0
        }
    }

    /**
     * A new listener replaces the old one and null stops forwarding. Rows that are already bound
     * use it at once because their lambdas read the field at tap time.
     */
    fun setOnClickWordListener(l: ((String, Int)->Unit)?){
        onClickWordListener = l
    }
}
