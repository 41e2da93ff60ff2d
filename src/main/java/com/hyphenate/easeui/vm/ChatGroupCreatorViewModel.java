/*
 * Runs chat-group creation and the friend-list load through BaseRequestViewModel's tagged
 * requests, where each operation has a fixed tag, an observe method that registers on it and a
 * trigger that hands an Observable to requestDataInternal. The shared tag string is what links a
 * trigger's result to its observers. Creating a group chains a fetch of the new group's full info,
 * so observers receive the getChatGroupInfo result rather than the create response. The stat event
 * is tracked only once that follow-up fetch emits.
 */
package com.hyphenate.easeui.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseRequestViewModel;
import com.bralatec.lib_common.stat.mgr.StatManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class ChatGroupCreatorViewModel extends BaseRequestViewModel {

    @Override
    protected Observable onCreateRequestObservable(Object tag, Object wrappedArgs) {
        return null;
    }

    private static final String TAG_CREATE_GROUP = "tag_create_group";

    public void observeCreateChatGroup(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, ChatGroupEntity, BusinessErrorException>> observer) {
        observe(TAG_CREATE_GROUP, owner, observer);
    }

    public void createChatGroup(boolean showLoading, String customName, String headImageUrl, String desc, int invitePattern, List<String> friends) {
        // concatMap runs the info fetch for each create emission using the returned id; an error
        // in either step ends the stream with that error.
        Observable<ChatGroupEntity> requestObservable = getModel().createChatGroup(customName, headImageUrl, desc, invitePattern, friends).concatMap(new Function<ChatGroupEntity, ObservableSource<ChatGroupEntity>>() {
            @Override
            public ObservableSource<ChatGroupEntity> apply(ChatGroupEntity groupEntity) throws Throwable {
                return getModel().getChatGroupInfo(groupEntity.getId(), null)
                        .doOnNext(new Consumer<ChatGroupEntity>() {
                            @Override
                            public void accept(ChatGroupEntity groupInfo) throws Throwable {
                                StatManager.getInstance(Utils.getApp()).trackEvent("FF-4-1");
                            }
                        });
            }
        });

        // Uses the same argument set as loadAllFriends, so the two requests differ only in their
        // tag and observable.
        requestDataInternal(requestObservable, showLoading, TAG_CREATE_GROUP, 0, null, false, null, true, null);
    }

    private static final String TAG_LOAD_FRIENDS = "tag_load_friends";

    public void observeLoadAllFriends(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, UserAllFriendsWrapperEntity, BusinessErrorException>> observer) {
        observe(TAG_LOAD_FRIENDS, owner, observer);
    }

    public void loadAllFriends(boolean showLoading) {

        // The friend list is always for the current user as read from UserProfileUtils.
        long userIdLong = UserProfileUtils.getUserIdLong();
        Observable<UserAllFriendsWrapperEntity> requestObservable = getModel().getAllFriends(userIdLong, true);

        requestDataInternal(requestObservable, showLoading, TAG_LOAD_FRIENDS, 0, null, false, null, true, null);
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
