/*
 * Follows or unfollows another account. Both calls send accountid, uuid and the target followid,
 * and decode the reply to UserFollowBean.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserFollowService {
    @FormUrlEncoded
    @POST("/floapi/user/userFollow")
    Observable<BaseResponse<UserFollowBean>> userFollow(@Field("accountid") String
                                                                accountId, @Field("uuid") String uuid,@Field("followid") String followId);

    /**
     * Matches userFollow key for key, so switching between the two changes only the path.
     */
    @FormUrlEncoded
    @POST("/floapi/user/unuserFollow")
    Observable<BaseResponse<UserFollowBean>> unuserFollow(@Field("accountid") String
                                                                  accountId, @Field("uuid") String uuid,@Field("followid") String followId);

}
