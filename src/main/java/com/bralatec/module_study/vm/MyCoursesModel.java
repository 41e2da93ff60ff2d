/*
 * Loads course lists, today's word-study tasks, study plans, statistics, payment confirmation and
 * course chat-group info, exposing each result as LiveData success and failure fields. Each
 * request follows the same path: a getModel() call is bound to a lifetime scope with
 * RxLife.toMain, and its NetCallback posts to the matching fields. Several course loaders share
 * myStudyingCoursesSuccessNotifier and its error field, so the last response wins. The today-tasks
 * and word-plan loads keep their Disposable so a new call cancels the one still running. addTasks
 * and updateStudyPlan wrap their requests in a loading indicator.
 */
package com.bralatec.module_study.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CourseListEntity;
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity;
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity;
import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup;
import com.bralatec.lib_base.bean.study.PayCourseJoinGroupWrapper;
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity;
import com.bralatec.lib_base.bean.study.StudyWordPlanEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoursesModel extends VocabularyBookSettingModel {
    /**
     * Filled by getMyStudyingCourses, getMyFaCourses and getCoursesCategory alike; an observer
     * cannot tell which loader produced a list.
     */
    public MutableLiveData<List<CourseEntity>> myStudyingCoursesSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<String> myStudyingCoursesErrorNotifier = new MutableLiveData<>();
    public MutableLiveData<List<CourseEntity>> recommendCoursesSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<String> recommendCoursesErrorNotifier = new MutableLiveData<>();
    public MutableLiveData<ReciteWordTaskEntity> tasksTodaySuccess = new MutableLiveData<>();
    public MutableLiveData<Integer> tasksTodayFail = new MutableLiveData<>();
    public MutableLiveData<String> addTasksSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> addTasksFail = new MutableLiveData<>();
    public MutableLiveData<ShareMetaEntity> shareUrlSuccess = new MutableLiveData<>();

    public MutableLiveData<Map<String, String>> courseOrderId = new MutableLiveData<>();
    /**
     * Each posted map holds one entry, the order id mapped to whether confirmation succeeded, so
     * an observer can match the outcome to its order.
     */
    public MutableLiveData<Map<String, Boolean>> paySuccessStatus = new MutableLiveData<>();
    public MutableLiveData<String> planSettingSuccess = new MutableLiveData<>();
    public MutableLiveData<String> planSettingFail = new MutableLiveData<>();
    public MutableLiveData<List<StudyWordPlanEntity>> wordsPlansSuccess = new MutableLiveData<>();
    public MutableLiveData<String> wordsPlansFail = new MutableLiveData<>();
    /**
     * Subscription of the latest getWordsPlans call, kept so the next call can dispose it before
     * starting; set in onSubscribe.
     */
    private Disposable wordsPlansDisposable;

    /**
     * Subscription of the latest getTasksToday call, disposed when a new call starts.
     */
    private Disposable tasksTodayDisposable = null;
    public MutableLiveData<IPayCourseJoinGroup> joinGroupInfoSuccess = new MutableLiveData<>();
    public MutableLiveData<String> joinGroupInfoFail = new MutableLiveData<>();
    public MutableLiveData<StudyStatisticsEntity> studyStatisticSuccess = new MutableLiveData<>();
    public MutableLiveData<String> studyStatisticFail = new MutableLiveData<>();

    @Deprecated
    public void getMyStudyingCourses(int page, int pageSize) {
        getModel().getMyStudyingCourses(page, pageSize)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CourseEntity>>() {
                    @Override
                    public void onSuccess(List<CourseEntity> beans) {
                        // A null or empty response is treated as a failure and reported with a
                        // fixed message instead of an empty list.
                        if (beans == null || beans.size() == 0) {
                            myStudyingCoursesErrorNotifier.postValue("无效数据");
                            return;
                        }
                        // Keep only courses that have both a cover and a name
                        List<CourseEntity> courseBeans = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            CourseEntity bean = beans.get(i);
                            if (!TextUtils.isEmpty(bean.getCover()) && !TextUtils.isEmpty(bean.getName())) {
                                courseBeans.add(bean);
                            }
                        }
                        // The filtered list may be empty even when the server returned courses;
                        // e.g. three courses that all lack a cover post an empty list to the
                        // success field.
                        myStudyingCoursesSuccessNotifier.postValue(courseBeans);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        myStudyingCoursesErrorNotifier.postValue(error.getMessage());
                    }
                });
    }

    @Deprecated
    public void getMyFaCourses(int page, int pageSize) {
        getModel().getMyCoursesLike(page, pageSize)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CourseEntity>>() {
                    @Override
                    public void onSuccess(List<CourseEntity> beans) {
                        // Unlike getMyStudyingCourses, the liked courses are posted unfiltered to
                        // the same notifier.
                        myStudyingCoursesSuccessNotifier.postValue(beans);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        myStudyingCoursesErrorNotifier.postValue(error.getMessage());
                    }
                });
    }

    /**
     * Loads one category page with the default page size of 20.
     */
    public void getCoursesCategory(String categoryId, int page) {
        getCoursesCategory(categoryId, page, 20);
    }

    public void getCoursesCategory(String categoryId, int page, int pageSize) {
        getModel().getCategoryCourses(page, pageSize, categoryId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CourseListEntity>() {
                    @Override
                    public void onSuccess(CourseListEntity courseBean) {
                        // Only the list inside the response is forwarded; any other fields of
                        // CourseListEntity are dropped here.
                        myStudyingCoursesSuccessNotifier.postValue(courseBean.getList());
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        myStudyingCoursesErrorNotifier.postValue(error.getMsg());
                    }
                });
    }

    public void getRecommendCourses(String courseId, int page, int pageSize) {
        getModel().getRecommendedCourses(courseId, page, pageSize).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<CourseEntity>>() {
            @Override
            public void onSuccess(List<CourseEntity> beans) {
                recommendCoursesSuccessNotifier.postValue(beans);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                recommendCoursesErrorNotifier.postValue(error.getMessage());
            }
        });
    }

    /**
     * Besides posting to tasksTodaySuccess, hands the result straight to the optional observer, so
     * a caller can react to this one request without observing the LiveData.
     */
    public void getTasksToday(Observer<ReciteWordTaskEntity> observer) {
        // Cancels a still-running earlier request so a slower old response cannot overwrite a
        // newer one.
        if (this.tasksTodayDisposable != null) {
            this.tasksTodayDisposable.dispose();
        }
        getModel().getStudyTasksToday().to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<ReciteWordTaskEntity>() {
            @Override
            public void onSuccess(ReciteWordTaskEntity taskTodayBean) {
                tasksTodaySuccess.postValue(taskTodayBean);
                if (observer != null) {
                    observer.onChanged(taskTodayBean);
                }
            }

            @Override
            public void onErr(BusinessErrorException error) {
                // Error code 7307 is reported through tasksTodayFail instead of the default handling
                if (error.getCode() == 7307) {
                    // Only the code is posted, so tasksTodayFail carries 7307 and nothing else;
                    // other errors go to the base callback and reach no field of this class.
                    tasksTodayFail.postValue(error.getCode());
                } else {
                    super.onErr(error);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Captures the handle when the subscription starts, which is what lets the next
                // getTasksToday call dispose it.
                tasksTodayDisposable = disposable;
            }
        });
    }

    public void addTasks(String recitePlanId, int taskSize) {
        // The loading indicator is shown before the request and dismissed in both onSuccess and
        // onErr, so either outcome closes it.
        showLoading(null);
        getModel().createStudyWordPlanTask(recitePlanId, taskSize).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                dismissLoading();
                addTasksSuccess.postValue(bean);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                // The base callback's default error handling runs first, then the raw exception is
                // passed on so the caller can inspect its code.
                super.onErr(error);
                dismissLoading();
                addTasksFail.postValue(error);
            }
        });
    }

    @Deprecated
    public void ordersConfirmPaySuccess(String remoteOrderId) {
        // Confirms payment for the remote order id with an empty second argument; both outcomes
        // are reported on paySuccessStatus rather than on separate fields.
        getModel().ordersConfirmPaySuccess(remoteOrderId, "").to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<CoursePaymentOrderEntity>() {
            @Override
            public void onSuccess(CoursePaymentOrderEntity bean) {
                Map<String, Boolean> data = new HashMap<>();
                data.put(remoteOrderId, true);
                paySuccessStatus.postValue(data);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                Map<String, Boolean> data = new HashMap<>();
                data.put(remoteOrderId, false);
                paySuccessStatus.postValue(data);
            }
        });
    }

    public void getStudyStatistic() {
        // Bound to this view model itself instead of a unique scope, unlike the other requests
        // here.
        getModel().getStudyStatistic().to(RxLife.toMain(this)).subscribe(new NetCallback<StudyStatisticsEntity>() {
            @Override
            public void onSuccess(StudyStatisticsEntity data) {
                studyStatisticSuccess.postValue(data);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                studyStatisticFail.postValue(error.getMessage());
            }
        });
    }

    /**
     * Overrides the parent's plan loader so results go to this class's wordsPlansSuccess and
     * wordsPlansFail; like getTasksToday, it disposes the previous request first.
     */
    @Override
    public void getWordsPlans(int page, int pageSize) {
        if (this.wordsPlansDisposable != null) {
            this.wordsPlansDisposable.dispose();
        }
        getModel().getMyWordsPlans(page, pageSize).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<StudyWordPlanEntity>>() {
            @Override
            public void onSuccess(List<StudyWordPlanEntity> beans) {
                wordsPlansSuccess.postValue(beans);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                wordsPlansFail.postValue(error.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                wordsPlansDisposable = disposable;
            }
        });
    }

    /**
     * Switches the active word plan behind a loading indicator; on failure the base handling runs,
     * then the message is posted to planSettingFail.
     */
    @Override
    public void updateStudyPlan(String wordsPlanId) {
        showLoading(null);
        getModel().switchWordStudyPlan(wordsPlanId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                dismissLoading();
                planSettingSuccess.postValue(bean);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                super.onErr(error);
                dismissLoading();
                planSettingFail.postValue(error.getMessage());
            }
        });
    }

    public void getNeedJoinGroupInfo(String courseId, String orderId) {
        getModel().getCourseRelatedChatGroup(courseId, orderId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<CourseRelatedChatGroupEntity>() {
            @Override
            public void onSuccess(CourseRelatedChatGroupEntity data) {
                // The response is wrapped with PayCourseJoinGroupWrapper.createEmpty so observers
                // receive it through the IPayCourseJoinGroup interface.
                PayCourseJoinGroupWrapper groupInfo = PayCourseJoinGroupWrapper.createEmpty(data);
                joinGroupInfoSuccess.postValue(groupInfo);
            }

            @Override
            public void onErr(BusinessErrorException error) {
                joinGroupInfoFail.postValue(error.getMessage());
            }
        });
    }
}
