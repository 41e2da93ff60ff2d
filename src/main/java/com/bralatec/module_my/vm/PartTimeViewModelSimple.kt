/*
 * Loads a part-time summary and, only when there is neither an approval nor an application, its
 * settings as well, delivering both as a Tuple2 to observers registered under a string tag. After
 * the summary arrives, an approved or rejected result not yet viewed triggers a separate
 * mark-viewed request under its own tag. Both paged and normal request hooks return null, so all
 * work goes through requestOrLoadData with observables built here.
 */
package com.bralatec.module_my.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.parttime.PartTimeSettingsEntity
import com.bralatec.lib_base.bean.parttime.PartTimeSummaryEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel
import io.reactivex.rxjava3.core.Observable

class PartTimeViewModelSimple : BasePagedViewModel() {

    private val mTagLoadPartTimeSummaryAndSettings: String = "tag_part_time_summary";
    private val mTagMarkPartTimeViewed: String = "tag_mark_part_time";

    /**
     * Returning false opts this view model out of the base class's state saving.
     */
    override fun shouldSaveState(): Boolean {
        return false;
    }

    fun observePartTimeSummaryAndSettings(owner: LifecycleOwner, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>?, Tuple2<PartTimeSummaryEntity, PartTimeSettingsEntity>, BusinessErrorException>>) {

        removeObservers(mTagLoadPartTimeSummaryAndSettings);
        this.observe(
            mTagLoadPartTimeSummaryAndSettings,
            owner,
            observer
        );
    }

    /**
     * Nothing in this class observes mTagMarkPartTimeViewed, and showLoading is false, so the call
     * runs without any visible feedback.
     */
    fun markPartTimeViewed() {
        requestOrLoadData(
            model.markPartTimeViewed(),
            false,
            mTagMarkPartTimeViewed,
            0,
            ArgsWrapper<Any>(null, false),
            false,
            false,
            null,
            true,
            null
        );
    }

    fun loadPartTimeSummaryAndSettings(showLoading: Boolean) {
        requestOrLoadData(
            model.getPartTimeSummary()
                .concatMap {
                    // Settings are only loaded while there is neither an approval nor an application
                    if (!it.isAuditSuccess && !it.hasApplyPartTime) {
                        // Example: isAuditSuccess false and hasApplyPartTime false gives
                        // Tuple2(summary, settings); every other combination takes the else
                        // branch, with null in the settings slot.
                        model.getPartTimeSettingsSettings().map { settings ->
                            Tuple2(it, settings);
                        }
                    } else {
                        Observable.just(Tuple2(it, null));
                    }
                }
                .doOnNext {
                    // An approved or rejected application is marked as viewed once it has been shown
                    if (it.first.isAuditSuccess && !it.first.isPartTimeViewed) {
                        // Because this runs in doOnNext, the mark request starts before the
                        // combined result reaches the observer.
                        markPartTimeViewed()
                    } else if (it.first.hasApplyPartTime && it.first.isAuditFailure && !it.first.isPartTimeViewed) {
                        // A failed audit counts only when an application exists; isAuditFailure
                        // true with hasApplyPartTime false marks nothing.
                        markPartTimeViewed()
                    }
                },
            showLoading,
            mTagLoadPartTimeSummaryAndSettings,
            0,
            ArgsWrapper<Any>(null, false),
            false,
            false,
            null,
            true,
            null
        );
    }

    protected override fun <T : Any?> onCreateNormalRequestObservable(
        tag: Any,
        args: Any?
    ): Observable<T>? {
        // No request is created through this hook; the observables are passed directly to
        // requestOrLoadData instead.
        return null;
    }

    protected override fun onCreatePagedRequestObservable(
        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>>? {
        return null;
    }
}
