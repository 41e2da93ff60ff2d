/*
 * Open base view model for the GPT screens, supplying coupon, VIP card, membership and
 * conversation data to subclasses such as GptMemberViewModel. The recommended-question and
 * starter-data loaders register a caller's observer under a fixed tag, then pass the model request
 * to requestDataInternal with that same tag, so results arrive as a Tuple5 on that observer. The
 * other requests subscribe with NetCallback, bound through RxLife.toMain, and post to a success or
 * fail LiveData pair. getAppSettings returns the model's Observable without subscribing.
 */
package com.bralatec.module_im.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.app.AppSettingsEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionAnswerEntity
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BaseUserViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

open class GptViewModel : BaseUserViewModel() {
    val gptCouponSuccess = MutableLiveData<CouponEntity>()
    val gptCouponFail = MutableLiveData<String>()
    val receiveCouponSuccess = MutableLiveData<String?>()
    val receiveCouponFail = MutableLiveData<String?>()
    val vipCardSuccess = MutableLiveData<List<GptVipCardEntity>>()
    val vipCardFail = MutableLiveData<String?>()
    val chatgptSuccess = UnPeekLiveData<ChatgptEntity>()
    val chatgptFail = UnPeekLiveData<BusinessErrorException>()

    /**
     * Order matters here. Observers already held under the tag are removed, the new one is
     * registered, and only then does the request start, so its result reaches the current observer
     * rather than one from an earlier call.
     */
    fun loadGptRecommendedQuestions(
        showLoading: Boolean,
        autoDetachRequestLifecycle: Boolean,
        categoryId: String,
        lifeCycleOwner: LifecycleOwner?,
        dataChangeObserver: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, List<AssistantQuestionAnswerEntity>, BusinessErrorException>>?
    ) {
        var observer = dataChangeObserver
        // Wrapping happens only when automatic detaching is requested and an observer was
        // supplied. With a null observer nothing is registered, but the request still runs.
        if (autoDetachRequestLifecycle && null != observer) {
            observer = AutoRemoveObserver.wrap(this, observer)
        }

        if (null != observer) {
            val tag = "tag_gpt_recommended_q"
            removeObservers(tag)

            // Without a lifecycle owner the observer is registered forever and stays attached
            // until removed, for example by removeObservers on the next load.
            if (lifeCycleOwner == null) {
                observeForever(
                    tag, observer!!
                )
            } else {
                observe(tag, lifeCycleOwner, observer!!)
            }
        }

        val requester = model.getGptCategoryQuestions(categoryId)

        // The tag literal must match the tag used for registration above; otherwise the result is
        // delivered under a tag with no observer.
        requestDataInternal(
            requester,
            showLoading,
            "tag_gpt_recommended_q",
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    /**
     * Uses the same registration-then-request sequence as loadGptRecommendedQuestions, keyed by
     * its own tag so the two loads keep separate observers.
     */
    fun loadGptStarterData(
        showLoading: Boolean,
        autoDetachRequestLifecycle: Boolean,
        lifeCycleOwner: LifecycleOwner?,
        dataChangeObserver: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, AssistantConversationStarterEntity, BusinessErrorException>>?
    ) {
        var observer = dataChangeObserver
        if (autoDetachRequestLifecycle && null != observer) {
            observer = AutoRemoveObserver.wrap(this, observer)
        }

        if (null != observer) {
            val tag = "tag_gpt_starter"
            removeObservers(tag)

            if (lifeCycleOwner == null) {
                observeForever(
                    tag, observer!!
                )
            } else {
                observe(tag, lifeCycleOwner, observer!!)
            }
        }

        val requester = model.getGptStarterData()

        requestDataInternal(
            requester,
            showLoading,
            "tag_gpt_starter",
            0,
            ArgsWrapper<Any>(null, false),
            true,
            null,
            true,
            null
        )
    }

    fun loadGptCoupon() {
        model.getCouponByType(15).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<CouponEntity>() {
                override fun onSuccess(t: CouponEntity) {
                    gptCouponSuccess.postValue(t)
                }

                // super.onErr is not called, so NetCallback's default error handling is skipped
                // and only e.msg is posted.
                override fun onErr(e: BusinessErrorException) {
                    gptCouponFail.postValue(e.msg)
                }
            })
    }

    //    领取优惠卷
    fun receiveCoupon(userCouponId: String) {
        model.receiveCoupon(userCouponId).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<String>() {
                override fun onSuccess(t: String) {
                    receiveCouponSuccess.postValue(t)
                }

                // As in loadGptCoupon, the default error handling is skipped and only the message
                // is posted.
                override fun onErr(e: BusinessErrorException) {
                    receiveCouponFail.postValue(e.msg)
                }
            })
    }

    fun getVipCardList() {
        model.getGptVipCardList().to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<GptVipCardEntity>>() {
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    vipCardFail.postValue(e.msg)
                }

                override fun onSuccess(entityList: List<GptVipCardEntity>) {
                    vipCardSuccess.postValue(entityList)
                }
            })
    }

    /**
     * Returns the subscribed callback so the caller can dispose of the request early. Results go
     * to the two UnPeekLiveData fields rather than to plain MutableLiveData.
     */
    fun getChatgptMembership(): Disposable {
        return model.getChatgpt().to(RxLife.toMain(this))
            .subscribeWith(object : DisposableNetCallback<ChatgptEntity>() {
                override fun onSuccess(t: ChatgptEntity) {
                    chatgptSuccess.postValue(t)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    chatgptFail.postValue(error)
                }
            })
    }

    /**
     * Nothing is subscribed or posted here; the caller must subscribe to the returned Observable
     * to receive the settings.
     */
    fun getAppSettings(): Observable<AppSettingsEntity> {
        return model.getAppSettings()
    }
}
