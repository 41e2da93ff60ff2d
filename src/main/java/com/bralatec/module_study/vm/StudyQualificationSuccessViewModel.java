/*
 * Adds no state or requests beyond those inherited from BaseViewModel.
 */
package com.bralatec.module_study.vm;

import com.bralatec.lib_base.base.BaseViewModel;

public class StudyQualificationSuccessViewModel extends BaseViewModel {

    public StudyQualificationSuccessViewModel() {
    }
}
