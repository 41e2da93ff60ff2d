/*
 * Shows a bottom-anchored dialog where the user picks one of five review games and reports the
 * choice as an integer code. The theme is set in onCreateDialog, the view is inflated through view
 * binding, and then onViewCreated sizes the window and wires the click handlers. A tap on any game
 * row maps that row to a code from 11 to 15. The code goes to the optional OnActionListener, and
 * then the dialog closes.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.module_study.databinding.StudyDialogWordReviewGamesBinding

/**
 * @des   复习游戏选择Dialog
 *
 */

class WordReviewGamesDialog : BaseDialogFragment() {


    private lateinit var binding: StudyDialogWordReviewGamesBinding
    private var mOnActionListener: OnActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle has to run before super.onCreateDialog builds the Dialog, so that the no-title
        // BottomDialog theme is applied to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lateinit binding is assigned only here, and initListener reads it, so the click
        // wiring must come after this step.
        binding = StudyDialogWordReviewGamesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no dialog, the window setup is skipped and only the listeners are
        // attached.
        dialog?.let {
            //设置dialog属性
            val window = it.window
            val layoutParams = window!!.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The window is full width and a fixed 192dp tall, pinned to the bottom; the
            // transparent background lets the layout's own background show.
            layoutParams.height = SizeUtils.dp2px(192F)
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCanceledOnTouchOutside(true)
            it.setCancelable(true)
        }
        initListener()
    }

    private fun initListener() {
        // All five rows share a single 100 ms debounce, so quick repeated taps across the rows
        // trigger only one action.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View?>(
                binding.llListening,
                binding.llReading,
                binding.llPickWord,
                binding.llPickSentenceMeaning,
                binding.llPickWriting
            ), 100L
        ) { view: View? ->
            var action = 0
            // Each row has a fixed code: tapping llPickWord, for example, sends 13. The value
            // stays 0 only for a view outside the five registered rows.
            when (view) {
                binding.llListening -> action = 11
                binding.llReading -> action = 12
                binding.llPickWord -> action = 13
                binding.llPickSentenceMeaning -> action = 14
                binding.llPickWriting -> action = 15
            }
            mOnActionListener?.onAction(action)
            // Dismissing with state loss allowed keeps the click from throwing if the fragment's
            // state was already saved.
            dismissAllowingStateLoss()
        }
    }

    interface OnActionListener {
        fun onAction(action: Int)
    }

    /**
     * Passing null clears the listener, and then a tap only closes the dialog.
     */
    fun setOnActionListener(OnActionListener: OnActionListener?) {
        mOnActionListener = OnActionListener
    }
}
