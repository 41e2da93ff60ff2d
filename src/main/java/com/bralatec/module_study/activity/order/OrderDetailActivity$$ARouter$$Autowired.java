/*
 * Fills two fields of an OrderDetailActivity from its launching intent: the int extra "arg_action"
 * into mShowUiAction and the string extra "arg_id" into mCourseOrderId. Each field keeps its
 * current value when its extra is absent.
 */
package com.bralatec.module_study.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.mShowUiAction = substitute.getIntent().getIntExtra("arg_action", substitute.mShowUiAction);
    // When the intent carries no extras bundle at all, mCourseOrderId is left as it was instead of
    // being read.
    substitute.mCourseOrderId = substitute.getIntent().getExtras() == null ? substitute.mCourseOrderId : substitute.getIntent().getExtras().getString("arg_id", substitute.mCourseOrderId);
  }
}
