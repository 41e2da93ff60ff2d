/*
 * Runs a real-name check. The user's name and ID number are validated locally, the view model
 * starts a verification, and AliVerify is launched with the returned certify id and URL. A result
 * event, or returning to the screen after being recreated, triggers a debounced result query
 * through the view model. A confirmed result posts events and opens the result screen. The started
 * flag, certify id, ID number and name are saved to the instance state, so a recreated activity
 * can still query the outcome it launched.
 */
package com.bralatec.module_study.activity.challenge

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.user.RealNameVerifyMetaEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.business.CommonEvent
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.payment.alipay.AliVerify
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityRealnameVerifyBinding
import com.bralatec.module_study.helper.IdCardChecker
import com.bralatec.module_study.vm.RealNameVerifyViewModel

open class RealNameVerifyActivity : BaseActivity<StudyActivityRealnameVerifyBinding, RealNameVerifyViewModel>() {

    /**
     * Set only after AliVerify has been launched. Restoring from saved state is skipped unless it
     * was true.
     */
    private var verifyStarted = false

    /**
     * Certify id from the initialized meta. It is kept separately so it survives recreation,
     * because verifyMeta itself is not saved.
     */
    private var verifyMetaId:String? = null
    private var verifyIdCardNo:String? = null
    private var verifyRealName:String? = null

    /**
     * Tells the delayed onResume check to query by the saved ids. It is raised only when restoring
     * from saved state.
     */
    private var pendingQueryVerifyResultOnResume = false

    /** 支付宝实名认证结果监听 */
    private var aliVerifyObserver : Observer<CommonEvent<AliVerify.UserVerifyResultObject>>? = null

    private var verifyMeta: RealNameVerifyMetaEntity? = null

    /**
     * One checker is reused; the ID number is set on it before each check.
     */
    private val idCardChecker = IdCardChecker("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForWindow(this)

        registerVerifyResultIfNecessary(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_VERIFY_STARTED_FLAG, verifyStarted)
        outState.putString(KEY_VERIFY_META_ID, verifyMetaId)
        outState.putString(KEY_VERIFY_USER_ID_CARD, verifyIdCardNo)
        outState.putString(KEY_VERIFY_USER_NAME, verifyRealName)
    }

