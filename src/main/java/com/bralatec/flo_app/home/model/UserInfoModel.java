/*
 * Implements the contract's getData by calling UserInfoService.getUserInfo with id and key. It
 * returns an Observable of a BaseResponse carrying UserInfoBean for the caller to subscribe to.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserInfoContract;
import com.bralatec.flo_app.home.model.api.UserInfoService;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class UserInfoModel implements IModel, UserInfoContract.Model {

    @Override
    public Observable<BaseResponse<UserInfoBean>> getData(String id, String key) {
        return RetrofitHelper.getRetrofit().create(UserInfoService.class).getUserInfo(id, key);
    }
}
