/*
 * Declares the password-reset MVP pair: the model sends the phone, new password and captcha along
 * with account and app ids, and the view learns the outcome as plain strings.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

public interface ForgetPswContract {
    interface View extends IView {
        //忘记成功
        void modifySuccess(String status);
        //修改失败
        void modifyFailure(String failureinfo);

    }

    interface Model extends IModel {
        Observable<BaseResponse> modifyPsw(String phone,String password,String captcha,String accountId,String appid);
    }
}
