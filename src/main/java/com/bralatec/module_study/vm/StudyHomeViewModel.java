/*
 * Loads the user's study statistics and hands them to a single observer through a string-tagged
 * channel kept by the base class. A caller registers with observeLoadStudyStatistic and then
 * triggers loadStudyStatistic, whose result is published under the same tag.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.statistic.StudyStatisticsEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;

public class StudyHomeViewModel extends BaseUserViewModel {

    private String mTagLoadStudyStatics = "tag_study_statics";

    public void observeLoadStudyStatistic(LifecycleOwner owner,
                                          Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, StudyStatisticsEntity, BusinessErrorException>> observer) {

        String tag = mTagLoadStudyStatics;
        // Clearing the tag's observers first makes a new registration replace the old one instead
        // of adding to it; with no owner the observer stays attached until a later call removes
        // it.
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    public void loadStudyStatistic(boolean userRefresh) {
        String tag = mTagLoadStudyStatics;
        // The userRefresh flag is wrapped in the ArgsWrapper that travels with the result, which
        // lets the observer tell a user-triggered refresh from an automatic load.
        requestDataInternal(getModel().getStudyStatistic(), false, tag, 0, new ArgsWrapper(null, userRefresh), true, null, true, null);
    }
}
