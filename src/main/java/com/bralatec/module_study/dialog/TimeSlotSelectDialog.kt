/*
 * Shows a list of time slot strings as a three-column grid in a bottom sheet. Tapping a slot other
 * than the one already selected stores its position in the adapter. It then passes the position
 * and text to the listener set through setOnSelectListener and closes the sheet. The close button
 * dismisses the sheet without any callback.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_common.R
import com.bralatec.module_study.adapter.TimeSlotAdapter
import com.bralatec.module_study.databinding.StudyDialogTimeSlotSelectBinding

class TimeSlotSelectDialog(private val dataList:ArrayList<String>) :
    BottomSheetDialogFragment() {

    private lateinit var binding: StudyDialogTimeSlotSelectBinding
    private var onSelectListener: ((Int, String) -> Unit)? = null
    /**
     * Created lazily the first time initView uses it.
     */
    private val mAdapter by lazy { TimeSlotAdapter() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StudyDialogTimeSlotSelectBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.btnClose.setOnClickListener {
            // dismissAllowingStateLoss still closes the sheet if the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
        binding.rvSlot.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.mSelectedItem != position) {
                mAdapter.mSelectedItem = position
                onSelectListener?.invoke(position, mAdapter.getItem(position))
                dismissAllowingStateLoss()
            }
        }
        // The data is assigned last, after the layout manager, the adapter and the click listener
        // are set.
        mAdapter.data = dataList
    }

    fun setOnSelectListener(listener: ((Int, String) -> Unit)?) {
        this.onSelectListener = listener
    }
}
