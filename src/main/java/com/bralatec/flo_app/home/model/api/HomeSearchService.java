/*
 * Declares three home-search queries: combined, video-only and user-only. All three send the same
 * six form keys: accountid, uuid, appid, pagecount, pagesize and the search text q. They differ
 * only in path and in the shape of the decoded result.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.HomeSearchVideo;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeSearchService {
    /**
     * Uses the same /search/defsearch path as SearchService.getSearchs, but sends paging as
     * strings along with account and app keys. It decodes into HomeSearchVideo instead of
     * SearchListBean.
     */
    @FormUrlEncoded
    @POST("/search/defsearch")
    Observable<BaseResponse<HomeSearchVideo>> getHomeSearchCom(@Field("accountid") String
                                                                           accountId, @Field("uuid") String uuid, @Field("appid") String appId, @Field("pagecount") String pageCount, @Field("pagesize") String pageSize, @Field("q") String query);

    @FormUrlEncoded
    @POST("/search/videosearch")
    Observable<BaseResponse<List<VideoBean>>> getHomeSearchVideo(@Field("accountid") String
                                                                         accountId, @Field("uuid") String uuid, @Field("appid") String appId, @Field("pagecount") String
                                                                         pageCount, @Field("pagesize") String pageSize, @Field("q") String query);

    /**
     * Shares its path with UserSearchService.usersearch, yet decodes each hit as UserInfoBean
     * rather than UserSearchBean.
     */
    @FormUrlEncoded
    @POST("/search/usersearch")
    Observable<BaseResponse<List<UserInfoBean>>> getHomeSearchUser(@Field("accountid") String
                                                                           accountId, @Field("uuid") String uuid, @Field("appid") String appId, @Field("pagecount") String
                                                                           pageCount, @Field("pagesize") String pageSize, @Field("q") String query);

}
