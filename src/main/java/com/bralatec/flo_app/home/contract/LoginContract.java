/*
 * Declares the login MVP pair, with three routes to a BaseResponse<UserInfoBean>: phone and
 * password, plus two third-party logins that also send avatar, nickname, phone model and tokens.
 * The view gets either a bare success or a failure message.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        //登录成功
        void loginSuccess();

        //登录失败
        void loginFailure(String failureinfo);

    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> login(String phone,String psw,String appid);

        Observable<BaseResponse<UserInfoBean>> wechatLogin(String avatar,String nickname,String phone,String phonemodel,String appid,String qqtoken,String unionid,String password);

        Observable<BaseResponse<UserInfoBean>> qqLogin(String avatar,String nickname,String phone,String phonemodel,String appid,String weinumber,String weitoken);
    }
}
