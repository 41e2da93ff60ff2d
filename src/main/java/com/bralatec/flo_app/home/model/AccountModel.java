/*
 * Forwards account operations to AccountService on the shared Retrofit instance: password change,
 * phone binding, app registration, label change and feedback. Each method creates the service
 * proxy anew and returns its Observable untouched, so scheduling, error handling and disposal are
 * left to the subscriber. Arguments pass through in the order received, with no checks on null or
 * empty values.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.api.AccountService;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.Map;

public class AccountModel implements IModel, AccountContract.Model {

    @Override
    public Observable<BaseResponse> userChangePassword(String oldPassword, String newPassword, String rePassword, String key) {
        return RetrofitHelper.getRetrofit().create(AccountService.class).userChangePassword(oldPassword, newPassword, rePassword, key);
    }

    @Override
    public Observable<BaseResponse> userPhoneTieup(String phone, String type, String code, String key, String userToken) {
        return RetrofitHelper.getRetrofit().create(AccountService.class).userPhoneTieup(phone, type, code, key, userToken);
    }

    @Override
    public Observable<BaseResponse> addAppRegister(String aid, String p, String token, String userKey, String userToken) {
        return RetrofitHelper.getRetrofit().create(AccountService.class).addAppRegister(aid, p, token, userKey, userToken);
    }

    @Override
    public Observable<BaseResponse> userChangeLable(String code, String userToken, String userKey) {
        return RetrofitHelper.getRetrofit().create(AccountService.class).userChangeLable(code, userToken, userKey);
    }

    @Override
    public Observable<BaseResponse> feedback(String message, String username, String email, Map<String, String> files) {
        return RetrofitHelper.getRetrofit().create(AccountService.class).feedback(message, username, email, files);
    }
}
