/*
 * Declares one form POST that sends a user's whole profile, from name and birthday to job, and
 * returns an EditInformationBean inside a BaseResponse.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EditInformationService {
    /**
     * All fourteen values travel as strings, age included, so the caller must format numbers.
     * Retrofit leaves a null argument out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/floapi/user/addUserinfoRegister")
    Observable<BaseResponse<EditInformationBean>> editInformation(@Field("accountid") String accountId, @Field("name") String name,
                                                                  @Field("birthday") String birthday,
                                                                  @Field("account") String account, @Field("languagelevel") String languageLevel,
                                                                  @Field("sex") String sex, @Field("email") String email,
                                                                  @Field("age") String age,@Field("appid") String appId,
                                                                  @Field("headurl")String headUrl,@Field("address")String address,
                                                                  @Field("school")String school,@Field("sign")String sign,
                                                                  @Field("job")String job);
}
