/*
 * Fetches study-page data through the shared base model and publishes each result on a pair of
 * LiveData fields, one for success and one for failure, so screens observe fields rather than
 * receive return values. Each public loader starts one request, switches its callbacks to the main
 * thread with an RxLife scope binding, and posts either the payload or, for most calls, only the
 * error message. The getLoaded accessors read back the last successful value for callers that need
 * it synchronously instead of observing.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.label.CommonCategoryEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity;
import com.bralatec.lib_base.bean.study.CategoryCourseEntity;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.StudyBannerEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class StudyModel extends BaseViewModel {

    /**
     * Success and failure fields come in pairs; the failure fields carry error.getMessage()
     * strings, except tasksTodayFail, which carries the whole exception.
     */
    public MutableLiveData<ChatmateUserEntity> chatmateSuccess = new MutableLiveData<>();
    public MutableLiveData<String> chatmateFail = new MutableLiveData<>();

    public MutableLiveData<List<CommonCategoryEntity>> coursesCategoriesSuccess = new MutableLiveData<>();
    public MutableLiveData<String> coursesCategoriesFail = new MutableLiveData<>();

    public MutableLiveData<StudyStatisticsEntity> studyStatisticSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyStatisticFail = new MutableLiveData<>();
    public MutableLiveData<List<ChatmateUserEntity>> hotChatSuccess = new MutableLiveData<>();
    public MutableLiveData<String> hotChatFail = new MutableLiveData<>();


    public MutableLiveData<ReciteWordTaskEntity> tasksTodaySuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> tasksTodayFail = new MutableLiveData<>();

    /**
     * Has no failure partner, because loadCoupons ignores errors; observers only ever see
     * successful loads.
     */
    public MutableLiveData<List<CouponEntity>> couponsSuccess = new MutableLiveData<>();


    public MutableLiveData<List<StudyBannerEntity>> studyBannerSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyBannerFail = new MutableLiveData<>();


    public MutableLiveData<List<CategoryCourseEntity>> allCourseSuccess = new MutableLiveData<>();
    public MutableLiveData<String> allCourserFail = new MutableLiveData<>();



    public StudyModel() {
    }

    /**
     * 获取语伴信息
     */
    public void getChatmatesInfo(long chatmateID) {

        // Bound with RxLife.toMain(this), so the subscription is tied to this ViewModel as its
        // scope and the callbacks arrive on the main thread.
        getModel().getChatmatesInfo(chatmateID)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ChatmateUserEntity>() {
                    @Override
                    public void onSuccess(ChatmateUserEntity studyBean) {
                        chatmateSuccess.postValue(studyBean);
                    }

                    // Overriding onErr without calling super means the inherited NetCallback
                    // handling never runs here; only the message reaches the view.
                    @Override
                    public void onErr(BusinessErrorException error) {
                        chatmateFail.postValue(error.getMessage());
                    }
                });
    }
    /**
     * 获取学习统计信息
     */
    public void getStudyStatistic() {
        getModel().getStudyStatistic()
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<StudyStatisticsEntity>() {
                    @Override
                    public void onSuccess(StudyStatisticsEntity chatGroupDTOS) {
                        studyStatisticSuccess.postValue(chatGroupDTOS);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        studyStatisticFail.postValue(error.getMessage());
                    }
                });
    }

    /**
     * 获取热聊中的用户
     */
    public void getHotChat(int page, int size) {
        // Unlike most loaders in this class, it binds through RxLifeEx to a fresh scope from
        // createUniqueScope() rather than to the ViewModel itself.
        getModel().getHotChatmates(page, size).to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<ChatmateUserEntity>>() {
                    @Override
                    public void onSuccess(List<ChatmateUserEntity> ChatmateDocuments) {
                        hotChatSuccess.postValue(ChatmateDocuments);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        hotChatFail.postValue(error.getMessage());
                    }
                });
    }

    /**
     * 获取课程类型
     */
    public void getCoursesCategories() {
        getModel().getCoursesCategories()
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<CommonCategoryEntity>>() {
                    @Override
                    public void onSuccess(List<CommonCategoryEntity> chatGroupDTOS) {
                        coursesCategoriesSuccess.postValue(chatGroupDTOS);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        coursesCategoriesFail.postValue(error.getMessage());
                    }
                });
    }

    /**
     * 获取今日任务
     */
    public void getTasksToday() {
        // Defaults to quiet failure: the inherited error handling is skipped, and only
        // tasksTodayFail is posted.
        getTasksToday(false);
    }

    /**
     * 获取今日任务
     */
    public void getTasksToday(boolean showError) {
        getModel().getStudyTasksToday()
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ReciteWordTaskEntity>() {
                    @Override
                    public void onSuccess(ReciteWordTaskEntity bean) {
                        tasksTodaySuccess.postValue(bean);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // When showError is true, the inherited NetCallback handling runs first.
                        // In both cases the full exception is posted afterwards; for example, a
                        // failed getTasksToday(false) only posts to tasksTodayFail.
                        if (showError) {
                            super.onErr(error);
                        }
                        tasksTodayFail.postValue(error);
                    }
                });
    }



    /**
     * 获取学习页 banner
     */
    public void getStudyBanner(int page, int size) {
        getModel().getStudyBanner(page, size)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<StudyBannerEntity>>() {
                    @Override
                    public void onSuccess(List<StudyBannerEntity> chatGroupDTOS) {
                        studyBannerSuccess.postValue(chatGroupDTOS);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        studyBannerFail.postValue(error.getMessage());
                    }
                });
    }


    /**
     * 获取所有课程
     */
    public void getCoursesAll(int pageNum, int pageSize) {
        getModel().getCoursesAll(pageNum, pageSize)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<CategoryCourseEntity>>() {
                    @Override
                    public void onSuccess(List<CategoryCourseEntity> allCourseEntityList) {
                        allCourseSuccess.postValue(allCourseEntityList);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        allCourserFail.postValue(error.getMessage());
                    }
                });
    }


    /**
     * 我的优惠券
     */
    public void loadCoupons() {
        // A failure leaves couponsSuccess unchanged, so getLoadedCoupons keeps returning the
        // previous list, or null if no load has succeeded yet.
        getModel().getCouponsByStatus(0)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CouponEntity>>() {
                    @Override
                    public void onSuccess(List<CouponEntity> coupons) {
                        couponsSuccess.postValue(coupons);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // 不走默认的错误处理
                    }
                });
    }

    /**
     * Returns null until a coupon load succeeds. Because postValue delivers its value later on the
     * main thread, a read right after a success callback may still see the older list.
     */
    public List<CouponEntity> getLoadedCoupons() {
        return couponsSuccess.getValue();
    }

    /**
     * Follows the same rule as getLoadedCoupons: it is null until getTasksToday succeeds, and a
     * failure never clears it.
     */
    public ReciteWordTaskEntity getLoadedTask() {
        return tasksTodaySuccess.getValue();
    }

    /**
     * Null until getStudyStatistic succeeds; a later failure posts only to studyStatisticFail and
     * keeps the last statistics.
     */
    public StudyStatisticsEntity getLoadedStudyStatistic() {
        return studyStatisticSuccess.getValue();
    }
}
