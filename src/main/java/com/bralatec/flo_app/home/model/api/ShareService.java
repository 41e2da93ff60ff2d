/*
 * Records one share of videoId for accountid and uuid, sends type as given, and yields only a raw
 * BaseResponse envelope.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareService {
    @FormUrlEncoded
    @POST("/flolog/usersharelog")
    Observable<BaseResponse> shareLog(@Field("accountid")String accountId, @Field("uuid")String uuid,
                                      @Field("videoid")String videoId, @Field("type ")String type);

}
