/*
 * Declares the feed calls: recommended videos for a signed-in user or a visitor, the
 * followed-users feed, watch logging and subtitles. The three feed calls decode straight into
 * VideoListBean, while logging and subtitles go through BaseResponse.
 */
package com.bralatec.flo_app.home.model.api;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendVideoService {
    @FormUrlEncoded
    @POST("/recommend/defaultVideo")
    Observable<VideoListBean> getUserRecommendVideo(@Field("accountid")String accountId, @Field("appid")String appId);

    /**
     * The visitor feed sends only appid, while the account feed above also sends accountid.
     */
    @FormUrlEncoded
    @POST("/recommend/strangerRecommend")
    Observable<VideoListBean> getVisitorRecommendVideo(@Field("appid")String appId);

    /**
     * Pages with the string keys pagecount and pagesize on /floapi/user/userFollowVideo. The
     * method of the same name in LikeVideoService uses pageNum and pageSize on a different path.
     */
    @FormUrlEncoded
    @POST("/floapi/user/userFollowVideo")
    Observable<VideoListBean> getUserFollowVideo(@Field("accountid")String accountId,@Field("uuid")String uuid,
                                                 @Field("pagecount")String pageCount,@Field("pagesize")String pageSize);

    @FormUrlEncoded
    @POST("/flolog/userWathLog")
    Observable<BaseResponse> getLoginUserWathLog(@Field("accountid")String accountId, @Field("uuid")String uuid,
                                                 @Field("appid")String appId,
                                                 @Field("videoid")String videoId, @Field("status")String status);

    /**
     * Same path as the call above, with accountid and uuid left out.
     */
    @FormUrlEncoded
    @POST("/flolog/userWathLog")
    Observable<BaseResponse> getUnLoginUserWathLog(@Field("appid")String appId,
                                                 @Field("videoid")String videoId, @Field("status")String status);

    @FormUrlEncoded
    @POST("/floapi/video/videoSubtitle")
    Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(@Field("videoid")String videoId);

}
