/*
 * videoquery and userCollections both page through lists of VideoBean for the account named by
 * watchAccountid. That key is sent along with the caller's accountid and uuid.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserCollectionsService {
    @FormUrlEncoded
    @POST("/floapi/video/videoquery")
    Observable<BaseResponse<List<VideoBean>>> videoquery(@Field("accountid") String
                                                                accountId, @Field("uuid") String uuid, @Field("page") String page, @Field("pagesize") String pageSize, @Field("watchAccountid") String watchAccountId);

    /**
     * Shares /floapi/video/listLoveVideos with LikeVideoService, but this form adds uuid and
     * watchAccountid and expects a list wrapped in BaseResponse instead of VideoListBean.
     * videoquery above pages with the key page instead of pageNum.
     */
    @FormUrlEncoded
    @POST("/floapi/video/listLoveVideos")
    Observable<BaseResponse<List<VideoBean>>> userCollections(@Field("accountid") String
                                                                      accountId, @Field("uuid") String uuid,@Field("pageNum") String pageNum,@Field("pageSize") String
                                                                      pageSize, @Field("watchAccountid") String watchAccountId);

}
