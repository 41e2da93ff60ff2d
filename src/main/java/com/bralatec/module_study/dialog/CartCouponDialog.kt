/*
 * Shows a given list of coupons in a fixed-width modal dialog that closes only through its two
 * buttons. The list comes in through the constructor. It is bound to the adapter once the view
 * exists, and onStart sizes the window after the base class has shown the dialog.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.widget.combinebitmap.helper.Utils
import com.bralatec.module_study.adapter.CartCouponAdapter
import com.bralatec.module_study.databinding.StudyDialogCartCounpsBinding

class CartCouponDialog(private  val coupons : ArrayList<CouponEntity>) : BaseDialogFragment() {
    private lateinit var binding: StudyDialogCartCounpsBinding

     /**
      * Created on first access in initView and reused for the life of the fragment.
      */
     private val mAdapter: CartCouponAdapter by lazy {
         CartCouponAdapter()
     }

     override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View? {
         // The window background is made transparent so only the inflated layout's own background
         // is visible.
         dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
         binding = StudyDialogCartCounpsBinding.inflate(inflater, container, false)

         return binding.root
     }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         // Back press and outside taps no longer dismiss the dialog, so btnBuy and ivClose are the
         // only ways to close it.
         isCancelable = false
         initView()
     }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_SETTER")
    private fun initView() {
        binding.btnBuy.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.rvCoupons.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // The constructor list replaces the adapter's data wholesale, so a full refresh is issued
        // rather than per-item updates.
        mAdapter.data = coupons
        mAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // 295 dp is converted to pixels, for example 885 px at density 3, and the height
            // follows the content. This runs after super.onStart so it overrides the window size
            // set while showing.
            val dialogWidth = Utils.dp2px(context, 295f)
            dialog!!.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }
}
