/*
 * Shows a bottom sheet of study targets, with the current target id handed to the adapter. It
 * passes the tapped target to the listener set through setOnSelectListener and then closes itself.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_common.R
import com.bralatec.module_study.adapter.SelectPlanAdapter
import com.bralatec.module_study.databinding.StudyDialogSelectPlanBinding

class SelectPlanDialog(val targetList:List<StudyTargetEntity>,private val currentTargetId:String?) : BottomSheetDialogFragment() {


    private lateinit var binding: StudyDialogSelectPlanBinding
    private var onSelectListener:((StudyTargetEntity)->Unit)?=null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is applied before super.onCreateDialog so the dialog is built with this style.
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StudyDialogSelectPlanBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The close button only dismisses and does not call the listener.
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        val adapter = SelectPlanAdapter(targetList,currentTargetId)
        binding.rvTarget.layoutManager = LinearLayoutManager(context)
        binding.rvTarget.adapter = adapter
        // The listener runs first, then the sheet closes; with no listener set, a tap just
        // dismisses. Allowing state loss lets the dismiss go through even after the host's state
        // has been saved.
        adapter.setOnItemClickListener { _, _, position ->
            onSelectListener?.invoke(adapter.getItem(position))
            dismissAllowingStateLoss()
        }
    }

    fun setOnSelectListener(l :((StudyTargetEntity)->Unit)?){
        this.onSelectListener = l
    }


}
