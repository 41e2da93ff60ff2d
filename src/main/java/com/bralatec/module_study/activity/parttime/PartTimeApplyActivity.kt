/*
 * Shows the part-time application page. It reads two launch flags. One flag picks which data the
 * view model loads: the part-time summary plus settings, or the settings alone. With the summary,
 * the page may redirect to the home or result screen before it shows anything; otherwise it shows
 * the settings poster and the open button. Tapping open requires the terms checkbox, then either
 * goes straight to real-name verification or first asks the view model whether the user is
 * verified. A flow-finished observer closes the page when the wider application flow ends.
 */
package com.bralatec.module_study.activity.parttime

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityPartTimeApplyV3Binding
import com.bralatec.module_study.helper.LongImageHelper
import com.bralatec.module_study.helper.PartTimeHelper
import com.bralatec.module_study.vm.PartTimeViewModel

class PartTimeApplyActivity : BaseStateActivity<ActivityPartTimeApplyV3Binding, PartTimeViewModel>() {

    /**
     * Chooses loadDataV2 (summary and settings) over loadData (settings only), both on first load
     * and on retry; stays true if the launch intent lacks the extra.
     */
    private var asTransfer = true
    /**
     * When true, the open button skips the verification query and opens the real-name verification
     * screen directly.
     */
    private var mustVerifyUser = false
    /**
     * Set by either load callback before populateDataV2 runs, which reads it with !!, so it must
     * be non-null whenever populateDataV2 is called, including from the poster retry button.
     */
    private var partTimeSettingData: PartTimeSettingsEntity? = null

    companion object {

        private const val KEY_AS_TRANSFER = "_key_as_transfer_"
        private const val KEY_MUST_VERIFY_USER = "_key_verify_user_"

        /**
         * Both extras are always written, so initView's containsKey checks pass for intents built
         * here; mustVerifyUser defaults to false.
         */
        fun getLaunchIntent(context: Context, asTransfer: Boolean, mustVerifyUser: Boolean = false): Intent {
            return Intent(context, PartTimeApplyActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean(KEY_AS_TRANSFER, asTransfer)
                    putBoolean(KEY_MUST_VERIFY_USER, mustVerifyUser)
                })
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_part_time_apply_v3

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // The containsKey guard leaves the field default in place when the activity is started by
        // an intent without this extra.
        if (intent.extras?.containsKey(KEY_AS_TRANSFER) == true) {
            asTransfer = intent.getBooleanExtra(KEY_AS_TRANSFER, true)
        }

        if (intent.extras?.containsKey(KEY_MUST_VERIFY_USER) == true) {
            mustVerifyUser = intent.getBooleanExtra(KEY_MUST_VERIFY_USER, false)
        }

        // Registered before any later screen of the flow is opened, so the page can be closed when
        // that flow reports it has finished.
        observePartTimeApplyResult()

        binding.tvPartTimeTerms.paint.isAntiAlias = true
        binding.tvPartTimeTerms.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // One 400 ms debounced handler serves all four views and tells them apart by reference
        // identity.
        ClickUtils.applyGlobalDebouncing(listOf<View>(binding.tvPartTimeTerms, binding.ivPartTimeOpen,
            binding.ivTitleBarNavBack, binding.agreementText).toTypedArray(), 400L) {
            if (it === binding.ivTitleBarNavBack) {
                finish()
            } else if (it === binding.tvPartTimeTerms) {
                RouteCenter.navigate("/main/webview", Bundle().apply {
                    putString("url", getString(R.string.part_time_terms_url))
                    putString("title", "外文在线创业协议")
                })
            } else if (it === binding.ivPartTimeOpen) {
                // Example: with the box unchecked, the toast appears and no request is made.
                // Checked with mustVerifyUser true, the verify screen opens at once. Checked with
                // it false, the challenge summary query decides between applyPartTime and
                // verification.
                if (isTermsChecked()) {
                    if (mustVerifyUser) {
                        toVerifyAndApplyPartTime()
                    } else {
                        checkUserRealNameVerified(object: RunnableEx<Boolean>{
                            override fun run(realNameVerified: Boolean): Boolean {
                                if (realNameVerified) {
                                    applyPartTime()
                                } else {
                                    toVerifyAndApplyPartTime()
                                }

                                return true
                            }
                        })
                    }
                } else {
                    ToastUtil.showCenter("请先同意外文在线创业协议")
                }
            } else if (it === binding.agreementText) {
                // Tapping the agreement text flips the checkbox, so the text works as the checkbox
                // label.
                binding.cbPartTimeTerms.isChecked = !binding.cbPartTimeTerms.isChecked
            }
        }

        if (asTransfer) {
            loadDataV2()
        } else {
            loadData()
        }

        binding.tvPartTimeTerms.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvPartTimeTerms.paint.isAntiAlias = true
    }

