/*
 * Loads one account's profile by accountid and uuid. It comes back as a UserInfoBean in a
 * BaseResponse, the same type the login and register calls decode.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserInfoService {
    @FormUrlEncoded
    @POST("/floapi/user/userInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Field("accountid")String
                                                               accountId, @Field("uuid")String uuid);

}
