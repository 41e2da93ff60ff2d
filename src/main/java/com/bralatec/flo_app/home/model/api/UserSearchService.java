/*
 * Searches users by the text q, with string paging through pagecount and pagesize, plus accountid,
 * uuid and appid. It uses the same path as HomeSearchService.getHomeSearchUser, yet decodes each
 * hit as UserSearchBean, so callers of the two get different bean types.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserSearchService {
    @FormUrlEncoded
    @POST("/search/usersearch")
    Observable<BaseResponse<List<UserSearchBean>>> usersearch(@Field("accountid")String accountId,
                                                              @Field("uuid")String uuid,@Field("appid")String appId,@Field("pagecount")String pageCount,
                                                              @Field("pagesize")String pageSize,@Field("q")String query);
}
