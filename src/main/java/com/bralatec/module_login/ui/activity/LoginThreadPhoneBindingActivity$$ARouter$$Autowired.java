/*
 * Copies launch-intent extras into the third-party login fields of
 * LoginThreadPhoneBindingActivity, which triggers this through ARouter's inject call at the start
 * of its initView. Each field keeps its current value when its key is absent. For the four string
 * fields, it also keeps that value when the intent has no extras bundle at all.
 */
package com.bralatec.module_login.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginThreadPhoneBindingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginThreadPhoneBindingActivity substitute = (LoginThreadPhoneBindingActivity)target;
    // getIntExtra falls back to the field's current value, which is 0 unless already set, when
    // "login_type" is missing.
    substitute.mThirdLoginType = substitute.getIntent().getIntExtra("login_type", substitute.mThirdLoginType);
    // getExtras() returns null when the intent carries no extras, so the bundle is checked before
    // each getString call. getIntExtra above needs no such check.
    substitute.mThirdOpenId = substitute.getIntent().getExtras() == null ? substitute.mThirdOpenId : substitute.getIntent().getExtras().getString("third_open_id", substitute.mThirdOpenId);
    substitute.mThirdAccessToken = substitute.getIntent().getExtras() == null ? substitute.mThirdAccessToken : substitute.getIntent().getExtras().getString("third_token", substitute.mThirdAccessToken);
    substitute.mThirdNickName = substitute.getIntent().getExtras() == null ? substitute.mThirdNickName : substitute.getIntent().getExtras().getString("third_nickname", substitute.mThirdNickName);
    substitute.mThirdAvatar = substitute.getIntent().getExtras() == null ? substitute.mThirdAvatar : substitute.getIntent().getExtras().getString("third_avatar", substitute.mThirdAvatar);
  }
}
