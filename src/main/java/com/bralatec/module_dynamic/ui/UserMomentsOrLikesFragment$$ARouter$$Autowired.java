/*
 * Copies values from the fragment's arguments bundle into UserMomentsOrLikesFragment's fields when
 * ARouter injects it, and looks up the serialization service.
 */
package com.bralatec.module_dynamic.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserMomentsOrLikesFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserMomentsOrLikesFragment substitute = (UserMomentsOrLikesFragment)target;
    // Each getter is given the field's current value as its default, so a missing key leaves the
    // field's initial value (-1 or null).
    substitute.mPageType = substitute.getArguments().getInt("uc_child_page", substitute.mPageType);
    substitute.mUserIdString = substitute.getArguments().getString("_uid_s_", substitute.mUserIdString);
    substitute.mIsInSeparateActivity = substitute.getArguments().getBoolean("_in_separate_act_", substitute.mIsInSeparateActivity);
    substitute.mIsInMyPublishActivity = substitute.getArguments().getBoolean("_in_publish_act_", substitute.mIsInMyPublishActivity);
  }
}
