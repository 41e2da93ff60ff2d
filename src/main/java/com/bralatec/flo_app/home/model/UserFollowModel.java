/*
 * Follows or unfollows a user through UserFollowService. Both calls take the same three arguments,
 * key, userKey and userToken, and return an Observable of a BaseResponse carrying UserFollowBean.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserFollowContract;
import com.bralatec.flo_app.home.model.api.UserFollowService;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class UserFollowModel implements IModel, UserFollowContract.Model {

    @Override
    public Observable<BaseResponse<UserFollowBean>> userFollow(String key, String userKey, String userToken) {
        return RetrofitHelper.getRetrofit().create(UserFollowService.class).userFollow(key, userKey, userToken);
    }

    @Override
    public Observable<BaseResponse<UserFollowBean>> unuserFollow(String key, String userKey, String userToken) {
        return RetrofitHelper.getRetrofit().create(UserFollowService.class).unuserFollow(key, userKey, userToken);
    }
}
