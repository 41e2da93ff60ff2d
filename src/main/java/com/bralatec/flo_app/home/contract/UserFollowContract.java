/*
 * Declares the follow and unfollow MVP pair: both model calls take the same app id, user id and
 * author id, and the view receives the UserFollowBean response either way.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;

import io.reactivex.Observable;

public interface UserFollowContract {
    interface View extends IView {
        void onSuccess(BaseResponse<UserFollowBean> responses);

        void onFailure(BaseResponse<UserFollowBean> responses);

    }


    interface Model extends IModel {
        Observable<BaseResponse<UserFollowBean>> userFollow(String appid, String appUserId, String authorId);

        Observable<BaseResponse<UserFollowBean>> unuserFollow(String appid, String appUserId, String authorId);
    }
}
