/*
 * Shows the given coupons in a bottom sheet list and reports the chosen ones back to the caller.
 * The adapter is created from the constructor list and has the coupons in `selected` marked as
 * chosen when the view is set up. When OK is tapped, the adapter's multi-selection and its single
 * selection are merged into one list. That list goes to the listener registered through
 * setOnSelectedListener, and then the sheet closes.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.R
import com.bralatec.module_study.adapter.TargetSelectCouponAdapter
import com.bralatec.module_study.databinding.StudyDialogTargetSelectCouponBinding

class TargetSelectCouponDialog(private val coupons: ArrayList<CouponEntity>,
                               private val selected: ArrayList<CouponEntity>? = null) :
    BottomSheetDialogFragment() {

    /**
     * Built lazily from the constructor list, so it is first created when initView runs.
     */
    private val mAdapter by lazy { TargetSelectCouponAdapter(coupons) }
    private var mOnSelectedListener: ((List<CouponEntity>) -> Unit)? = null
    private lateinit var binding: StudyDialogTargetSelectCouponBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so that the dialog it builds uses this
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StudyDialogTargetSelectCouponBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.btnOk.setOnClickListener {
            // The multi-selection comes first and the single selection is added last if there is
            // one; if nothing is chosen, the listener gets an empty list.
            val coupons = mutableListOf<CouponEntity>()
            coupons.addAll(mAdapter.selectedCoupons)
            mAdapter.selectedCoupon?.let {
                coupons.add(it)
            }
            // If no listener is set, the sheet still closes and the selection is dropped.
            mOnSelectedListener?.invoke(coupons)
            dismiss()
        }
        binding.rvCoupons.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // This runs after the adapter is attached; a null `selected` is passed on to the adapter
        // as it is.
        mAdapter.setDefaultSelectedCoupons(selected)
    }

    fun setOnSelectedListener(listener: ((List<CouponEntity>) -> Unit)?) {
        mOnSelectedListener = listener
    }
}
