/*
 * Shows a bottom action list with Edit and Delete rows, or only Delete, and reports the tapped
 * action together with the caller's token to an ActionCallback. The constructor chooses the rows,
 * and onBindLayoutItem draws each row from its action constant. setup titles the sheet and
 * registers this object for item clicks, and onViewItemClick then forwards the choice.
 */
package com.bralatec.module_study.data.helper

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bralatec.lib_common.widget.BottomListActionPopupWindow
import com.bralatec.module_study.R

class NewsActionPopupWindow : BottomListActionPopupWindow, BottomListActionPopupWindow.ViewItemClickCallback {

    /**
     * When false, the Edit row is drawn dimmed, and editViewClickable decides whether that row
     * still accepts taps.
     */
    private var editable: Boolean = true
    private var editViewClickable: Boolean = true
    private var actionCallback: ActionCallback? = null
    private var token: Any?

    companion object {
        const val ACTION_EDIT = 1
        const val ACTION_DELETE = 2
    }

    interface ActionCallback {
        fun onActionClick(action: Int, token: Any?): Boolean
    }

    constructor(
            context: Context,
            editable: Boolean,
            editViewClickable: Boolean,
            editViewVisible: Boolean = true,
            token: Any?
    ) : super(context, if (editViewVisible) mutableListOf<Any>(ACTION_EDIT, ACTION_DELETE) else mutableListOf<Any>(ACTION_DELETE)) {
        this.editable = editable
        this.editViewClickable = editViewClickable
        this.token = token
    }

    override fun getListItemLayoutRes(): Int {
        return R.layout.layout_item_news_action
    }

    override fun onBindLayoutItem(pos: Int, data: Any?, itemView: View) {
        val actionIv = itemView.findViewById<ImageView>(R.id.iv_news_action_image)
        val actionTv = itemView.findViewById<TextView>(R.id.tv_news_action_text)

        if (data == ACTION_EDIT) {
            actionIv.setImageResource(R.mipmap.ic_action_edit)
            actionTv.text = "编辑"
        } else if (data == ACTION_DELETE) {
            actionTv.text = "删除"
            actionIv.setImageResource(R.mipmap.ic_action_delete_red)
        }

        // An alpha of 100 out of 255 dims the icon, and the text is always disabled in this case.
        if (!editable && data == ACTION_EDIT) {
            actionTv.isEnabled = false
            itemView.isEnabled = editViewClickable
            actionIv.imageAlpha = 100
        } else {
            actionIv.imageAlpha = 255
            itemView.isEnabled = true
            actionTv.isEnabled = true
        }
    }

    override fun setup() {
        super.setup()
        val popupWindow = this.popupWindow
        val view = popupWindow.contentView

        val enTextView: TextView = view.findViewById(com.bralatec.lib_common.R.id.tv_challenge_package_title_en)
        val cnTextView: TextView = view.findViewById(com.bralatec.lib_common.R.id.tv_challenge_package_title_cn)
        enTextView.text = "Operation"
        cnTextView.text = "选取操作"

        // Routes row taps to onViewItemClick below.
        setViewItemClickCallback(this)
    }


    /**
     * Returns true for either known action even when no callback is set, and the callback's own
     * Boolean result is ignored.
     */
    override fun onViewItemClick(v: View?, pos: Int, data: Any?): Boolean {
        if (data == ACTION_EDIT) {
            actionCallback?.onActionClick(ACTION_EDIT, token)
            return true
        } else if (data == ACTION_DELETE) {
            actionCallback?.onActionClick(ACTION_DELETE, token)
            return true
        }
        return false
    }


    fun setActionCallback(actionCallback: ActionCallback?) {
        this.actionCallback = actionCallback
    }
}
