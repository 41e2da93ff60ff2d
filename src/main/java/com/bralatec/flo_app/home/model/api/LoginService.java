/*
 * Declares three sign-in routes: phone with password, WeChat and QQ. Each answers with the account
 * as a UserInfoBean inside a BaseResponse.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded
    @POST("/floapi/login/selectAcctorPwd")
    Observable<BaseResponse<UserInfoBean>> login(@Field("phone") String phone, @Field("pwd") String pwd,
                                                 @Field("appid") String appId);

    /**
     * Sends the WeChat profile fields under keys starting with wecha, plus openid, province, city
     * and unionid. Retrofit drops any null argument from the form.
     */
    @FormUrlEncoded
    @POST("/floapi/login/weChatLogin")
    Observable<BaseResponse<UserInfoBean>> wechatLogin(@Field("appid") String appId,
                                                       @Field("openid") String openId, @Field("wechahead") String head,
                                                       @Field("wechaname") String name, @Field("wechasex") String sex,
                                                       @Field("province") String province, @Field("city") String city, @Field("unionid") String unionId);

    /**
     * The QQ form matches the WeChat one but uses keys starting with qq and has no unionid. Its
     * parameter order also differs, so arguments must follow this signature and not wechatLogin's.
     */
    @FormUrlEncoded
    @POST("/floapi/login/QQLogin")
    Observable<BaseResponse<UserInfoBean>> qqLogin(@Field("openid") String openId,
                                                   @Field("qqname") String name, @Field("qqhead") String head,
                                                   @Field("qqsex") String sex, @Field("province") String province, @Field("city") String city, @Field("appid") String appId);

}
