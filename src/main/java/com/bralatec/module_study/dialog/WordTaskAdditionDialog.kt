/*
 * Shows a dialog where the user picks how many extra words a word task gets: 5, 10 or 15. After
 * inflation, each child of the RadioGroupEx container is tagged in order with one of these
 * amounts, and the first child starts checked. When Submit is pressed, the tag of the checked
 * child is read and passed to the callback, as long as it is positive; the close icon dismisses
 * the dialog. In onStart, the window width is set from the screen size and the height follows the
 * content.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.core.view.children
import androidx.fragment.app.FixLeakDialogFragmentV2

import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_common.widget.RadioGroupEx
import com.bralatec.module_study.R

import kotlin.math.min

/**
 * @des   单词任务额外获得单词数设置Dialog
 *
 */
class WordTaskAdditionDialog : FixLeakDialogFragmentV2() {

    /**
     * These amounts are given to the radio children in layout order: the first child gets 5, the
     * second 10 and the third 15.
     */
    companion object {
        const val WORD_ADDITION_5 = 5
        const val WORD_ADDITION_10 = 10
        const val WORD_ADDITION_15 = 15
    }

    interface Callback {
        fun onWordTaskAdditionSubmit(wordAddition: Int)
    }

    /**
     * This receives the chosen amount on submit; while it is null, pressing Submit has no effect.
     */
    var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.let {
            it.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return inflater.inflate(R.layout.study_dialog_word_task_addition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.iv_title_close)
        val clickViews = mutableListOf<View>()
        val ivTitleClose = view.findViewById<View>(R.id.iv_title_close)
        clickViews += ivTitleClose
        val submitButton = view.findViewById<View>(R.id.view_action_submit)
        clickViews += submitButton

        val checkableContainer = view.findViewById<View>(R.id.layout_task_addition_container) as RadioGroupEx
        val additions = listOf(WORD_ADDITION_5, WORD_ADDITION_10, WORD_ADDITION_15)

        var idx = 0
        // Every child must be Checkable, and the container may hold at most three children,
        // because idx indexes additions. Only the child at index 0 starts checked.
        checkableContainer.children.forEach { view ->
            (view as Checkable).isChecked = idx == 0
            view.tag = additions[idx++]
        }

        ClickUtils.applyGlobalDebouncing(clickViews.toTypedArray(), 100L) { clickedView ->
            if (clickedView.id == R.id.iv_title_close) {
                dismissAllowingStateLoss()
            } else if (clickedView.id == R.id.view_action_submit) {
                val addition = getCheckedWordAdditionItem()
                // A result of -1, meaning nothing is checked, is ignored. The dialog stays open
                // after a submit either way.
                if (addition > 0) {
                    callback?.onWordTaskAdditionSubmit(addition)
                }
            }
        }
    }

    private fun getCheckedWordAdditionItem(): Int {
        // The checked child is found through its id, and its Int tag, assigned during tagging, is
        // the returned amount.
        val checkableContainer = requireView().findViewById<View>(R.id.layout_task_addition_container) as RadioGroupEx
        val radioized = checkableContainer.getCheckedRadioButtonId();
        if (radioized > 0) {
            val view = checkableContainer.findViewById(radioized) as View;
            val wordAddition = (view.getTag() as Int)
            return wordAddition;
        }
        return -1
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            //将窗口大小设置为屏幕的 75%
            val r = requireContext().resources

            val displayMetrics = r.getDisplayMetrics()

            val width = (displayMetrics.widthPixels * 0.75).toInt()
            val height = (displayMetrics.heightPixels * 0.75).toInt()
            // For example, a 1080x1920 screen gives 810 and 1440, so the width becomes 810 while
            // the height wraps the content.
            val decisionSize = min(width, height)
            it.window!!.setLayout(decisionSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
