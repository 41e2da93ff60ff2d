/*
 * Declares calls used around liked videos: paging the loved-video list, logging a watch and
 * fetching subtitles. getUserFollowVideo decodes straight into VideoListBean with no BaseResponse
 * wrapper, unlike the other three.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LikeVideoService {
    @FormUrlEncoded
    @POST("/floapi/video/listLoveVideos")
    Observable<VideoListBean> getUserFollowVideo(@Field("accountid")String accountId,@Field("pageNum")String pageNum,
                                                 @Field("pageSize")String pageSize);

    /**
     * The logged-in and anonymous watch logs share one path. The anonymous form only leaves out
     * accountid and uuid, so the caller picks the method by whether an account is known.
     */
    @FormUrlEncoded
    @POST("/flolog/userWathLog")
    Observable<BaseResponse> getLoginUserWathLog(@Field("accountid")String accountId, @Field("uuid")String uuid,
                                                 @Field("appid")String appId,
                                                 @Field("videoid")String videoId, @Field("status")String status);

    @FormUrlEncoded
    @POST("/flolog/userWathLog")
    Observable<BaseResponse> getUnLoginUserWathLog(@Field("appid")String appId,
                                                   @Field("videoid")String videoId, @Field("status")String status);

    @FormUrlEncoded
    @POST("/floapi/video/videoSubtitle")
    Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(@Field("videoid")String videoId);

}
