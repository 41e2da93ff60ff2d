/*
 * Shows a challenge package purchase panel inside a parent dialog and lets the user buy the
 * package or open its terms pages. On view setup it shows a loading state and asks the view model
 * for the package. The observer then shows either the content or an error page, and the retry
 * action repeats the load. After a successful load, the loaded entity is bound through the UI
 * helper, and the helper's clicks come back through pageCallback. A buy click creates the pay
 * helper the first time and starts payment, and when payment ends, finished or not, the parent
 * dialog is dismissed.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.ChallengePurchaseUiHelper
import com.bralatec.module_study.databinding.LayoutStudyEarnPackagePurchaseBinding
import com.bralatec.module_study.helper.PackageResourcePayHelper
import com.bralatec.module_study.vm.StudyChallengePurchaseViewModel

class ChallengePackagePurchaseFragment : BaseStateFragment<LayoutStudyEarnPackagePurchaseBinding, StudyChallengePurchaseViewModel>(){
    private val uiHelper = ChallengePurchaseUiHelper()
    /**
     * Stays null until a load succeeds, so buy clicks made before that return without doing
     * anything.
     */
    private var challengePackageEntity: ChallengePackageEntity? = null
    /**
     * Created on the first buy click and reused on later clicks.
     */
    private var payHelper: PackageResourcePayHelper? = null

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // Retry shows the loading state again before it repeats the same request used on first
        // display.
        showPageLoading(null)
        loadData()
    }

    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    override fun layoutId(): Int {
        return R.layout.layout_study_earn_package_purchase
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Dismisses the parent only when it is a DialogFragment; otherwise the click does nothing.
        binding.ivChallengePackageActionClose.setOnClickListener { v ->
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }

        // second: load succeeded, forth: loaded package
        viewModel.observeLoadChallengePurchaseEntity(viewLifecycleOwner, { tuple ->
            if (tuple.second) {
                challengePackageEntity = tuple.forth
                showPageContent()
                // The helper fills the views first and then gets the callback, so button clicks
                // reach pageCallback. This happens again on every successful load.
                uiHelper.populateChallengePurchaseData(binding.root as ViewGroup, challengePackageEntity!!)
                uiHelper.registerCallback(pageCallback)
            } else {
                showPageError(null, null)
            }
        }, false, false)

        // Loading is shown before the request so that the observer's result replaces it.
        showPageLoading(null)
        loadData()
    }

    private fun loadData() {
        viewModel.loadChallengePurchaseEntity(false, false, null, null)
    }

    private val pageCallback =  object :ChallengePurchaseUiHelper.PageActionClickListener {
        override fun onBuyChallengePackageClick() {
            // Payment is skipped while the activity is missing or finishing, because the pay
            // helper needs this fragment's host.
            if (activity == null || activity?.isFinishing == true) {
                return
            }

            val challengePackage = challengePackageEntity ?: return

            if (payHelper == null) {
                payHelper = PackageResourcePayHelper(this@ChallengePackagePurchaseFragment, viewLifecycleOwner)
                // The callback is attached only when the helper is created. Either outcome closes
                // the parent dialog and then detaches the callback.
                payHelper?.callback = object : PackageResourcePayHelper.Callback {
                    override fun onPackageResourcePayFinished(isSuccessful: Boolean) {
                        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                        payHelper?.callback = null
                    }

                    override fun onPackageResourcePayUnfinished() {
                        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
                        payHelper?.callback = null
                    }
                }
            }
            payHelper?.startPay(challengePackage, 45)
        }

        override fun onChallengeTermsViewClick() {
            val context = context ?: return
            val args = Bundle()
            // The URL comes from a string resource and the title is fixed; the same route is used
            // for the service terms below.
            PageArgsConstants.WebViewPageConstants.buildPageArgs(args, context.getString(com.bralatec.lib_common.R.string.agree_challenge_terms_url), "活动规则")
            RouteCenter.navigate("/main/webview", args)
        }

        override fun onServiceTermsViewClick() {
            val context = context ?: return
            val args = Bundle()
            PageArgsConstants.WebViewPageConstants.buildPageArgs(args, context.getString(com.bralatec.lib_common.R.string.agree_service_url), "服务协议")
            RouteCenter.navigate("/main/webview", args)
        }
    }
}
