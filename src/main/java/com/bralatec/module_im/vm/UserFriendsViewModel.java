/*
 * Loads the current user's friends, followings or followers for list screens, keyed by an int
 * type: 1, 2 or 3. Paging state and results are kept by CommonUserViewModel under that type key,
 * so each tab keeps its own page counter and data. A screen observes a key through
 * observeMyFollowersOrFans. It then calls either the paged loader or the V2 loader, which fetches
 * everything at once, with the same key.
 */
package com.bralatec.module_im.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class UserFriendsViewModel extends CommonUserViewModel {

    /**
     * Number of items requested per page by the paged loader.
     */
    int mPageSize = 10;

    public UserFriendsViewModel() {
        super();
    }

    public int getFollowersOrFollowersPageSize() {
        return mPageSize;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    public int getDefaultFirstPageNo() {
        // Pages for this model count from 1.
        return 1;
    }

    @Nullable
    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object type, Object t, int page, boolean refresh) {
        // Requests are passed as lambdas by the load methods below, so this hook supplies nothing.
        return null;
    }

    @Nullable
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object type, Object t) {
        return null;
    }

    public int getFollowersOrFansPage(int type) {
        return currentPage(type);
    }

    public List<RelationUserEntity> getFollowersOrFansData(int type) {
        return getCurrentPageData(type);
    }

    public void loadMyFollowersOrFans(int type, boolean showLoading, boolean refresh) {
        UserManager.getInstance().getUserId();
        // The page is computed once, outside the lambda, so the request and the page number handed
        // to loadPagedData agree.
        int page = nextPage(type, 0, refresh);

        loadPagedData(() -> {
            long userId = UserManager.getInstance().getUserId();
            // 1 asks for friends, 2 for followings, 3 for followers; any other type yields a null
            // observable.
            switch (type) {
                case 1:
                    return getModel().getMyFriends(userId, page, mPageSize);
                case 2:
                    return getModel().getMyFollowings(userId, page, mPageSize);
                case 3:
                    return getModel().getMyFollowers(userId, page, mPageSize);
            }
            return null;
        }, showLoading, type, page, type, refresh, true, null);
    }

    public void loadMyFollowersOrFansV2(int type, boolean showLoading) {

        // Fetches all relations in one call and maps out only the list for the type, with no page
        // number involved.
        requestOrLoadData(() -> {
            long userId = UserManager.getInstance().getUserId();
            Observable<UserAllFriendsWrapperEntity> allFriends = getModel().getAllFriends(userId, true);

            // 1 maps the friends list, 2 the followers list, 3 the fans list; other types yield
            // null.
            switch (type) {
                case 1:
                    return allFriends.map(session -> session.getFriendsResponses());
                case 2:
                    return allFriends.map(session -> session.getFollowersResponses());
                case 3:
                    return allFriends.map(session -> session.getFansResponses());
            }
            return null;
        }, showLoading, type, type, true, false, true, null);
    }

    public void observeMyFollowersOrFans(int type, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<Integer>, List<RelationUserEntity>, BusinessErrorException>> observer) {
        // The type doubles as the observation key, so it must match the type passed to the load
        // methods.
        observe(type, lifecycleOwner, observer);
    }
}
