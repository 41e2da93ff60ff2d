/*
 * Provides three login routes through LoginService, each returning an Observable of a BaseResponse
 * carrying UserInfoBean. One takes key, v and userToken, one is for QQ and one is for WeChat.
 * Third-party profile fields are forwarded as strings without checks, and the WeChat route also
 * passes a union id. A new service proxy is created on every call.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.LoginContract;
import com.bralatec.flo_app.home.model.api.LoginService;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class LoginModel implements IModel, LoginContract.Model {

    @Override
    public Observable<BaseResponse<UserInfoBean>> login(String key, String v, String userToken) {
        return RetrofitHelper.getRetrofit().create(LoginService.class).login(key, v, userToken);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> qqLogin(String qqOpenid, String qqToken, String qqNickname, String qqHead, String qqSex, String key, String userToken) {
        return RetrofitHelper.getRetrofit().create(LoginService.class).qqLogin(qqOpenid, qqToken, qqNickname, qqHead, qqSex, key, userToken);
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> wechatLogin(String wechatOpenid, String wechatToken, String wechatNickname, String wechatHead, String wechatSex, String wechatUnionId, String key, String userToken) {
        return RetrofitHelper.getRetrofit().create(LoginService.class).wechatLogin(wechatOpenid, wechatToken, wechatNickname, wechatHead, wechatSex, wechatUnionId, key, userToken);
    }
}