    /**
     * Retries with the same loader that initView chose from asTransfer.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        if (asTransfer) {
            loadDataV2()
        } else {
            loadData()
        }
    }

    /**
     * The observer is attached before loadPartTimeSummaryAndSettings is triggered, so the callback
     * is in place when the result is delivered.
     */
    private fun loadDataV2() {
        showPageLoading(null)

        viewModel.observePartTimeSummaryAndSettings(this) {
            // When isUiActive(true) is false, the result is dropped with no navigation or view
            // change.
            if(!isUiActive(true)) return@observePartTimeSummaryAndSettings

            val success = it.second
            if(success) {
                // forth carries a pair: the summary first, the settings second.
                val data = it.forth
                val partTimeSummary = data?.first
                val partTimeSettings = data?.second

                // Audit success is tested before hasApplyPartTime, so a summary with both set
                // takes this branch. A viewed summary goes to the part-time home; otherwise it
                // goes to the result screen. This page closes either way.
                if(partTimeSummary?.isAuditSuccess == true) {
                    if(partTimeSummary.isPartTimeViewed) {
                        RouteCenter.navigate("/study/part-time-home", null)
                        finish()
                    } else {
                        startActivity(PartTimeApplyResultActivity.getLaunchIntent(this,
                            partTimeSummary))
                        finish()
                    }
                } else if(partTimeSummary?.hasApplyPartTime == true) {
                    val auditStatus = partTimeSummary.auditStatus

                    // Other audit statuses keep the user on this page
                    when(auditStatus) {
                        // Statuses 0 and 2 both hand off to the result screen and close this page.
                        // Any other status shows the apply page from the loaded settings.
                        0 -> {
                            startActivity(PartTimeApplyResultActivity.getLaunchIntent(this,
                                partTimeSummary))
                            finish()
                        }
                        2 -> {
                            startActivity(PartTimeApplyResultActivity.getLaunchIntent(this,
                                partTimeSummary))
                            finish()
                        }
                        else -> {
                            if (partTimeSettings != null) {
                                partTimeSettingData = partTimeSettings
                                showPageContent()
                                populateDataV2()
                            } else {
                                showPageError(null, null)
                            }
                        }
                    }
                } else {
                    // This branch, reached when neither flag is set, requires the settings half of
                    // the pair to be non-null.
                    partTimeSettingData = partTimeSettings!!

                    showPageContent()
                    populateDataV2()
                }
            } else {
                showPageError(null, null)
            }
        }

        viewModel.loadPartTimeSummaryAndSettings(false)
    }

    /**
     * Settings-only path: no summary-based redirects, and forth holds the settings entity
     * directly.
     */
    private fun loadData() {
        showPageLoading(null)

        viewModel.observePartTimeSettings(this) {
            val success = it.second
            if(success) {
                partTimeSettingData = it.forth!!

                showPageContent()
                populateDataV2()
            } else {
                showPageError(null, null)
            }
        }

        viewModel.loadPartTimeSettings(false)
    }

