/*
 * Shows a bottom sheet with a three-column grid of study targets, where the user picks one item
 * and confirms it. The list comes in through the constructor, and the user's profile labels decide
 * which item starts selected. Each tap stores the tapped item as the adapter's mSelected and
 * re-checks whether the OK button is enabled. Confirming wraps the single selection in a list,
 * passes it to the listener set by setOnConfirmListener, and dismisses the sheet.
 */
package com.bralatec.module_my.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.module_login.databinding.MyDialogStudyTargetSettingsBinding
import com.bralatec.module_my.adapter.StudyTargetLabelAdapter

class StudyTargetSettingsDialog(
    private val userData: UserProfileEntity,
    private val dataList: ArrayList<StudyTargetEntity>
) : BottomSheetDialogFragment() {

    private lateinit var binding: MyDialogStudyTargetSettingsBinding
    private val mAdapter = StudyTargetLabelAdapter()
    /**
     * Receives a one-element list on confirm; if it is left null, confirming only dismisses the
     * sheet.
     */
    private var onConfirmListener: ((ArrayList<StudyTargetEntity>) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the dialog it builds uses the
        // bottom-dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MyDialogStudyTargetSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initView() {
        //初始化列表
        binding.rvTarget.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
        }
        //添加数据
        mAdapter.data = dataList
        // Runs after the data is set, so the preselection comes from the same list the grid shows.
        initSelected(dataList)
        //监听点击事件
        mAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                val model = getItem(position)
                // Tapping the item that is already selected keeps it selected; nothing in this
                // listener clears the selection.
                if (mSelected != model) {
                    mSelected = model
                }
                resetBtnEnabled()
            }
        }
        //保存
        binding.btnOk.setOnClickListener {
            // Taps that AntiShakeHelper reports as too fast are ignored, which keeps the listener
            // from firing twice.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            // With no selection the tap does nothing; resetBtnEnabled normally keeps the button
            // disabled in that state.
            val model = mAdapter.mSelected ?: return@setOnClickListener
            val results = arrayListOf(model)
            onConfirmListener?.invoke(results)
            // Allowing state loss lets the sheet close even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        // Runs once at setup so the button reflects any preselection made by initSelected.
        resetBtnEnabled()
    }

    private fun resetBtnEnabled() {
        binding.btnOk.isEnabled = !mAdapter.run { mSelected == null }
    }

    private fun initSelected(list: ArrayList<StudyTargetEntity>) {
        // List order wins: with user label ids [5, 9] and list ids [2, 9, 5], the item with id 9
        // is preselected and the loop stops there.
        for (model in list) {
            if (isUserSelected(model)) {
                mAdapter.mSelected = model
                break
            }
        }
    }

    private fun isUserSelected(model: StudyTargetEntity): Boolean {
        // A null label list means nothing is preselected; matching compares ids, so distinct
        // objects with equal ids still match.
        if (userData.studyTargetLabels == null) return false
        userData.studyTargetLabels?.let {
            for (m in it) {
                if (m.id == model.id) {
                    return true
                }
            }
        }
        return false
    }

    fun setOnConfirmListener(listener: ((ArrayList<StudyTargetEntity>) -> Unit)?) {
        this.onConfirmListener = listener
    }

}
