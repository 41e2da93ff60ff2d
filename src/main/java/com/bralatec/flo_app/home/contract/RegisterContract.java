/*
 * Declares the registration MVP pair: the model sends phone, captcha, phone model, app id and
 * password and returns user info, while the view receives only status or failure strings.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IView {
        //注册成功
        void registerSuccess(String status);
        //注册失败
        void registerFailure(String failureinfo);

    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> register(String phone,String captcha,String phonemodel,String appid,String password);

    }
}
