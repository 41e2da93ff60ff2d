/*
 * Copies the "_recipient_", "_country_" and "_phone_" string extras from the launch intent of a
 * PasswordSettingNewPasswordActivity into its mRecipient, mCountryCode and mPhone fields when
 * inject is called with that activity. It also fetches the SerializationService from ARouter
 * first.
 */
package com.bralatec.module_my.activity.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordSettingNewPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordSettingNewPasswordActivity substitute = (PasswordSettingNewPasswordActivity)target;
    // If the intent has no extras bundle, or a key is absent, the field keeps its current value,
    // because that value is also the getString default.
    substitute.mRecipient = substitute.getIntent().getExtras() == null ? substitute.mRecipient : substitute.getIntent().getExtras().getString("_recipient_", substitute.mRecipient);
    substitute.mCountryCode = substitute.getIntent().getExtras() == null ? substitute.mCountryCode : substitute.getIntent().getExtras().getString("_country_", substitute.mCountryCode);
    substitute.mPhone = substitute.getIntent().getExtras() == null ? substitute.mPhone : substitute.getIntent().getExtras().getString("_phone_", substitute.mPhone);
  }
}
