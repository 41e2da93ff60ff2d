package com.bralatec.module_im.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies intent extras into GptMemberActivity's fields. A field keeps its current value when its
 * extra is absent.
 */
public class GptMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GptMemberActivity substitute = (GptMemberActivity)target;
    substitute.sourcePage = substitute.getIntent().getIntExtra("extra_study_order_source_page", substitute.sourcePage);
  }
}
