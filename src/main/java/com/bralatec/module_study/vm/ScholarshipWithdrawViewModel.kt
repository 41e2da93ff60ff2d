/*
 * Runs two one-shot requests, a withdrawal post and a rules load, each under its own tag. Both
 * methods wrap the given observer in AutoRemoveObserver, clear the tag, register the wrapper and
 * then start the request with the same tag. The rules load chains two model calls into one
 * UserChallengeSummaryEntity.
 */
package com.bralatec.module_study.vm

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel

import io.reactivex.rxjava3.core.Observable

class ScholarshipWithdrawViewModel : BasePagedViewModel() {
    private val mTagPostWithdraw = "tag_post_withdraw"
    private val mTagLoadRule = "tag_load_rule"

    override fun <T : Any?> onCreateNormalRequestObservable(
        tag: Any,
        args: Any?
    ): Observable<T>? {
        // Returns null, because both requests here pass their own observable to
        // requestDataInternal.
        return null
    }

    override fun onCreatePagedRequestObservable(
        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>>? {

        return null
    }

    override fun shouldSaveState(): Boolean {
       return false
    }

    fun postWithdraw(
        amount: String,
        scholarshipId: String,
        channel: Int,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String?, Boolean?, ArgsWrapper<Any?>?, Any?, BusinessErrorException?>>
    ) {
        val tag = mTagPostWithdraw

        // Only the wrapper is registered, so the tag clear on the next call removes it.
        val observerRef: Observer<Tuple5<String?, Boolean?, ArgsWrapper<Any?>?, Any?, BusinessErrorException?>> = AutoRemoveObserver.wrap(
            this,
            observer
        )

        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observerRef)
        } else {
            observe(tag, owner, observerRef)
        }

        val observable = model.postWithdrawForScholarship(amount, scholarshipId,channel)
        requestDataInternal(observable, true, tag, 0, ArgsWrapper(null, false),false,null,false,null)
    }

    fun loadRule(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String?, Boolean?, ArgsWrapper<Any?>?, UserChallengeSummaryEntity?, BusinessErrorException?>>
    ) {
        val tag = mTagLoadRule

        val observerRef: Observer<Tuple5<String?, Boolean?, ArgsWrapper<Any?>?, UserChallengeSummaryEntity?, BusinessErrorException?>> = AutoRemoveObserver.wrap(this, observer)

        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observerRef)
        } else {
            observe(tag, owner, observerRef)
        }

        // Combine the challenge poster with the withdraw rule from the app settings
        val observable = model.getChallengeRulesAndPoster().concatMap { poster->
            model.getAppSettings().map {
                // concatMap requests the app settings only after a poster arrives and keeps the
                // results in poster order. If the poster load fails, the settings are never
                // fetched.
                UserChallengeSummaryEntity().apply {
                    // The safe calls leave exchangeRules null when scholarshipSetting or
                    // withdrawRule is missing. Otherwise the rule HTML is parsed in compact mode,
                    // with CSS colour values honoured.
                    this.exchangeRules = it.scholarshipSetting?.withdrawRule?.let { rule ->
                        HtmlCompat.fromHtml(
                            rule, HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
                    }
                    challengePoster = poster
                    // The verification flag is copied from the poster onto the summary.
                    isRealNameVerified = poster.isRealNameVerified
                }
            }

        }
        // Uses the tag the observer was just registered under.
        requestDataInternal(observable, true, tag,0, ArgsWrapper(null, false),false,null,false,null)
    }
}
