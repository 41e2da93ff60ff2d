/*
 * Builds the candidate list for @-mentions by fetching the user's relation groups from the network
 * and merging them into PublishUser objects with no repeated ids. The request runs on the io
 * scheduler and is observed on the main thread. A success posts the merged list to userList and a
 * failure posts null, so observers can tell an error apart from an empty list.
 */
package com.bralatec.module_publish.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.module_publish.bean.PublishUser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PublishMentionUserModel extends BaseViewModel {
    public MutableLiveData<List<PublishUser>> userList = new MutableLiveData<>();

    /**
     * Linear scan by id, so each check costs one pass and the merge as a whole grows quadratically
     * with the number of users; a null or empty list gives false, and entries with a null id are
     * skipped.
     */
    public boolean containsOrNot(String userId, List<PublishUser> userList) {
        if (userList == null || userList.size() <= 0) return false;
        for (PublishUser user : userList) {
            if (user.id == null) continue;
            if (user.id.equals(userId)) return true;
        }
        return false;
    }

    public void getAllFriends(long userId) {
        getModel().getAllFriends(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavas.ObserverAdapter<UserAllFriendsWrapperEntity>() {
                    @Override
                    public void onNext(UserAllFriendsWrapperEntity userAllFriendsResponse) {
                        super.onNext(userAllFriendsResponse);
                        List<RelationUserEntity> fansResponses = userAllFriendsResponse.getFansResponses();
                        List<RelationUserEntity> followersResponses = userAllFriendsResponse.getFollowersResponses();

                        List<RelationUserEntity> friendsResponses = userAllFriendsResponse.getFriendsResponses();
                        List<RelationUserEntity> recentContactsResponses = userAllFriendsResponse.getRecentContactsResponses();
                        List<PublishUser> finalList = new ArrayList<>();
                        // The group order sets priority: recent contacts, then friends, followers
                        // and fans. A user found in several groups is added once, at the first
                        // position and with the first group's data; for example id "42" in both
                        // friends and fans appears only in the friends slot.
                        ArrayList<List<RelationUserEntity>> lists = new ArrayList<>(Arrays.asList(recentContactsResponses, friendsResponses, followersResponses, fansResponses));
                        for (List<RelationUserEntity> list : lists) {
                            // A missing group is skipped, so a response that has only some groups
                            // still yields a list.
                            if (list != null) {
                                for (RelationUserEntity responses : list) {
                                    // Entries without an other-user object or with an empty id are
                                    // dropped.
                                    if (responses.getOtherUser() != null && !TextUtils.isEmpty(responses.getOtherUser().getId())) {
                                        if (!containsOrNot(responses.getOtherUser().getId(), finalList)) {
                                            PublishUser publishUser = new PublishUser();
                                            publishUser.id = responses.getOtherUser().getId();
                                            publishUser.sex = responses.getOtherUser().getSex();
                                            publishUser.setAvatar(responses.getOtherUser().getAvatar());

                                            publishUser.name = responses.getOtherUser().getName();
                                            // The id string must be numeric, because
                                            // Long.parseLong throws on any other value.
                                            publishUser.userId = Long.parseLong(responses.getOtherUser().getId());
                                            finalList.add(publishUser);
                                        }
                                    }
                                }
                            }
                        }

                        // The merged list may be empty when every group is missing or holds no
                        // usable users.
                        userList.postValue(finalList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null marks failure, unlike the possibly empty list posted on success.
                        userList.postValue(null);
                    }
                });
    }
}
