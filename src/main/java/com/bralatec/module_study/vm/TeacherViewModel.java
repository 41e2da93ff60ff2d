/*
 * Backs teacher screens: it fetches a teacher's profile and a paged course list, and confirms a
 * course payment, publishing each result through LiveData. Each request binds to its own scope
 * from createUniqueScope() and switches its callbacks to the main thread. Payment confirmation
 * reports both success and failure on a single field, as a one-entry map keyed by transaction id,
 * so an observer can tell which transaction a result belongs to.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CoursePaymentOrderEntity;
import com.bralatec.lib_base.bean.study.TeacherEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TeacherViewModel extends BaseViewModel {

    public MutableLiveData<List<CourseEntity>> courseNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> courseFailureNotifer = new MutableLiveData<>();

    public MutableLiveData<TeacherEntity> teacherInfoNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> teacherInfoFailureNotifier = new MutableLiveData<>();

    public MutableLiveData<Map<String, String>> courseOrderId = new MutableLiveData<>();

    /**
     * Each post is a new map holding one entry: transactionId mapped to true when the payment is
     * confirmed, or to false on failure.
     */
    public MutableLiveData<Map<String, Boolean>> paySuccessStatus = new MutableLiveData<>();

    public TeacherViewModel() {
    }

    public void ordersConfirmPaySuccess(String transactionId) {
        // The second argument is always an empty string, so the only thing that varies between
        // calls is transactionId.
        getModel().ordersConfirmPaySuccess(transactionId, "")
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CoursePaymentOrderEntity>() {
                    @Override
                    public void onSuccess(CoursePaymentOrderEntity orderCourseResponse) {
                        Map<String, Boolean> map = new HashMap<>();
                        map.put(transactionId, true);
                        paySuccessStatus.postValue(map);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // The inherited error handling runs first, then a false entry is posted;
                        // for example, a failed confirmation of "t1" posts {t1=false}.
                        super.onErr(error);
                        Map<String, Boolean> map = new HashMap<>();
                        map.put(transactionId, false);
                        paySuccessStatus.postValue(map);
                    }
                });
    }


    /**
     * 获取老师的课程列表
     */
    public void getTeacherCourseList(String teacherId, int pageNumber) {
        // The page size is fixed at 10; callers choose only pageNumber, which is passed through
        // unchanged.
        getModel().getTeacherCourseList(teacherId, pageNumber, 10)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CourseEntity>>() {
                    @Override
                    public void onSuccess(List<CourseEntity> beans) {
                        courseNotifier.postValue(beans);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // There is no super call, so only observers of courseFailureNotifer learn
                        // of the error.
                        courseFailureNotifer.postValue(error);
                    }
                });
    }

    /**
     * 获取老师信息
     */
    public void getTeacherInfo(String teacherId) {
        getModel().getStudTeacherInfo(teacherId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<TeacherEntity>() {
                    @Override
                    public void onSuccess(TeacherEntity bean) {
                        teacherInfoNotifier.postValue(bean);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // Unlike ordersConfirmPaySuccess, this callback skips the inherited error
                        // handling and only posts the exception.
                        teacherInfoFailureNotifier.postValue(error);
                    }
                });
    }



}
