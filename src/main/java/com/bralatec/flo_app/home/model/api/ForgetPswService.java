/*
 * Resets a password by phone: modifyPsw posts phone, zone and code together with newpwd and appid.
 * It yields a raw BaseResponse, so only the envelope reports the result.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ForgetPswService {
    @FormUrlEncoded
    @POST("/floapi/login/forgetPassword")
    Observable<BaseResponse> modifyPsw(@Field("phone") String phone,@Field("newpwd") String newpwd,
                                       @Field("code") String code,@Field("zone") String zone,@Field("appid") String appid);

}