    private fun registerVerifyResultIfNecessary(savedInstanceState: Bundle?) {
        // Restores only when the flag key exists and is true, all three strings are non-empty, and
        // no observer is registered yet.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_VERIFY_STARTED_FLAG)) {

            if(savedInstanceState.getBoolean(KEY_VERIFY_STARTED_FLAG, false)) {
                verifyMetaId = savedInstanceState.getString(KEY_VERIFY_META_ID)
                verifyIdCardNo = savedInstanceState.getString(KEY_VERIFY_USER_ID_CARD)
                verifyRealName = savedInstanceState.getString(KEY_VERIFY_USER_NAME)

                if(!verifyMetaId.isNullOrEmpty() && !verifyIdCardNo.isNullOrEmpty() && !verifyRealName.isNullOrEmpty() && aliVerifyObserver == null) {

                    aliVerifyObserver = object : Observer<CommonEvent<AliVerify.UserVerifyResultObject>> {

                        override fun onChanged(t: CommonEvent<AliVerify.UserVerifyResultObject>?) {
                            if (!isUiActive()) {
                                return
                            }
                            val meta = verifyMeta ?: return
                            // Clears the pending flag so the delayed onResume runnable does not
                            // query a second time.
                            pendingQueryVerifyResultOnResume = false
                            queryVerifyResult(meta, verifyRealName ?: "", verifyIdCardNo ?: "")
                        }
                    }.also {
                        // The restore path passes true as the third argument, while the launch
                        // path in doAlipayVerify passes false.
                        AliVerify.observeUserVerifyResult(this, it, true)
                    }

                    // Queries on resume even if no result event is delivered to this new instance.
                    pendingQueryVerifyResultOnResume = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on the same handler that queryVerifyResult clears. A query triggered within 400
        // ms cancels this runnable.
        handler.postDelayed({
            if (!isUiActive()) {
                return@postDelayed
            }

            if (pendingQueryVerifyResultOnResume) {
                pendingQueryVerifyResultOnResume = false
                if (!verifyMetaId.isNullOrEmpty() && !verifyIdCardNo.isNullOrEmpty() && !verifyRealName.isNullOrEmpty()) {
                    queryVerifyResult(verifyMetaId!!, verifyRealName!!, verifyIdCardNo!!)
                }
            }
        }, 400)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun layoutId() = R.layout.study_activity_realname_verify

    override fun initView(savedInstanceState: Bundle?) {
        // Assigning a new array replaces any filters set on the fields elsewhere.
        binding.etVerifyUsername.filters = arrayOf(RealNameFilter())
        binding.etVerifyIdCard.filters = arrayOf(IdFilter())

        binding.etVerifyUsername.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The error label is hidden only on non-empty text. Clearing the field does not
                // show it again; only tryToVerifyUser shows labels.
                if(s?.isNotEmpty() == true) {
                    binding.tvVerifyUsernameError.visibility = View.GONE
                }

                updateSubmitButton()
            }
        })

        binding.etVerifyIdCard.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if(s?.isNotEmpty() == true) {
                    binding.tvVerifyIdCardError.visibility = View.GONE
                }
                updateSubmitButton()
            }
        })

        binding.tvActionStartVerify.setOnClickListener {
            // Ignores a click when the helper reports it came too fast, so one tap does not start
            // two verifications.
            if(AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            tryToVerifyUser()
        }

        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        val user = binding.etVerifyUsername.text.toString().trim()
        val idCard = binding.etVerifyIdCard.text.toString().trim()

        // Both fields must be non-empty after trimming; a name of only spaces keeps the button
        // disabled.
        binding.tvActionStartVerify.isEnabled = !TextUtils.isEmpty(user) && !TextUtils.isEmpty(idCard)
    }

    private fun tryToVerifyUser() {
        var error = false

        val user = binding.etVerifyUsername.text.toString().trim()

        // A trimmed name shorter than two characters fails, e.g. "A".
        if(TextUtils.isEmpty(user) || user.length < 2) {
            error = true
            binding.tvVerifyUsernameError.visibility = View.VISIBLE
        }

        val idCard = binding.etVerifyIdCard.text.toString().trim()
        // The ID number is checked only when the name passed, so at most one error label appears
        // per attempt.
        if(!error) {
            if (TextUtils.isEmpty(idCard)) {
                error = true
                binding.tvVerifyIdCardError.visibility = View.VISIBLE
            } else {
                idCardChecker.setIdCardNum(idCard)
                // Any non-zero return from isCorrect(false) counts as invalid.
                if (idCardChecker.isCorrect(false) != 0) {
                    error = true
                    binding.tvVerifyIdCardError.visibility = View.VISIBLE
                }
            }
        }

        if(error) {
            return
        }

        // Stored before the request so the result observer and onSaveInstanceState have them.
        verifyRealName = user
        verifyIdCardNo = idCard
        // Nothing happens here unless the callback's second value is true; the meta comes from its
        // forth value.
        viewModel.initializeVerify(user, idCard, this) {
            if (it.second) {
                verifyMeta = it.forth
                verifyMetaId = verifyMeta?.certifyId

                doAlipayVerify()
            }
        }
    }

    private fun doAlipayVerify() {
        // Without meta from a successful initialization there is nothing to launch.
        val meta = verifyMeta ?: return

        val businessCode = AliVerify.genBusinessCode(this)

        // Registered once per activity instance; later attempts reuse the same observer.
        if(aliVerifyObserver == null) {
            aliVerifyObserver = object : Observer<CommonEvent<AliVerify.UserVerifyResultObject>> {

                override fun onChanged(t: CommonEvent<AliVerify.UserVerifyResultObject>?) {

                    if (!isUiActive()) {
                        return
                    }

                    // If verifyMeta is null, onChanged returns without querying.
                    queryVerifyResult(verifyMeta ?: return, verifyRealName ?: "", verifyIdCardNo ?: "")
                }
            }.also {
                AliVerify.observeUserVerifyResult(this, it, false)
            }
        }

        AliVerify.startVerify(this, businessCode, meta.certifyId, meta.certifyUrl)
        // Set after launching, so state saved during verification carries the ids for restoration.
        verifyStarted = true
    }

    private fun queryVerifyResult(meta: RealNameVerifyMetaEntity, user: String, idCard: String) {
        // A null certifyId becomes an empty string.
        queryVerifyResult(meta.certifyId ?: "", user, idCard)
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Debounces queries: all pending callbacks on the handler are removed, then one request is
     * posted 200 ms later. Several triggers inside that window collapse into the last one.
     */
    private fun queryVerifyResult(metaId: String, user: String, idCard: String) {

        handler.apply {
            removeCallbacksAndMessages(null)
            postDelayed({
                viewModel.queryVerifyResult(metaId, user, idCard, this@RealNameVerifyActivity) {
                    if (it.second) {
                        val result = it.forth
                        // isVerified is nullable; null is handled like false and shows the failure
                        // toast.
                        if (result.isVerified == true) {
                            onRealNameVerified()
                        } else {
                            ToastUtil.showCenter("实名认证失败")
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * Open so subclasses can change what follows a success. It posts the bus event and the
     * challenge update before showing the result screen and finishing, so this screen leaves the
     * back stack.
     */
    protected open fun onRealNameVerified() {
        LiveEventBus.get<Any>("real_name_verified").post("")

        CommonEventHelper.postChallengePurchasedOrUpdated(100)


        ToastUtil.showCenter("实名认证成功")
        startActivity(RealNameVerifyResultActivity.getLaunchIntent(this, true))
        finish()
    }

    companion object {
        /**
         * Bundle keys for the state written in onSaveInstanceState and read in
         * registerVerifyResultIfNecessary.
         */
        const val KEY_VERIFY_STARTED_FLAG = "_key_verified_"
        const val KEY_VERIFY_META_ID = "_key_verified_meta_id_"
        const val KEY_VERIFY_USER_ID_CARD = "_key_verified_user_id_"
        const val KEY_VERIFY_USER_NAME = "_key_verified_user_name_"
    }
}
