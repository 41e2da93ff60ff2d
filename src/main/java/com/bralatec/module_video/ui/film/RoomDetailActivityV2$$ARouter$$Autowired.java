/*
 * Copies launch extras from the Intent into fields of the RoomDetailActivityV2 passed to inject,
 * as the ISyringe contract of ARouter's autowiring expects. For the boolean, int and string
 * extras, the field's current value serves as the default, so a missing key leaves that field
 * unchanged.
 */
package com.bralatec.module_video.ui.film;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface;

public class RoomDetailActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomDetailActivityV2 substitute = (RoomDetailActivityV2)target;
    substitute.mRefreshRoomWhenRoomArgsIsNull = substitute.getIntent().getBooleanExtra("refresh_room", substitute.mRefreshRoomWhenRoomArgsIsNull);
    substitute.mShowInviteUser = substitute.getIntent().getBooleanExtra("invite_user", substitute.mShowInviteUser);
    // room_detail has no default, so when that extra is absent the field becomes null, whatever it
    // held before.
    substitute.mNewlyCreatedOrJoinedRoom = (com.bralatec.lib_base.bean.room.SimpleFilmRoomInterface) substitute.getIntent().getSerializableExtra("room_detail");
    substitute.mIsUserCreatedRoomType = substitute.getIntent().getIntExtra("is_my_room_type", substitute.mIsUserCreatedRoomType);
    // String extras are read through getExtras, which may be null; the check then falls back to
    // the existing field value.
    substitute.mRoomImId = substitute.getIntent().getExtras() == null ? substitute.mRoomImId : substitute.getIntent().getExtras().getString("room_im_id", substitute.mRoomImId);
    substitute.mRoomId = substitute.getIntent().getExtras() == null ? substitute.mRoomId : substitute.getIntent().getExtras().getString("room_id", substitute.mRoomId);
  }
}
