/*
 * Registers an account by passing phone, password, code, token and type to RegisterService. It
 * returns an Observable of a BaseResponse carrying UserInfoBean. Password comes before code here,
 * whereas the password-reset call takes code first.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.RegisterContract;
import com.bralatec.flo_app.home.model.api.RegisterService;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class RegisterModel implements IModel, RegisterContract.Model {

    @Override
    public Observable<BaseResponse<UserInfoBean>> register(String phone, String password, String code, String token, String type) {
        return RetrofitHelper.getRetrofit().create(RegisterService.class).register(phone, password, code, token, type);
    }
}
