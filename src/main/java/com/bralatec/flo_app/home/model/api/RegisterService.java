/*
 * Registers an account by phone: register posts phone, pwd, the code with its zone, and appid. The
 * new account comes back as a UserInfoBean in a BaseResponse.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {

    @FormUrlEncoded
    @POST("/floapi/login/userRegistration2")
    Observable<BaseResponse<UserInfoBean>> register(@Field("phone") String phone,
                                                    @Field("pwd") String pwd, @Field("code") String code,
                                                    @Field("zone") String zone,@Field("appid") String appId);

}
