/*
 * Supplies video feeds and playback data through RecommendVideoService. It covers recommendations
 * for visitors and for logged-in users, the followed-users feed, subtitles for a video, and
 * watch-log reports with and without login. Feed calls return a bare VideoListBean, while the rest
 * wrap results in BaseResponse. Every method builds a new service proxy from RetrofitHelper and
 * returns the Observable unchanged, so the caller owns scheduling and error handling.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.RecommendVideoContract;
import com.bralatec.flo_app.home.model.api.RecommendVideoService;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class RecommendVideoModel implements IModel, RecommendVideoContract.Model {

    @Override
    public Observable<VideoListBean> getVisitorRecommendVideo(String vid) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getVisitorRecommendVideo(vid);
    }

    @Override
    public Observable<VideoListBean> getUserRecommendVideo(String vid, String userToken) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getUserRecommendVideo(vid, userToken);
    }

    @Override
    public Observable<VideoListBean> getUserFollowVideo(String page, String pageSize, String key, String userToken) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getUserFollowVideo(page,pageSize,key, userToken);
    }

    @Override
    public Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(String id) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService. class).getVideoSubtitle(id);
    }

    @Override
    public Observable<BaseResponse> getLoginUserWatchLog(String videoId, String logDate, String key, String vid, String userToken) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getLoginUserWathLog(videoId,logDate,key,vid,userToken);
    }

    @Override
    public Observable<BaseResponse> getUnLoginUserWatchLog(String videoId, String logDate, String vid) {
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getUnLoginUserWathLog(videoId,logDate,vid);
    }
}
