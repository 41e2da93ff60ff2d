/*
 * A view model that adds no state or behavior to BaseViewModel.
 */
package com.bralatec.module_study.vm;

import com.bralatec.lib_base.base.BaseViewModel;

public class Study1v1PersonalHomeFragmentViewModel extends BaseViewModel {
  public Study1v1PersonalHomeFragmentViewModel() {
    super();
  }
}
