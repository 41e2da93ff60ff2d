/*
 * Loads another account's profile: accountid and uuid go with the request, watchaccountid names
 * the profile asked for, and the result decodes to OtheruserInfoBean.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtherUserInfoService {
    @FormUrlEncoded
    @POST("/floapi/user/otheruserInfo")
    Observable<BaseResponse<OtheruserInfoBean>> otheruserInfo(@Field("accountid") String accountId, @Field("uuid") String uuid, @Field("watchaccountid") String watchAccountId);
}
