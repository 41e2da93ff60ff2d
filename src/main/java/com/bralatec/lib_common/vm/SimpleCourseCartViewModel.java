/*
 * Loads every course in the cart in one request and delivers the result to one observer registered
 * under a fixed tag. loadAllCartCourses binds the observer first and then starts the request
 * through requestDataInternal, so the result reaches the observer just attached. The paging hooks
 * return null, since the request is built directly from the model call.
 */
package com.bralatec.lib_common.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SimpleCourseCartViewModel extends BasePagedViewModel {
    private String mTagLoadAllCartCourses = "tag_all_cart_courses";

    public void loadAllCartCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, CourseCartWrapperEntity, BusinessErrorException>> observer) {
        final String tag = mTagLoadAllCartCourses;
        // Any earlier observer on the tag is removed so repeated loads do not stack observers.
        removeObservers(tag);
        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }

        // The request has no arguments, so the wrapper carries null.
        ArgsWrapper<Object> argsWrapper = new ArgsWrapper<>(null, false);
        // Page 0 with a limit of 1000 asks for the whole cart in a single call instead of paging.
        requestDataInternal(getModel().getCourseCartCourses(0, 1000),
                false,
                tag,
                0,
                argsWrapper,
                false,
                null,
                true,
                null);
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object arg) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object arg, int page, boolean isFromRefresh) {
        return null;
    }
}
