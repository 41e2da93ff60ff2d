/*
 * A fragment for one coupon tab. newInstance stores the tab index in the arguments, and initView
 * reads it into mTab, sets up the list and pull-to-refresh, and loads while a loading state is
 * shown. The success and failure notifiers both stop the refresh spinner and then switch the page
 * to content, empty or error. Pull-to-refresh and the error retry reload the same status. Only the
 * unused tab also listens for the redeem event and reloads when it fires.
 */
package com.bralatec.module_my.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyFragmentCouponsBinding
import com.bralatec.module_my.adapter.CouponsAdapter
import com.bralatec.module_my.vm.CouponsViewModel

/**
 * One tab of the coupon list: 0 unused, 1 used, 2 expired. The coupon status asked for is the
 * tab plus one, as CouponsAdapter reads it (1 usable, 2 used, other expired).
 */
class CouponsFragment : BaseStateFragment<MyFragmentCouponsBinding, CouponsViewModel>() {

    companion object {
        private const val KEY_TAB = "_tab_"

        @JvmStatic
        fun newInstance(tab: Int): CouponsFragment {
            val args = Bundle()
            args.putInt(KEY_TAB, tab)

            val fragment = CouponsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mAdapter = CouponsAdapter()
    private var mTab = 0

    override fun layoutId(): Int {
        return R.layout.my_fragment_coupons
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments the fragment shows tab 0.
        mTab = arguments?.getInt(KEY_TAB) ?: 0

        binding.rvCoupons.layoutManager = LinearLayoutManager(context)
        binding.rvCoupons.adapter = mAdapter
        // A child click in any row opens the study page through the view model, whichever coupon
        // it belongs to.
        mAdapter.setOnItemChildClickListener { _, _, _ -> viewModel.navigateStudy(requireContext()) }

        // Only pull-to-refresh is on; loadCoupons is called with the status alone, with no page
        // number.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData() }

        showPageLoading(null)
        loadData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.couponsSuccessNotifier.observe(viewLifecycleOwner) { coupons ->
            binding.refreshLayout.finishRefresh()
            mAdapter.setList(coupons)
            // The adapter gets the list first, so old rows are replaced; a null or empty list then
            // switches to the empty state.
            if (coupons.isNullOrEmpty()) {
                showPageEmpty("")
            } else {
                showPageContent()
            }
        }
        viewModel.couponsFailNotifier.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // On failure the list keeps its previous rows behind the error state.
            showPageError(null, null)
        }
        // A redeemed coupon is new and unused.
        if (mTab == 0) {
            // Observed with viewLifecycleOwner, so the subscription ends with the fragment's view.
            LiveEventBus.get(CouponsViewModel.KEY_REDEEM_SUCCESS, CouponEntity::class.java).observe(viewLifecycleOwner) { loadData() }
        }
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        // Shows the loading state again before reloading, so the error view is replaced at once.
        loadData()
    }

    private fun loadData() {
        // The status is the tab plus one; for example, tab 2 requests status 3.
        viewModel.loadCoupons(mTab + 1)
    }
}
