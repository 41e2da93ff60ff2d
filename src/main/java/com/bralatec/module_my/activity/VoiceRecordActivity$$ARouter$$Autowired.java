/*
 * Fills a VoiceRecordActivity's fields from its launch intent when ARouter injects it: the action
 * type from "arg_action" and the target user id from "arg_id", each keeping its current value when
 * the extra is absent.
 */
package com.bralatec.module_my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VoiceRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VoiceRecordActivity substitute = (VoiceRecordActivity)target;
    substitute.mTypeAction = substitute.getIntent().getIntExtra("arg_action", substitute.mTypeAction);
    // getExtras() can be null, so the Bundle is checked before getString; getIntExtra above
    // already falls back to the default.
    substitute.mTargetUserId = substitute.getIntent().getExtras() == null ? substitute.mTargetUserId : substitute.getIntent().getExtras().getString("arg_id", substitute.mTargetUserId);
  }
}
