/*
 * Copies the argument bundle into the fragment's three routed fields when ARouter injection runs.
 * The user id and home-page flag each keep the field's current value when their key is absent.
 */
package com.bralatec.module_study.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;

public class ChatMateTeacherHomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatMateTeacherHomeFragment substitute = (ChatMateTeacherHomeFragment)target;
    // A missing "arg_entity" key leaves mEntity null, which makes initView load the profile by id
    // instead.
    substitute.mEntity = (ChatmateUserEntity) substitute.getArguments().getSerializable("arg_entity") ;
    substitute.mUserId = substitute.getArguments().getLong("arg_id", substitute.mUserId) ;
    substitute.mIsInHomePageActivity = substitute.getArguments().getBoolean("arg_ext_bool", substitute.mIsInHomePageActivity) ;
  }
}
