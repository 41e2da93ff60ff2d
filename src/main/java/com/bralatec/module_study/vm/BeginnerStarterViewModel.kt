/*
 * Runs the phonetic course request through the base class's tag-keyed request and observe helpers.
 * observePhoneticCourse registers the observer under tag 1, and loadPhoneticCourse starts the
 * request whose result is published under that same tag.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class BeginnerStarterViewModel : BaseUserViewModel() {

    private val mTagLoadPhoneticCourse = 1

    fun observePhoneticCourse(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, CourseEntity, BusinessErrorException>>
    ) {
        // Dropping earlier observers on the tag first keeps repeated calls, for example after a
        // view is recreated, from stacking up duplicate deliveries.
        removeObservers(mTagLoadPhoneticCourse);
        observe(mTagLoadPhoneticCourse, owner, observer)
    }

    /**
     * This request passes no extra argument (null) and uses false for all three flags, unlike the
     * loads in BeginnerViewModel.
     */
    fun loadPhoneticCourse(showLoading: Boolean) {
        requestOrLoadData(
            { model.getPhoneticCourse() },
            showLoading,
            mTagLoadPhoneticCourse,
            null,
            false,
            false,
            false,
            null
        )
    }
}
