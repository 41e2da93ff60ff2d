/*
 * Declares the MVP pair for account changes. Each model method returns an
 * Observable<BaseResponse>, covering phone linking, password change, feedback sent as a map, push
 * token and phone model labels, and app registration with an IP address and nickname. The view
 * receives the raw response on success or failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface AccountContract {
    interface View extends IView {
        //修改成功
        void modificationSuccess(BaseResponse response);

        //修改失败
        void modificationFailure(BaseResponse response);
    }
    interface Model extends IModel {
        Observable<BaseResponse> userPhoneTieup(String appid,String accountId,String appUserId,String phone,String captcha);

        Observable<BaseResponse> userChangePassword(String oldPassword,String password,String appid,String accountId);

        Observable<BaseResponse> feedback(String appid,String accountId,String appUserId,Map<String,String> map);

        Observable<BaseResponse> userChangeLable(String androidPushToken,String phoneModel,String accountId);

        Observable<BaseResponse> addAppRegister(String ipAdress,String appid,String appUserId,String accountId,String nikcname);


    }
}
