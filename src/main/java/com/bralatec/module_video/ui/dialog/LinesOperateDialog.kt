/*
 * Shows a bubble popup above its anchor with share, copy and sync text buttons. The dialog listens
 * to all three buttons and forwards each click, with the tapped view, to the one listener set
 * through setClickListener, which can tell the buttons apart by id. The show methods hide a button
 * with GONE, so a hidden button takes no space in the bubble.
 */
package com.bralatec.module_video.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bralatec.module_video.R
import com.xujiaji.happybubble.BubbleDialog

class LinesOperateDialog(context: Context) : BubbleDialog(context),View.OnClickListener {
    private var mViewHolder: ViewHolder
    private var mListener: View.OnClickListener? = null

    init {
        setTransParentBackground()
        setPosition(BubbleDialog.Position.TOP)
        // Inflated without a parent, so the layout params of the layout's root are not applied
        // here.
        val contentView = LayoutInflater.from(context).inflate(R.layout.video_pop_lines_btns, null)
        setBubbleContentView(contentView)
        mViewHolder = ViewHolder(contentView)

        mViewHolder.btnShare.setOnClickListener(this)
        mViewHolder.btnCopy.setOnClickListener(this)
        mViewHolder.btnSync.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks are dropped while no listener is set.
        mListener?.onClick(v)
    }

    fun setClickListener(l: View.OnClickListener?) {
        mListener = l
    }

    fun showShareOperate(isShow: Boolean) {
        mViewHolder.btnShare.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showSyncOperate(isShow: Boolean) {
        mViewHolder.btnSync.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showCopyOperate(isShow: Boolean) {
        mViewHolder.btnCopy.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private class ViewHolder(rootView: View) {
        var btnShare: TextView
        var btnCopy: TextView
        var btnSync: TextView

        init {
            btnShare = rootView.findViewById(R.id.tv_lines_pop_share)
            btnCopy = rootView.findViewById(R.id.tv_lines_pop_copy)
            btnSync = rootView.findViewById(R.id.tv_lines_pop_sync)
        }
    }
}
