/*
 * Lets the user pick one challenge amount from a list and hands the choice back through a
 * callback. The adapter holds the current selection: it starts from the passed-in selected entry,
 * and item taps replace it. The OK button passes whatever the adapter holds, possibly null, to the
 * select listener, then dismisses. The close icon dismisses without calling the listener, and back
 * presses or outside taps do nothing because the dialog is not cancelable.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.widget.combinebitmap.helper.Utils
import com.bralatec.module_study.adapter.ChallengeAmountAdapter
import com.bralatec.module_study.databinding.StudyDialogSelectChallengeAmountBinding

class SelectChallengeAmountDialog(private val challenges: ArrayList<StudyEarnChallengeEntity>, private val selected: StudyEarnChallengeEntity?) : BaseDialogFragment() {

    private lateinit var binding: StudyDialogSelectChallengeAmountBinding

    private val mAdapter: ChallengeAmountAdapter by lazy { ChallengeAmountAdapter() }
    private var mOnSelectListener: ((StudyEarnChallengeEntity?)->Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = StudyDialogSelectChallengeAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        initView()
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun initView() {
        binding.btnOk.setOnClickListener {
            mOnSelectListener?.invoke(mAdapter.selected)
            dismissAllowingStateLoss()
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.rvChallenge.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // A tap only moves the selection; nothing is reported until OK is pressed.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selected = mAdapter.getItem(position)
        }

        mAdapter.data = challenges
        mAdapter.selected = selected
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Fixed at 295dp wide and as tall as its content, applied in onStart, when the
            // dialog's window exists.
            it.window?.setLayout(Utils.dp2px(context, 295f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setOnSelectListener(l: ((StudyEarnChallengeEntity?)->Unit)?) {
        mOnSelectListener = l
    }
}
