/*
 * Shows a bottom sheet of coupons to choose from, always headed by a row that stands for using no
 * coupon. The adapter is built lazily, from the constructor's coupons and preselected id, the
 * first time initView touches it. Taps update the adapter's selection and pass its selected value
 * to the listener set with setOnSelectedListener. refreshData can later replace the rows while
 * keeping a matching selection.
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
import com.bralatec.lib_base.bean.payment.CouponWrapperEntity
import com.bralatec.lib_common.R
import com.bralatec.module_study.adapter.SelectCouponAdapter
import com.bralatec.module_study.databinding.StudyDialogSelectCouponBinding

class SelectCouponDialog(val data: List<CouponEntity>, selectedId : String?) : BottomSheetDialogFragment() {
    private lateinit var binding: StudyDialogSelectCouponBinding
    /**
     * Example: two coupons, with selectedId equal to the second one's couponId, give three rows:
     * the no-coupon wrapper at index 0, then both coupons, with the third row preselected. With
     * duplicate ids the last match wins, because selected is overwritten. If nothing matches,
     * changeSelected is never called.
     */
    private val mAdapter:SelectCouponAdapter by lazy {
        val coupons = arrayListOf<CouponWrapperEntity>()
        var selected: CouponWrapperEntity? = null
        //选择不使用优惠券的item
        coupons.add(CouponWrapperEntity(null,true))
        for (coupon in data) {
            val couponWrapperEntity = CouponWrapperEntity(coupon, false)
            coupons.add(couponWrapperEntity)
            if (selectedId != null && selectedId == coupon.couponId) {
                selected = couponWrapperEntity
            }
        }
        SelectCouponAdapter(coupons).apply {
            selected?.let {
                changeSelected(it,false)
            }
        }
    }

    private var onSelectedListener: ((CouponEntity?) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is set before super.onCreateDialog so the style is in effect when the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StudyDialogSelectCouponBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.rvCoupons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // The listener gets mAdapter.selected after changeSelected has run, so it sees the
        // selection as updated by this tap.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.changeSelected(mAdapter.getItem(position))
            onSelectedListener?.invoke(mAdapter.selected)
        }
    }


    fun setOnSelectedListener(listener: ((CouponEntity?) -> Unit)?) {
        onSelectedListener = listener
    }

    /**
     * 刷新数据，如果全部数据都没了，还保持之前的数据
     */
    fun refreshData(items: List<CouponEntity>?=null,selectedCoupon:CouponEntity?=null){
        // Null or empty input skips the whole block, leaving the current rows and selection
        // untouched.
        items?.takeUnless { it.isEmpty() }?.apply {
            val coupons = toMutableList()
                .map {
                    val couponWrapperEntity = CouponWrapperEntity(it,false)
                    //另一刷新数据后依然选择
                    if (selectedCoupon!= null && selectedCoupon.couponId == it.couponId){
                        mAdapter.changeSelected(couponWrapperEntity,false)
                    }
                    return@map couponWrapperEntity
                }.toMutableList()
            // The no-coupon row is inserted after mapping so it stays first, as in the initial
            // list.
            coupons.add(0,CouponWrapperEntity(null,true))
            mAdapter.setList(coupons)
        }
    }
}
