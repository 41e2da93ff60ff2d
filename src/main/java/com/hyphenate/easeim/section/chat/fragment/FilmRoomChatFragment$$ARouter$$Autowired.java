package com.hyphenate.easeim.section.chat.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the fragment arguments into FilmRoomChatFragment's fields: the film room id its hosts pass as
 * "key_room_id". A field keeps its current value when the argument is absent.
 */
public class FilmRoomChatFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilmRoomChatFragment substitute = (FilmRoomChatFragment)target;
    substitute.mRoomId = substitute.getArguments() == null ? substitute.mRoomId : substitute.getArguments().getString("key_room_id", substitute.mRoomId);
  }
}
