/*
 * Exposes two course requests to the UI through pairs of LiveData fields. Each request goes
 * through getModel(), and its result or BusinessErrorException is posted to a success or failure
 * notifier that the screen observes. Because postValue is used, the callbacks may deliver from any
 * thread. Only the order-preparation request is bound to this view model with RxLife, and only
 * that request shows a loading state around the call.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.rxjava.rxlife.RxLife;

import java.util.List;

public class CommonCourseViewModelV1 extends BaseUserViewModel {

    public MutableLiveData<List<CourseEntity>> recommendedCoursesNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> recommendCoursesFailureNotifier = new MutableLiveData<>();

    public MutableLiveData<OrderPrepareEntity> orderPrepareSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> orderPrepareFailureNotifier = new MutableLiveData<>();

    @Deprecated
    public void getRecommendedCourses(String courseId, int page, int size) {
        // Not bound to a lifecycle scope, unlike prepareCourseOrder, and no loading state is
        // shown; success and failure each go to their own notifier.
        getModel().getRecommendedCourses(courseId, page, size).subscribe(new NetCallback<List<CourseEntity>>() {
            @Override
            public void onSuccess(List<CourseEntity> courseBeans) {
                recommendedCoursesNotifier.postValue(courseBeans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                recommendCoursesFailureNotifier.postValue(e);
            }
        });
    }

    public void prepareCourseOrder(String couponId, String courseId, int source, String sourceId) {
        showLoading(null);
        // RxLife.toMain(this) ties the subscription to this view model's scope and switches
        // delivery to the main thread.
        getModel().prepareCourseOrder(couponId, courseId, source, sourceId).to(RxLife.toMain(this)).subscribe(new NetCallback<OrderPrepareEntity>() {
            @Override
            public void onSuccess(OrderPrepareEntity orderPrepareEntity) {
                // Loading is dismissed on both the success and the error path, so neither outcome
                // leaves the indicator showing.
                dismissLoading();
                orderPrepareSuccessNotifier.postValue(orderPrepareEntity);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Runs NetCallback's own error handling first, then hides loading and posts the
                // error to the failure notifier.
                super.onErr(e);
                dismissLoading();
                orderPrepareFailureNotifier.postValue(e);
            }
        });
    }
}
