/*
 * Builds small bubble-styled action popups for line and comment items. The popups are anchored to
 * a view or a screen point and report user choices to a typed callback. Every builder applies the
 * same bubble style, then routes a clicked view id to the matching callback method and dismisses
 * the popup. The popup is dismissed after any click, so an action callback is followed by the
 * dismiss listener. That listener holds the callback weakly and passes the same data to
 * onPopupDismiss.
 */
package com.bralatec.module_video.ui.common

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_common.ui.comment.CommentActionsDialog
import com.bralatec.module_video.R
import com.bralatec.module_video.ui.dialog.LinesOperateDialog
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleLayout
import java.lang.ref.WeakReference

/**
 * 视频模块帮助类
 */


fun <T> createVideoLinesBubbleDialog(
    context: Context,
    anchorView: View,
    data: T,
    callback: VideoLinePopupCallback<T>?
): LinesOperateDialog {
    // Sizes are given in dp and converted to pixels, so the bubble's pointer, corners and padding
    // scale with screen density.
    val bubbleLayout = BubbleLayout(context)
    bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
    bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
    bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
    bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
    bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))
    // The chained setters' result is cast back to the concrete dialog type that this function
    // returns.
    val smallDialog = LinesOperateDialog(context)
        .setClickedView(anchorView)
        .setBubbleLayout(bubbleLayout)
        .setOffsetY(ConvertUtils.dp2px(8f)) as LinesOperateDialog
    smallDialog.setClickListener {
        // A null view or an id outside these three calls no callback, but the popup is still
        // dismissed below.
        when (it?.id) {
            R.id.tv_lines_pop_share -> {
                callback?.onShareClick(data)
            }
            R.id.tv_lines_pop_copy -> {
                callback?.onCopyClick(data)
            }
            R.id.tv_lines_pop_sync -> {
                callback?.onSynClick(data)
            }
        }
        smallDialog.dismiss()
    }
    // With a null callback no dismiss listener is set, so closing the popup reports nothing.
    callback?.let {
        smallDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            // The weak reference lets the popup's listener outlive the callback's owner without
            // holding it. Once the callback is collected, onPopupDismiss is skipped.
            private val mRef: WeakReference<VideoLinePopupCallback<T>> = WeakReference(it)
            private var d: T = data
            override fun onDismiss(dialog: DialogInterface?) {
                mRef.get()?.onPopupDismiss(d)
            }
        })
    }
    return smallDialog
}


/**
 * Opens at a screen point when both coordinates are positive, and otherwise at the anchor view.
 * The chain flips the popup up or down.
 */
fun <T> createCommentBubbleDialog(
    context: Context,
    anchorView: View,
    posX: Int,
    posY: Int,
    showDeleteMenu: Boolean,
    showTranslateMenu: Boolean,
    data: T,
    callback: CommentPopupCallback<T>?
): CommentActionsDialog {
    val bubbleLayout = BubbleLayout(context)
    bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
    bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
    bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
    bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
    bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))
    val smallDialog = CommentActionsDialog(context, showDeleteMenu, showTranslateMenu)
        .setClickedPosition(posX, posY)
        .setBubbleLayout(bubbleLayout)
        .setOffsetY(ConvertUtils.dp2px(4f)).autoPosition(Auto.UP_AND_DOWN) as CommentActionsDialog
    // Example: posX=120 and posY=300 keep the point. posX=0 and posY=300 fall back to anchorView.
    // A zero or negative value in either coordinate chooses the view.
    if (posX > 0 && posY > 0) {
        smallDialog.setClickedPosition(posX, posY)
    } else {
        smallDialog.setClickedView(anchorView)
    }
    smallDialog.setClickListener {
        when (it?.id) {
            R.id.tv_comment_pop_copy -> {
                callback?.onCopyClick(data)
            }

            R.id.tv_comment_pop_translate -> {
                callback?.onTranslateClick(data)
            }

            // Delete is matched on a layout id, while copy and translate are matched on text view
            // ids.
            R.id.ll_comment_pop_delete -> {
                callback?.onDeleteClick(data)
            }
        }
        smallDialog.dismiss()
    }
    callback?.let {
        smallDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            private val mRef: WeakReference<CommentPopupCallback<T>> = WeakReference(it)
            private var d: T = data
            override fun onDismiss(dialog: DialogInterface?) {
                mRef.get()?.onPopupDismiss(d)
            }
        })
    }
    return smallDialog
}

/**
 * Same as the point-based overload, but it always anchors to the view and takes no coordinates.
 */
fun <T> createCommentBubbleDialog(
    context: Context,
    anchorView: View,
    showDeleteMenu: Boolean,
    showTranslateMenu: Boolean,
    data: T,
    callback: CommentPopupCallback<T>?
): CommentActionsDialog {
    val bubbleLayout = BubbleLayout(context)
    bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
    bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
    bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
    bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
    bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))
    val smallDialog = CommentActionsDialog(context, showDeleteMenu, showTranslateMenu).setClickedView(anchorView)
        .setBubbleLayout(bubbleLayout).autoPosition(Auto.UP_AND_DOWN)

        .setOffsetY(ConvertUtils.dp2px(4f)) as CommentActionsDialog
    smallDialog.setClickListener {
        when (it?.id) {
            R.id.tv_comment_pop_copy -> {
                callback?.onCopyClick(data)
            }

            R.id.tv_comment_pop_translate -> {
                callback?.onTranslateClick(data)
            }

            R.id.ll_comment_pop_delete -> {
                callback?.onDeleteClick(data)
            }
        }
        smallDialog.dismiss()
    }
    callback?.let {
        smallDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            private val mRef: WeakReference<CommentPopupCallback<T>> = WeakReference(it)
            private var d: T = data
            override fun onDismiss(dialog: DialogInterface?) {
                mRef.get()?.onPopupDismiss(d)
            }
        })
    }
    return smallDialog
}
