/*
 * Holds the member list and per-user data of a film room chat and runs the room's moderation
 * requests. Each result is posted as a Tuple3 of success flag, payload and error: a success
 * carries a null error, and a failure carries a null payload. loadOrRefreshRoomMembers fills
 * roomMembersHint, which findRoomUser scans later; loadImUser fills imUserHint and userCache,
 * which getImUser reads. An unmute is applied both on the server and in the chat SDK room, while a
 * mute is applied only through the server request.
 */
package com.bralatec.im.vm;

import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.helper.ImUserProvider;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.vm.CommonUserViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomViewModel extends CommonUserViewModel {
    public UnPeekLiveData<Tuple3<Boolean, String, BusinessErrorException>>kickOutUserHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, List<ImGroupUserWrapperEntity>, BusinessErrorException>>roomMembersHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, String, BusinessErrorException>>gagUserHint = new UnPeekLiveData<>();
    public UnPeekLiveData<Tuple3<Boolean, Tuple2<String, ImUserEntity>, BusinessErrorException>>imUserHint = new UnPeekLiveData<>();

    /**
     * Filled only by a network load in loadImUser. Users found in ImUserProvider's cache are not
     * stored here, so getImUser returns null for them.
     */
    private Map<String, ImUserEntity> userCache = new HashMap<>();

    public ImUserEntity getImUser(String imId) {
        return userCache.get(imId);
    }

    public ImGroupUserWrapperEntity findRoomUser(String imId) {
        // Scans the last member list held by roomMembersHint. Returns null if no list has arrived,
        // the load failed, or no member has this id; imId must be non-null.
        Tuple3<Boolean, List<ImGroupUserWrapperEntity>, BusinessErrorException> val = roomMembersHint.getValue();
        if (val != null && val.second != null) {
            for (ImGroupUserWrapperEntity user : val.second) {
                if (imId.equals(user.getBaseImId())) {
                    return user;
                }
            }
        }

        return null;
    }

    public void loadOrRefreshRoomMembers(String filmRoomId) {
        // A null id is only logged, so nothing is posted and observers keep their old value.
        if (filmRoomId == null) {
            Log.e("ChatRoomViewModel", "loadOrRefreshRoomMembers filmRoomId is NULL");
            return;
        }

        getModel().getFilmRoomsMembers(filmRoomId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<ImGroupUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ImGroupUserWrapperEntity> data) {
                roomMembersHint.postValue(new Tuple3<>(true, data, null));
            }

            @Override
            public void onErr(BusinessErrorException e) {
                roomMembersHint.postValue(new Tuple3<>(false, null, e));
            }
        });
    }

    public void kickOutUser(String filmId, String filmRoomId, long userId) {
        showLoading(null);
        // The acting user's id comes from UserProfileUtils and is sent first, before the film,
        // room and target user ids.
        getModel().KickOutFilmRoomMember(UserProfileUtils.getUserIdLong(), filmId, filmRoomId, userId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                kickOutUserHint.postValue(new Tuple3<>(true, s, null));

            }

            @Override
            public void onErr(BusinessErrorException error) {
                dismissLoading();
                ErrorHandler.showErrorMessage(error);
                kickOutUserHint.postValue(new Tuple3<>(false, null, error));
            }
        });
    }

    public void gagUser(boolean cancel, String filmRoomId, String roomImId, long userId, String userImId) {
        showLoading(null);
        getModel().gagFilmRoomMember(cancel, filmRoomId, userId).to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        gagUserHint.postValue(new Tuple3<>(true, s, null));

                        // Only the unmute path also updates the chat SDK room.
                        if (cancel) {
                            unmuteUser(roomImId, userImId);
                        }
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(error);
                        gagUserHint.postValue(new Tuple3<>(false, null, error));
                    }
                });
    }

    private void unmuteUser(String roomImId, String userImId) {
        // The single id is wrapped in a mutable ArrayList for the SDK call, and the call's outcome
        // is not passed back to observers.
        EMClient.getInstance().chatroomManager().asyncUnMuteChatRoomMembers(roomImId, new ArrayList<>(Arrays.asList(userImId)), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onError(int error, String errorMsg) {
            }

            @Override
            public void onSuccess(EMChatRoom value) {

            }
        });
    }

    public void loadImUser(String imId) {
        // The ImUserProvider cache is checked first, and a hit is posted without a request; for
        // example, a cached id posts (true, (imId, user), null) at once.
        ImUserProvider.SimpleImUser userInCache = ImUserProvider.getInstance().getUserFromCache(imId);
        if (userInCache != null) {
            imUserHint.postValue(new Tuple3<>(true, new Tuple2<>(imId, userInCache.toImUserEntity()), null));
            return;
        }

        getModel().loadImUserInfo(imId).to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<ImUserEntity>() {
            @Override
            public void onSuccess(ImUserEntity userEntity) {
                userCache.put(imId, userEntity);
                imUserHint.postValue(new Tuple3<>(true, new Tuple2<>(imId, userEntity), null));
            }

            @Override
            public void onErr(BusinessErrorException error) {
                // The failure tuple carries no imId, so observers cannot tell which lookup failed.
                imUserHint.postValue(new Tuple3<>(false, null, error));
            }
        });
    }
}
