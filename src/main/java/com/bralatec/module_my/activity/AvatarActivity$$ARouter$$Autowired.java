/*
 * Copies launch extras into AvatarActivity's fields and keeps each field's current value when its
 * extra is absent.
 */
package com.bralatec.module_my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AvatarActivity substitute = (AvatarActivity)target;
    // The string fields are read through getExtras(), so a null extras bundle is checked first;
    // the boolean uses getBooleanExtra, which takes the field as its default.
    substitute.mAvatar = substitute.getIntent().getExtras() == null ? substitute.mAvatar : substitute.getIntent().getExtras().getString("_avatar_", substitute.mAvatar);
    substitute.mUserId = substitute.getIntent().getExtras() == null ? substitute.mUserId : substitute.getIntent().getExtras().getString("user_id", substitute.mUserId);
    substitute.mMayUpdateAvatar = substitute.getIntent().getBooleanExtra("may_update", substitute.mMayUpdateAvatar);
  }
}
