/*
 * Comment bottom sheet for vlogs that keeps the total in its header in step with comment-load
 * events. The factory passes this class to the base sheet's generic newInstance, so the base sheet
 * builds this subtype. After the base view is set up, the sheet listens to loaded-or-refreshed
 * events for as long as its view lives, and takes a count only from events about its own subject.
 */
package com.bralatec.module_vlog.ui

import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.ui.comment.CommentSheetFragmentV2

class VlogCommentSheetFragment : CommentSheetFragmentV2() {

    companion object {
        fun newInstance(
            subjectId: String,
            subject: String,
            commentNum: Int,
            showComment: Boolean = false,
            openKeyboard: Boolean = false,
            requireTranslate: Boolean = true,
            canComment: Boolean = true
        ): VlogCommentSheetFragment {
            return CommentSheetFragmentV2.newInstance(
                subjectId,
                subject,
                commentNum,
                showComment,
                openKeyboard,
                requireTranslate,
                canComment,
                VlogCommentSheetFragment::class.java
            )
        }
    }

    override fun initView() {
        super.initView()

        CommonEventHelper.observeSheetCommentsLoadedOrRefreshed(
            viewLifecycleOwner
        ) {
            // The event carries a three-element tuple: the second element is the subject id and
            // the third is the comment count.
            val elements = it.eventObject as Tuple3<*, *, *>
            val id = elements.second as String?
            val count = elements.third as Int?

            if (subjectId == id) {
                onCommentNumLoaded(count!!)
            }
        }
    }

    private fun onCommentNumLoaded(integer: Int) {
        commentNum = integer
        binding.tvCommentTotalNum.text = "(${StringUtil.getCommentNum(integer)})"
    }
}
