/*
 * Refreshes the messaging token for one account: refreshRongToken posts only accountid and yields
 * the token data as a RongTokenBean wrapped in BaseResponse.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.RongTokenBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainService {
    @FormUrlEncoded
    @POST("/floapi/rongyun/refreshToken")
    Observable<BaseResponse<RongTokenBean>> refreshRongToken(@Field("accountid") String accountId);

}
