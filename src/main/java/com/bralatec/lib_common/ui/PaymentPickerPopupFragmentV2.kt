/*
 * Shows a bottom-sheet payment picker that compares the required coin amount with the wallet
 * balance and displays the recharge needed to cover the gap. onViewCreated parses both amounts and
 * passes any shortfall to RechargeHelper, which supplies the coin and cash figures shown. The user
 * picks channel 1 or 2 and must keep the agreement ticked; the recharge button then sends the
 * channel and the recomputed amount to the Callback. When a positive time and challengeGold are
 * given, a countdown is started and later stopped in onDestroy. setCallback must be called
 * beforehand, or taps and cancels reach no one.
 */
package com.bralatec.lib_common.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.LayoutPaymentPickerV2Binding
import com.bralatec.lib_common.utils.BigDecimalUtils
import com.bralatec.lib_common.utils.RechargeHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout

/**
 * Coin amounts arrive as strings and are parsed to floats where needed; an unparsable value counts
 * as 0.
 */
class PaymentPickerPopupFragmentV2(private val requiredCoin:String,
                                   private val walletCoin:String,
                                   private val challengeGold: Float,
                                   private val time: Long) : BottomSheetDialogFragment() {
    /**
     * Starts false but onViewCreated sets it to true, so the terms are ticked unless the user
     * unticks them.
     */
    private var isAgree:Boolean = false
    interface Callback {
        fun onPaymentClick(channel: Int, rechargeAmount: String?)
        fun onCancel()
    }
    /**
     * Channel code sent to onPaymentClick; only 1 and 2 are set by the click handler.
     */
    private var mCheckedPayment: Int = 1
    /**
     * Set in onCreateView; most methods use !! on it, so they must run after the view is created.
     */
    private var mBinding: LayoutPaymentPickerV2Binding? = null
    private var mCallback: Callback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.CommonBottomSheetDialog
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            LayoutPaymentPickerV2Binding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkPayment(mCheckedPayment)
        initListener()
        // For example, requiredCoin "10" and walletCoin "4" give a shortfall of 6 and its exact
        // string from BigDecimalUtils.sub at scale 2; a balance that covers the cost gives 0 and
        // "0".
        val local = requiredCoin.toFloatOrNull() ?:0.0f
        val wallet = walletCoin.toFloatOrNull() ?:0.0f
        mBinding?.tvWalletBalance?.text = walletCoin
        if(local <= wallet){
            calculateRechargeAmountAndPopulateUi(0.0f, "0")
        }else{
            val sub = BigDecimalUtils.sub(requiredCoin, walletCoin, 2)
            calculateRechargeAmountAndPopulateUi(local-wallet, sub)

        }
        // Runs after initListener, so the agreement icon starts in the ticked state.
        setAgree(true)
        initCountDownLayout()
    }

    private fun initCountDownLayout() {
        // Both values must be positive; otherwise the layout stays hidden and no countdown starts.
        if (this.time > 0L && this.challengeGold > 0) {
            mBinding!!.challengeGoldCountDownLayout.visibility = View.VISIBLE
            mBinding!!.challengeGoldCountDownLayout.setOnCountDownListener(object :
                ChallengeGoldCountDownLayout.OnCountDownListener {
                override fun onCountDown(time: Long) {
                }

                override fun onComplete() {
                    mBinding!!.challengeGoldCountDownLayout.visibility = View.GONE
                }

                override fun onCancel() {
                }

            })
            mBinding!!.challengeGoldCountDownLayout.start(this.time)
            mBinding!!.challengeGoldCountDownLayout.setChallengeGold(this.challengeGold)
        } else {
            mBinding!!.challengeGoldCountDownLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep running after the fragment is destroyed.
        mBinding?.challengeGoldCountDownLayout?.stop()
        super.onDestroy()
    }

    /**
     * RechargeHelper returns a pair: first is the coin amount shown, second the cash amount; a
     * null text is passed as an empty string.
     */
    private fun calculateRechargeAmountAndPopulateUi(coinWith:Float, coinWithText:String?) {
        val calculateRechargeAmount =
            RechargeHelper.calculateRechargeAmount(
              coinWith, coinWithText ?: ""
            )
        val cash = "¥" + calculateRechargeAmount.second
        // The size span covers range 0 to 1, which is only the leading currency sign.
        mBinding?.tvRechargeCash?.text =
            SpanUtil.getAbsoluteSizeText(cash, 12, 0, 1)
        mBinding?.tvRechargeCoin?.text = "${calculateRechargeAmount.first}语贝"
    }

    private  fun initListener(){
        // One listener serves every clickable view and branches on the view id.
        val listener = View.OnClickListener {
            val binding = mBinding!!
            val id = it.id
            if (id == binding.ivWechatSelect.id) {
                checkPayment(1)
            } else if (id == binding.ivAlipaySelect.id) {
                checkPayment(2)
            }else if (id == binding.btnRecharge.id) {
                // Taps that come too fast after the previous one are ignored.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@OnClickListener
                }
                //未勾选
                if (!isAgree) {
                    showTips()
                    return@OnClickListener
                }
                // The amount is null when the wallet already covers the cost, so the receiver must
                // handle a null recharge.
                mCallback?.onPaymentClick(mCheckedPayment,calculateRechargeAmount())

            }else if (id == binding.cbAgree.id) {
                setAgree(!isAgree)
            } else if (id == binding.tvAgreement.id) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@OnClickListener
                }
                //打开服务协议
                val toWebPageParams = Bundle()
                // The route target reads the page address and title from these bundle keys.
                toWebPageParams.putString ("url", getString(R.string.agree_service_url))
                toWebPageParams.putString ("title", "服务协议")
                RouteCenter.navigate("/main/webview" ,toWebPageParams)
            }
        }

        mBinding!!.run {
            ivWechatSelect.setOnClickListener(listener)
            ivAlipaySelect.setOnClickListener(listener)
            cbAgree.setOnClickListener(listener)
            tvAgreement.setOnClickListener(listener)
            btnRecharge.setOnClickListener(listener)
        }
    }

    /**
     * Repeats the calculation from onViewCreated, so the result matches the coin count on screen;
     * it returns null when there is no shortfall.
     */
    private fun calculateRechargeAmount(): String? {
        val wallet = walletCoin.toFloatOrNull() ?: 0.0f
        val local = requiredCoin.toFloatOrNull() ?: 0.0f
        var rechargeAmount: String? =null
        if (local > wallet) {
            val sub: String = BigDecimalUtils.sub(requiredCoin, walletCoin, 2)
            rechargeAmount = RechargeHelper.calculateRechargeAmount(
                local - wallet,
                sub
            ).first
        }
        return rechargeAmount
    }

    /**
     * Both icons are reset first, so at most one shows as checked; a value other than 1 or 2
     * leaves both off.
     */
    private fun checkPayment(payment: Int) {
        mCheckedPayment = payment

        mBinding!!.apply {
            ivWechatSelect.setImageResource(R.drawable.check_box_off)
            ivAlipaySelect.setImageResource(R.drawable.check_box_off)

            if (payment == 1) {
                ivWechatSelect.setImageResource(R.drawable.check_box_on)
            } else if (payment == 2) {
                ivAlipaySelect.setImageResource(R.drawable.check_box_on)
            }
        }
    }

        /**
         * Updates the flag and the icon together; the icon update is skipped if the binding is
         * null.
         */
        private fun setAgree(isAgree: Boolean) {
            this.isAgree = isAgree
            mBinding?.run {
                cbAgree.setImageResource(
                    if (isAgree) R.drawable.icon_check else R.drawable.icon_nochecked
                )
            }
        }

        /**
         * Set while the shake plays, so repeated taps cannot restart it; cleared in
         * onAnimationEnd.
         */
        private var mIsShowTermsTipsAnimation = false
        private fun showTips() {
            if (mIsShowTermsTipsAnimation) {
                return
            }
            mIsShowTermsTipsAnimation = true
            val binding = mBinding!!
            val llAgreement =binding.llAgreement
            val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    mIsShowTermsTipsAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            llAgreement.startAnimation(animation)
        }

        /**
         * Must be called before the user taps; with no callback, recharge and cancel events are
         * dropped.
         */
        fun setCallback(callback: Callback?) {
            mCallback = callback
        }
    override fun onStart() {
            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window: Window = dialog.window!!
                // Transparent window background so only the sheet's own layout is visible.
                window.setBackgroundDrawable(ColorDrawable(0))
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                // Fires when the dialog is cancelled, for example by an outside touch or back
                // press.
                dialog.setOnCancelListener { dialog1: DialogInterface? ->
                    if (mCallback != null) {
                        mCallback!!.onCancel()
                    }
                }
            }
        }
    }
