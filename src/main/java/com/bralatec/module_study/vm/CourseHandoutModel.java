/*
 * Fetches a course's handouts and posts the list or the error to one of two public LiveData fields
 * that screens observe. Each call subscribes anew, with no caching.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.study.CourseHandoutEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

//TODO 废弃
@Deprecated
public class CourseHandoutModel extends BaseViewModel {
    public MutableLiveData<List<CourseHandoutEntity>> handoutSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> handoutFail = new MutableLiveData<>();

    public void getHandout(String courseId) {
        // postValue lets the callbacks deliver from any thread the request finishes on.
        getModel().getCourseHandout(courseId).subscribe(new NetCallback<List<CourseHandoutEntity>>() {
            @Override
            public void onSuccess(List<CourseHandoutEntity> handoutBeans) {
                handoutSuccess.postValue(handoutBeans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                handoutFail.postValue(e);
            }
        });
    }
}
