/*
 * Copies launch extras from the target SchoolPickerActivity's Intent into its picker fields when
 * ARouter injection runs. Each field keeps its current value when its extra is absent, so field
 * initializers act as defaults.
 */
package com.bralatec.module_my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolPickerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the injector is only invoked for a SchoolPickerActivity instance.
    SchoolPickerActivity substitute = (SchoolPickerActivity)target;
    substitute.mOnlyPickSchool = substitute.getIntent().getBooleanExtra("school_only_pick", substitute.mOnlyPickSchool);
    // getExtras() can return null, so the three string fields check it first. The boolean and int
    // extras use Intent getters that take the fallback value directly.
    substitute.mInitialCode = substitute.getIntent().getExtras() == null ? substitute.mInitialCode : substitute.getIntent().getExtras().getString("school_update_id", substitute.mInitialCode);
    substitute.mInitialName = substitute.getIntent().getExtras() == null ? substitute.mInitialName : substitute.getIntent().getExtras().getString("school_update_name", substitute.mInitialName);
    substitute.mUpdateType = substitute.getIntent().getIntExtra("school_update_type", substitute.mUpdateType);
    substitute.mUpdateParentCode = substitute.getIntent().getExtras() == null ? substitute.mUpdateParentCode : substitute.getIntent().getExtras().getString("school_update_parent_code", substitute.mUpdateParentCode);
  }
}
