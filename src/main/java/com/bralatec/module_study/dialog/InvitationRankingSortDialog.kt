/*
 * Bottom-sheet menu that lets the user pick one of four sort orders and reports the choice as an
 * integer to a listener the caller sets. Each option click passes its code to selectSort, which
 * notifies the listener and then dismisses the sheet.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_common.R
import com.bralatec.module_study.databinding.StudyDialogSortBinding

class InvitationRankingSortDialog : BottomSheetDialogFragment() {

    private lateinit var binding: StudyDialogSortBinding

    private var onSelectListener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super builds the dialog, because the dialog takes its theme
        // from it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StudyDialogSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        // The codes are 1 and 2 for the amount rows and 3 and 4 for the time rows, following the
        // view names.
        binding.llAmountDown.setOnClickListener { selectSort(1) }
        binding.llAmountUp.setOnClickListener { selectSort(2) }
        binding.llTimeDown.setOnClickListener { selectSort(3) }
        binding.llTimeUp.setOnClickListener { selectSort(4) }
    }

    private fun selectSort(sort: Int) {
        // With no listener set, a click only dismisses the sheet.
        onSelectListener?.invoke(sort)
        dismissAllowingStateLoss()
    }

    fun setOnSelectListener(l: ((Int) -> Unit)?) {
        onSelectListener = l
    }

}
