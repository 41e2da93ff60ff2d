/*
 * Adds a video to an account's collection or removes it. Both calls post the same accountid, uuid
 * and videoid keys and differ only in path. Each returns a raw BaseResponse with no payload type.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserCollectionService {
    @FormUrlEncoded
    @POST("/flolog/userCollectionLog")
    Observable<BaseResponse> userCollection(@Field("accountid")String
                                                     accountId, @Field("uuid")String uuid,@Field("videoid")String videoId);

    @FormUrlEncoded
    @POST("/flolog/userUnCollectionLog")
    Observable<BaseResponse> userUnCollection(@Field("accountid")String
                                                      accountId, @Field("uuid")String uuid,@Field("videoid")String videoId);

}
