/*
 * Copies launch extras from the target activity's Intent into its package-visible fields whenever
 * ARouter injection runs for it. Each read falls back to the field's current value when the extra
 * is absent, except the prepared-order entity, which becomes null when its extra is missing.
 */
package com.bralatec.module_study.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;

public class OrderPrepareActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderPrepareActivityV2 substitute = (OrderPrepareActivityV2)target;
    substitute.sourceAction = substitute.getIntent().getIntExtra("arg_from", substitute.sourceAction);
    substitute.mCoursePrepareOrderDetailsEntity = (OrderPrepareEntity) substitute.getIntent().getSerializableExtra("arg_order_prepare_meta");
    substitute.mIsFreeCourseOrder = substitute.getIntent().getBooleanExtra("arg_order_is_free_course", substitute.mIsFreeCourseOrder);
    // The extras bundle is null-checked before it is read, so an Intent without extras keeps the
    // current coupon id.
    substitute.mInitialCouponId = substitute.getIntent().getExtras() == null ? substitute.mInitialCouponId : substitute.getIntent().getExtras().getString("arg_order_initial_coupon", substitute.mInitialCouponId);
  }
}
