/*
 * Manages the user's word-study plans: it lists them, switches to a given plan and deletes one,
 * posting each result to LiveData. The switch and delete calls show a loading indicator before
 * their request and dismiss it in both callbacks, so it closes whether the request succeeds or
 * fails. None of the requests here is bound to a lifecycle scope with RxLife, and all updates go
 * through postValue.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class VocabularyBookSettingModel extends BaseViewModel {


    public MutableLiveData<List<StudyWordPlanEntity>> wordsPlansSuccess = new MutableLiveData<>();
    public MutableLiveData<String> wordsPlansFail = new MutableLiveData<>();

    public MutableLiveData<StudyWordPlanEntity> deletePlanSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> deletePlanFail = new MutableLiveData<>();


    public MutableLiveData<String> updatePlanSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> updatePlanFail = new MutableLiveData<>();

    public VocabularyBookSettingModel() {
    }


    /**
     * 获取背诵计划
     */
    public void getWordsPlans(int pageNum, int pageSize) {
        // Subscribed directly, so the callbacks run on whatever thread the request emits on;
        // postValue keeps the LiveData update valid off the main thread.
        getModel().getMyWordsPlans(pageNum, pageSize).subscribe(new NetCallback<List<StudyWordPlanEntity>>() {
            @Override
            public void onSuccess(List<StudyWordPlanEntity> StudyPlanBeanS) {
                wordsPlansSuccess.postValue(StudyPlanBeanS);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                wordsPlansFail.postValue(error.getMessage());
            }
        });
    }


    /**
     * 切换学习计划
     */
    public void updateStudyPlan(String planId) {
        showLoading(null);
        getModel().switchWordStudyPlan(planId).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                // Posts the requested planId rather than the server's reply s, so observers learn
                // which plan was chosen.
                updatePlanSuccess.postValue(planId);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                // The inherited handling runs before the loading indicator is dismissed and the
                // exception is posted.
                super.onErr(error);
                dismissLoading();
                updatePlanFail.postValue(error);

            }
        });
    }


    /**
     * 删除学习计划
     */
    public void deleteStudyPlan(StudyWordPlanEntity plan) {
        showLoading(null);

        // plan must be non-null, because its id is read when the request is built, after
        // showLoading has already run.
        getModel().deleteWordStudyPlan(plan.getId()).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                // Posts the same plan object that was passed in, so the screen can remove that
                // exact entry from its list.
                deletePlanSuccess.postValue(plan);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                dismissLoading();
                deletePlanFail.postValue(error);
            }
        });
    }


}
