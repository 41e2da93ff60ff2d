/*
 * Loads the user's contacts and chat groups once and keeps them in memory, then answers later
 * searches by filtering that cache. Results and error messages go out through paired success and
 * fail LiveData fields. Contacts are merged from four server lists into one list with no repeated
 * user ids, while groups are stored exactly as returned. It also records a share on the server and
 * posts the response, or null on failure.
 */
package com.bralatec.lib_common.share.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class FriendViewModel extends BaseViewModel {
    /**
     * Each load or search posts a fresh result list here; failures go to the matching fail field
     * as the error message text.
     */
    public MutableLiveData<List<ChatGroupEntity>> groupsSuccess = new MutableLiveData<>();
    public MutableLiveData<String> groupsFail = new MutableLiveData<>();
    public MutableLiveData<List<RelationUserEntity>> friendsSuccess = new MutableLiveData<>();
    public MutableLiveData<String> friendsFail = new MutableLiveData<>();

    /**
     * Filled by collectFriends, which clears and refills it but never replaces it. An empty cache
     * means the next getAllFriends call goes to the server again.
     */
    private final List<RelationUserEntity> allFriends = new ArrayList<>();
    private List<ChatGroupEntity> groups = new ArrayList<>();

    /**
     * userId is only used when the cache is empty; later calls just filter the cached list with
     * key and ignore userId. If the server returns no contacts at all, every call fetches again.
     */
    public void getAllFriends(long userId, String key) {
        if (allFriends.isEmpty()) {
            getModel()
                    .getAllFriends(userId)
                    .to(RxLife.toMain(this))
                    .subscribe(new NetCallback<UserAllFriendsWrapperEntity>() {
                        @Override
                        public void onSuccess(UserAllFriendsWrapperEntity friends) {

                            collectFriends(friends);
                            searchFriends(key);
                        }

                        @Override
                        public void onErr(BusinessErrorException e) {
                            friendsFail.postValue(e.getMessage());
                        }
                    });
        } else {
            searchFriends(key);
        }
    }

    public void getGroups(String key) {
        if (groups.isEmpty()) {
            // Asks for up to 1000 groups in a single request; the list returned becomes the cache
            // as it is.
            getModel()
                    .getMyJoinedOrAllChatGroups(0, 1000, "", true)
                    .to(RxLife.toMain(this))
                    .subscribe(new NetCallback<List<ChatGroupEntity>>() {
                        @Override
                        public void onSuccess(List<ChatGroupEntity> chatGroupDTOS) {
                            groups = chatGroupDTOS;
                            searchGroups(key);
                        }

                        @Override
                        public void onErr(BusinessErrorException e) {
                            groupsFail.postValue(e.getMessage());
                        }
                    });
        } else {
            searchGroups(key);
        }
    }

    public MutableLiveData<ShareRecordRespEntity> shareRecordAddSuccess = new MutableLiveData<>();

    /**
     * On failure this shows the error message and posts null, so observers must treat a null value
     * as a failed record.
     */
    public void shareRecordAdd(int channel, String deviceId, String subject, String subjectId, String subtitleId, long userId) {
        getModel()
                .postShareRecord(channel, deviceId, subject, subjectId, subtitleId, userId)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<ShareRecordRespEntity>() {
                    @Override
                    public void onSuccess(ShareRecordRespEntity shareRecordRespEntity) {
                        shareRecordAddSuccess.postValue(shareRecordRespEntity);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                        shareRecordAddSuccess.postValue(null);
                    }
                });
    }

    /**
     * Merges recent contacts, friends, followers and fans in that order, skipping null entries and
     * any user id already present. A user listed both as a recent contact and as a fan therefore
     * keeps the recent-contact entry and its position.
     */
    private void collectFriends(UserAllFriendsWrapperEntity friends) {
        allFriends.clear();
        final List<RelationUserEntity> recentContactList = friends.getRecentContactsResponses();
        if (recentContactList != null) {
            for (RelationUserEntity recentContact : recentContactList) {
                if(recentContact != null) {
                    if(!isContains(allFriends, recentContact)) {
                        allFriends.add(recentContact);
                    }
                }
            }
        }

        final List<RelationUserEntity> friendList = friends.getFriendsResponses();

        if (friendList != null) {
            for (RelationUserEntity friend : friendList) {
                if(friend != null) {
                    if(!isContains(allFriends, friend)) {
                        allFriends.add(friend);
                    }
                }
            }
        }

        final List<RelationUserEntity> followerList = friends.getFollowersResponses();

        if (followerList != null) {
            for (RelationUserEntity followers : followerList) {
                if(followers != null) {
                    if(!isContains(allFriends, followers)) {
                        allFriends.add(followers);
                    }
                }
            }
        }

        final List<RelationUserEntity> fansList = friends.getFansResponses();

        if (fansList != null) {
            for (RelationUserEntity fans : fansList) {
                if(fans != null) {
                    if(!isContains(allFriends, fans)) {
                        allFriends.add(fans);
                    }
                }
            }
        }
    }

    /**
     * Scans the list linearly by base user id, so the merge grows quadratically with the number of
     * contacts.
     */
    private boolean isContains(List<RelationUserEntity> allFriends, RelationUserEntity user) {
        if(allFriends != null && user != null) {
            for (RelationUserEntity friend : allFriends) {
                if(friend.getBaseUserId().equals(user.getBaseUserId())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void searchFriends(String key) {
        List<RelationUserEntity> result = new ArrayList<>();

        // A null or empty key returns the whole cache, copied into a new list so observers never
        // hold the cache itself.
        if (key != null && !key.isEmpty()) {
            String lowerCaseKey = key.toLowerCase();

            for (RelationUserEntity friends : allFriends) {
                // Nicknames match by prefix, ignoring case, while the user id is compared as it is
                // against the lowercased key. For example, key "An" matches nickname "anna", and
                // key "12" matches user id "12345".
                if (friends.getBaseNickname().toLowerCase().startsWith(lowerCaseKey) || friends.getBaseUserId().startsWith(lowerCaseKey)) {
                    result.add(friends);
                }
            }
        } else {
            result.addAll(allFriends);
        }

        friendsSuccess.postValue(result);
    }

    private void searchGroups(String key) {
        List<ChatGroupEntity> result = new ArrayList<>();

        if (key != null && !key.isEmpty()) {
            String lowerCaseKey = key.toLowerCase();

            for (ChatGroupEntity group : groups) {
                // Only group names are searched, by prefix and ignoring case.
                if (group.getName().toLowerCase().startsWith(lowerCaseKey)) {
                    result.add(group);
                }
            }
        } else {
            result.addAll(groups);
        }

        groupsSuccess.postValue(result);
    }

}
