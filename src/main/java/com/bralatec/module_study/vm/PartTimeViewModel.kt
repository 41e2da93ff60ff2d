/*
 * Backs the part-time screen: it loads a part-time summary together with the settings it may need,
 * loads settings alone, applies, marks part-time as viewed, and loads a challenge summary. Each
 * action is keyed by one of the tag fields. The observe methods only attach observers to a tag,
 * while the matching load methods start requests on that same tag. The summary load chains a
 * second request only when it is needed and fires markPartTimeViewed as a side effect, whose
 * result nothing here observes.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.parttime.PartTimeApplyResultEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import io.reactivex.rxjava3.core.Observable

class PartTimeViewModel : BaseStudyViewModel() {

    /**
     * This tag is shared by observePartTimeSettings and loadPartTimeSettings.
     */
    private val mTagLoadAppSettings = "tag_app_settings"
    private val mTagLoadPartTimeSummaryAndSettings = "tag_part_time_summary"
    private val mTagApplyPartTime = "tag_apply_part-time"
    private val mTagMarkPartTimeViewed = "tag_mark_part_time"
    private val mTagLoadChallengeSummary = "tag_load_challenge_summary"

    /**
     * Replaces any earlier observers on the settings tag and starts no request.
     */
    fun observePartTimeSettings(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, PartTimeSettingsEntity?, BusinessErrorException?>>) {
        val tag = mTagLoadAppSettings
        removeObservers(tag)
        observe(tag, owner, observer)
    }

    fun observePartTimeSummaryAndSettings(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, Tuple2<PartTimeSummaryEntity?, PartTimeSettingsEntity?>, BusinessErrorException?>>) {
        val tag = mTagLoadPartTimeSummaryAndSettings
        removeObservers(tag)
        observe(tag, owner, observer)
    }

    /**
     * Fire-and-forget: no observer is attached to this tag here, and showLoading is false.
     */
    fun markPartTimeViewed() {
        val tag = mTagMarkPartTimeViewed
        requestOrLoadData(model.markPartTimeViewed(), false, tag, 0, ArgsWrapper<Any?>(null, false), false, false, null, true, null)
    }

    fun loadPartTimeSummaryAndSettings(showLoading: Boolean) {
        val tag = mTagLoadPartTimeSummaryAndSettings

        // 审核未通过且未申请时，才需要额外加载兼职设置
        val observable = model.getPartTimeSummary().concatMap { partTimeSummaryEntity ->
            if (partTimeSummaryEntity.isAuditSuccess || partTimeSummaryEntity.hasApplyPartTime) {
                // For a summary with isAuditSuccess false and hasApplyPartTime true, this branch
                // emits (summary, null) without making a second call.
                Observable.just(Tuple2<PartTimeSummaryEntity, PartTimeSettingsEntity>(partTimeSummaryEntity, null))
            } else {
                // concatMap waits for the settings call, so the Tuple2 is emitted only after both
                // requests succeed; a settings failure fails the whole load.
                model.getPartTimeSettingsSettings().map {
                    Tuple2<PartTimeSummaryEntity, PartTimeSettingsEntity>(partTimeSummaryEntity, it)
                }
            }
        }.doOnNext {
            // Runs on each emitted pair before the observer sees it. first is never null here
            // because both branches set it.
            if (it.first!!.isAuditSuccess && !it.first!!.isPartTimeViewed) {
                markPartTimeViewed()
            }
        }

        // Posts on the same tag that observePartTimeSummaryAndSettings watches.
        requestOrLoadData(observable, showLoading, tag, 0, ArgsWrapper<Any?>(null, false), false, false, null, true, null)
    }

    fun loadPartTimeSettings(showLoading: Boolean) {
        requestOrLoadData(model.getPartTimeSettingsSettings(), showLoading, mTagLoadAppSettings, 0, ArgsWrapper<Any?>(null, false), false, false, null, true, null)
    }

    /**
     * Follows the same wrap, replace, observe and request sequence as the loaders in
     * OralCampViewModel.
     */
    fun applyPartTime(showLoading: Boolean, autoRemove: Boolean, owner: LifecycleOwner?, observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any?>, PartTimeApplyResultEntity, BusinessErrorException>>?) {
        val tag = mTagApplyPartTime
        val category: Int = 0
      var  watcher = observer

        if(autoRemove && observer != null) {
            watcher = AutoRemoveObserver.wrap(this, observer)
        }

        if (watcher != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, watcher)
            } else {
                observe(tag, owner, watcher)
            }
        }

        requestDataInternal(model.applyPartTime(), showLoading, tag, category, ArgsWrapper<Any?>(null, false), true, null, true, null)
    }

    fun loadChallengeSummary(showLoading: Boolean, owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, UserChallengeSummaryEntity?, BusinessErrorException?>>) {
        val tag = mTagLoadChallengeSummary
        // The observer is always wrapped here so it can remove itself; this local shadows the
        // parameter of the same name.
        var observer = AutoRemoveObserver.wrap(this, observer)

        removeObservers(tag)
        observe(tag, owner, observer)

        requestDataInternal(model.getChallengeRulesAndHomeData(), showLoading, tag, 0, ArgsWrapper<Any?>(null, false), false, null, true, null)
    }
}
