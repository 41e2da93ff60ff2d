/*
 * Shows a bubble dialog, placed at TOP, with copy, translate and delete actions for a comment. The
 * constructor inflates the layout and routes every button's click to the dialog itself. onClick
 * passes the tapped view on to the listener stored by setClickListener, so callers tell the
 * actions apart by the view's id.
 */
package com.bralatec.lib_common.ui.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bralatec.lib_common.R
import com.xujiaji.happybubble.BubbleDialog

class CommentActionsDialog(context: Context, showDeleteMenu: Boolean = false, showTranslateMenu : Boolean = true) : BubbleDialog(context), View.OnClickListener {
    private var mViewHolder: ViewHolder? = null
    private var mListener: View.OnClickListener? = null

    init {
        setTransParentBackground()
        setPosition(Position.TOP)
        val v = LayoutInflater.from(context).inflate(R.layout.common_pop_comment_btns, null)
        setBubbleContentView(v)
        mViewHolder = ViewHolder(v)
        mViewHolder!!.btnCopy.setOnClickListener(this)
        mViewHolder!!.btnTranslate.setOnClickListener(this)
        mViewHolder!!.btnDel.setOnClickListener(this)
        // Delete starts hidden and translate starts shown, matching the constructor defaults. GONE
        // also removes the button's space from the bubble.
        mViewHolder!!.btnDel.visibility = if (showDeleteMenu) View.VISIBLE else View.GONE
        mViewHolder!!.btnTranslate.visibility = if (showTranslateMenu) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        // Clicks made before setClickListener is called, or after null is passed to it, are
        // dropped.
        if (mListener != null) mListener!!.onClick(v)
    }

    fun setClickListener(l: View.OnClickListener?) {
        mListener = l
    }

    private class ViewHolder(rootView: View) {
        var btnCopy: TextView = rootView.findViewById(R.id.tv_comment_pop_copy)
        var btnTranslate: TextView = rootView.findViewById(R.id.tv_comment_pop_translate)
        var btnDel: LinearLayout = rootView.findViewById(R.id.ll_comment_pop_delete)
    }
}
