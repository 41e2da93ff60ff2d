/*
 * Declares the MVP pair for loading user info by account id and app id; the view receives the full
 * UserInfoBean response on success or failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

public interface UserInfoContract {
    interface View extends IView {
        void onSuccess(BaseResponse<UserInfoBean> responses);

        void onFailure(BaseResponse<UserInfoBean> responses);

    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> getData(String accountId,String appid);
    }
}
