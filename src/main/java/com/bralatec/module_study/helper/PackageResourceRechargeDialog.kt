/*
 * Shows a bottom sheet that compares the coins a purchase needs with the wallet balance and offers
 * a recharge for any shortfall. On onCreate, populateUi fills in the balance, builds the clickable
 * terms line and asks RechargeHelper for the amount and price to show. A tap on the recharge
 * button works out the amount again and passes it to callback. Both paths parse the two
 * constructor strings to floats the same way. A balance that covers the need shows a zero recharge
 * but reports null.
 */
package com.bralatec.module_study.helper

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback
import com.bralatec.lib_common.utils.BigDecimalUtils
import com.bralatec.lib_common.utils.RechargeHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.DialogPackageRechargeAndPayBinding

class PackageResourceRechargeDialog(context: Context, private val requiredCoin : String, private val walletCoin : String) : BottomSheetDialog(context, R.style.pay_BottomSheetDialog) {

    /**
     * Set once in init and only read after that; every access goes through a safe call.
     */
    private var binding : DialogPackageRechargeAndPayBinding? = null
        set


    /**
     * Assigned by the caller before the user taps recharge; if it is still null, the tap does
     * nothing.
     */
    var callback : OnRechargeCallback? = null

    init {
        // Inflating in init rather than onCreate means the content view exists before onCreate
        // runs populateUi.
        binding = DialogPackageRechargeAndPayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateUi()
    }

    private fun populateUi() {
        populateTerms()
        // Unparseable or empty strings count as 0, so a wallet of "" against a need of "5" gives a
        // shortfall of 5.
        val walletCoinFloat = walletCoin.toFloatOrNull() ?: 0f
        val requiredCoinFloat = requiredCoin.toFloatOrNull() ?: 0f

        binding?.let {
            it.tvWalletBalance.text = walletCoin

            // A balance that meets the need still goes through RechargeHelper, with a zero float
            // and the string "0".
            if (requiredCoinFloat <= walletCoinFloat) {
                calculateRechargeAmountAndPopulateUi(0f, "0")

            } else {
                val coinDiffString = BigDecimalUtils.sub(requiredCoin, walletCoin, 2)
                // The float and the BigDecimalUtils string stand for the same shortfall: a need of
                // "12.5" and a wallet of "10" give 2.5f here.
                val coinDiff = requiredCoinFloat - walletCoinFloat

                calculateRechargeAmountAndPopulateUi(coinDiff, coinDiffString)
            }

            it.tvActionRecharge.setOnClickListener(OnSingleClickListener(View.OnClickListener {
                // The amount is worked out at tap time from the constructor strings, not read back
                // from the displayed text.
                callback?.onRechargeClick(calculateRechargeAmount())
            }, 1000))
        }


    }

    private fun populateTerms() {
        // LinkMovementMethod lets taps reach the ClickableSpan, and the transparent highlight
        // hides the pressed background.
        binding?.tvRechargeTerms?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvRechargeTerms?.highlightColor = Color.TRANSPARENT

        val terms = "充值即代表已阅读并同意《用户充值协议》"
        val startSymbol = "《"
        val endSymbol = "》"

        // The span runs from start + 1 to end, so it covers only the text between the two brackets
        // and leaves out the brackets themselves.
        val start = terms.indexOf(startSymbol)
        val end = terms.indexOf(endSymbol)

        binding?.tvRechargeTerms?.text = SpanUtil.createClickableSpanText(
            terms,
            start + 1, end,
            ContextCompat.getColor(context, com.bralatec.lib_common.R.color.actionsheet_blue),
            object : ViewSpanClickCallback {
                override fun onSpanClick(view: View, spanPosition: Int) {
                    // Taps that AntiShakeHelper reports as too fast under the key "terms" with
                    // 2000 are dropped before any navigation.
                    if (AntiShakeHelper.newInstance()
                            .checkIfTooFast("terms", 2000)
                    ) {
                        return
                    }
                    val args = Bundle()
                    PageArgsConstants.WebViewPageConstants.buildPageArgs(
                        args, context.getString(com.bralatec.lib_common.R.string.agree_pay_url),
                        context.getString(com.bralatec.lib_common.R.string.agree_pay_title)
                    )
                    // The web page gets its URL and title through the Bundle filled by
                    // buildPageArgs.
                    RouteCenter.navigate("/main/webview", args)
                }
            }
        )
    }

    /**
     * Returns null when the wallet already covers the need. Otherwise it returns the first value
     * of RechargeHelper's pair, the same value shown in tvWalletRechargeCoinText.
     */
    private fun calculateRechargeAmount() : String? {
        val walletCoinFloat = walletCoin.toFloatOrNull() ?: 0f
        val requiredCoinFloat = requiredCoin.toFloatOrNull() ?: 0f

        return if (requiredCoinFloat <= walletCoinFloat) {
            null
        } else {
            val coinDiffString = BigDecimalUtils.sub(requiredCoin, walletCoin, 2)
            val coinDiff = requiredCoinFloat - walletCoinFloat

            RechargeHelper.calculateRechargeAmount(coinDiff, coinDiffString).first
        }
    }

    private fun calculateRechargeAmountAndPopulateUi(coinDiff: Float, coinDiffString: String) {
        val result = RechargeHelper.calculateRechargeAmount(coinDiff, coinDiffString)

        // The second value of the pair is the price and gets a leading ¥. The range 0 to 1 passed
        // to SpanUtil is exactly that one character.
        val rechargeText = "¥" + result.second

        binding?.tvWalletRechargeText?.text = SpanUtil.getAbsoluteSizeText(rechargeText, 12, 0, 1)
        binding?.tvWalletRechargeCoinText?.text = "${coinDiffString}语贝"
        binding?.tvWalletRechargeCoinText?.text = "${result.first}语贝"
    }


    /**
     * Implemented by whoever shows the dialog, which then starts the actual payment.
     */
    interface OnRechargeCallback {
      fun onRechargeClick(rechargeAmount : String?)
    }
}
