/*
 * Adds or edits a word study plan for a book and reports the outcome through two notifiers. Each
 * request shows a loading state and dismisses it in both callbacks. On success it posts the
 * returned plan record id and then broadcasts a plan-changed event through CommonEventHelper; on
 * failure it posts the whole exception.
 */
package com.bralatec.module_study.vm;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

public class WordPlanSettingsModel extends BaseViewModel {

    /**
     * Carries the plan record id returned by either request; the failure notifier below carries
     * the full exception, not just its message.
     */
    public UnPeekLiveData<String> wordPlanSettingSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> wordPlanSettingFailureNotifier = new UnPeekLiveData<>();

    public void requestUpdateWordPlan(String bookId, int dayCount, String planId) {
        showLoading(null);

        getModel().editWordStudyPlan(bookId, dayCount, planId)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String planRecordId) {
                        dismissLoading();
                        wordPlanSettingSuccessNotifier.postValue(planRecordId);
                        // Fired only on success, after this model's own notifier has been posted.
                        CommonEventHelper.postPointsStudyWordPlanChanged(null);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        // dismissLoading is called in both the success and error callbacks, so the
                        // loading state shown at the start is cleared either way.
                        super.onErr(e);
                        dismissLoading();
                        wordPlanSettingFailureNotifier.postValue(e);
                    }
                });
    }

    /**
     * Same flow as requestUpdateWordPlan, but without a plan id, and it calls addWordStudyPlan.
     */
    public void requestAddWordPlan(String bookId, int dayCount) {
        showLoading(null);

        getModel().addWordStudyPlan(bookId, dayCount)
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String planRecordId) {
                        dismissLoading();
                        wordPlanSettingSuccessNotifier.postValue(planRecordId);
                        CommonEventHelper.postPointsStudyWordPlanChanged(null);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        dismissLoading();
                        wordPlanSettingFailureNotifier.postValue(e);
                    }
                });
    }
}
