/*
 * Declares Retrofit form POST calls for account upkeep: label changes, feedback, app install
 * registration, phone rebinding and password change. Each method returns an RxJava Observable of a
 * raw BaseResponse, so no request goes out until something subscribes, and each annotated field
 * name becomes one key in the url-encoded body.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountService {
    @FormUrlEncoded
    @POST("/floapi/user/userChangeLable")
    Observable<BaseResponse> userChangeLable(@Field("accountid") String accountId, @Field("appid") String appId, @Field("lables") String lables);

    /**
     * The userid, email and content keys are sent as fixed fields, and each entry of params is
     * added as one more form field. Retrofit rejects a null map, or a null key or value inside it,
     * with an exception.
     */
    @FormUrlEncoded
    @POST("/floapi/user/feedback")
    Observable<BaseResponse> feedback(@Field("userid") String userId, @Field("email") String email, @Field("content") String content, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/floapi/app/addAppRegister")
    Observable<BaseResponse> addAppRegister(@Field("brand") String brand, @Field("system") String system, @Field("appid") String appId, @Field("lables") String lables, @Field("languagelevel") String languagelevel);

    @FormUrlEncoded
    @POST("/floapi/login/userPhoneTieup")
    Observable<BaseResponse> userPhoneTieup(@Field("accountid") String accountId, @Field("zone") String zone, @Field("code") String code, @Field("oldphone") String oldphone, @Field("newphone") String newphone);

    @FormUrlEncoded
    @POST("/floapi/user/userChangePassword")
    Observable<BaseResponse> userChangePassword(@Field("accountid") String accountId, @Field("uuid") String uuid, @Field("pwd") String pwd, @Field("oldpwd") String oldpwd);
}
