/*
 * Sends a password reset built from phone, code, new password, token and type through
 * ForgetPswService on the shared Retrofit instance. It returns the service's Observable without
 * adding scheduling or error handling.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.ForgetPswContract;
import com.bralatec.flo_app.home.model.api.ForgetPswService;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class ForgetPswModel implements IModel, ForgetPswContract.Model {

    @Override
    public Observable<BaseResponse> modifyPsw(String phone, String code, String password, String token, String type) {
        return RetrofitHelper.getRetrofit().create(ForgetPswService.class).modifyPsw(phone, code, password, token, type);
    }
}