    /**
     * Acts only when applyPageBg is non-empty; with a null or empty poster, every view keeps its
     * current visibility. Each call resets the views to the loading state before requesting the
     * image.
     */
    private fun populateDataV2() {
        val partTimeSettingsEntity = partTimeSettingData!!
        val partTimeSettings = partTimeSettingsEntity.partTimeSetting

        val poster = partTimeSettings?.applyPageBg
        if(!poster.isNullOrEmpty()) {
            val ivPoster = binding.ivPoster
            val pbLoading = binding.pbLoading
            val layoutError = binding.layoutError.root
            val tvRetry = binding.layoutError.tvBtn
            val bottomMask = binding.viewStub

            ivPoster.visibility = View.VISIBLE
            pbLoading.visibility = View.VISIBLE
            layoutError.visibility = View.GONE
            // The bottom mask and open button stay hidden until the poster has loaded, so the
            // apply button never shows over a blank or failed image.
            bottomMask.visibility = View.INVISIBLE
            binding?.layoutPartTimeOpen?.visibility = View.INVISIBLE

            tvRetry.setOnClickListener {
                // Taps judged too fast by AntiShakeHelper are ignored, so rapid taps do not start
                // overlapping reloads.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
                populateDataV2()
            }

            // Both listener callbacks return false, which lets Glide go on to set the resource or
            // error state on the view itself; the listener only adjusts the surrounding views.
            ivPoster.load(poster, -1, -1, -1, false, false, false, object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the error layout with its retry button appears, and the open
                    // layout stays invisible until a retry succeeds.
                    ivPoster?.visibility = View.VISIBLE
                    pbLoading?.visibility = View.GONE
                    layoutError?.visibility = View.VISIBLE
                    bottomMask.visibility = View.INVISIBLE

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success the mask and the open layout are revealed together.
                    ivPoster?.visibility = View.VISIBLE
                    pbLoading?.visibility = View.GONE
                    layoutError?.visibility = View.GONE
                    bottomMask.visibility = View.VISIBLE

                    binding?.layoutPartTimeOpen?.visibility = View.VISIBLE

                    return false
                }
            })
        }
    }

    /**
     * next.run is called only when the query reports success, with true or false for the verified
     * flag; on a failed query no continuation runs. The Boolean that run returns is not used here.
     */
    private fun checkUserRealNameVerified(next: RunnableEx<Boolean>) {
        viewModel.loadChallengeSummary(true, this) {
            if(it.second) {
                val summary = it.forth

                if(summary?.isRealNameVerified == true) {
                    next.run(true)
                } else {
                    next.run(false)
                }
            }
        }
    }

    private fun isTermsChecked() = binding.cbPartTimeTerms.isChecked

    private fun applyPartTime() {
        // On success, the returned result opens the result screen and this page finishes. A
        // failure carrying business error 1004 routes to verification; any other failure has no
        // handling in this method.
        viewModel.applyPartTime(true, true, this) {
            if(it.second) {
                val result = it.forth
                startActivity(PartTimeApplyResultActivity.getLaunchIntent(this, result!!))
                finish()
            } else if(ErrorHandler.isInterestedBusinessError(it.fifth, 1004)) {
                toVerifyAndApplyPartTime()
            }
        }
    }

    private fun toVerifyAndApplyPartTime() {
        // This page stays open underneath the verification screen; the flow-finished observer is
        // the shown path that later closes it.
        startActivitySimple(PartTimeRealNameVerifyActivity::class.java)
    }

    private fun observePartTimeApplyResult() {
        PartTimeHelper.observePartTimeFlowFinished(this) {
            finish()
        }
    }

    /**
     * Being an inner class, it can reach the activity's binding; after the base class handles a
     * ready image, it also reveals the open layout.
     */
    private inner class LongImageHelperImpl constructor(
        context: Context, url: String, imageView: SubsamplingScaleImageView,
        progressBar: ProgressBar?,
        errorViewStub: ViewStub? = null
    ): LongImageHelper(context, url, imageView, progressBar, errorViewStub) {
        override fun onImageReady() {
            super.onImageReady()
            binding?.layoutPartTimeOpen?.visibility = View.VISIBLE
        }
    }
}
