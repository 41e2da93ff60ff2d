/*
 * Fetches a user's liked videos and a video's subtitles, and reports watch logs for logged-in and
 * anonymous viewers, all through LikeVideoService. Each method creates a service proxy per call
 * and returns the Observable unchanged.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.LikeVideoContract;
import com.bralatec.flo_app.home.model.api.LikeVideoService;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class LikeVideoModel implements IModel, LikeVideoContract.Model {
    @Override
    public Observable<VideoListBean> getUserLikeVideo(String page, String pageSize, String key) {
        return RetrofitHelper.getRetrofit().create(LikeVideoService.class).getUserFollowVideo(page,pageSize,key);
    }

    @Override
    public Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(String id) {
        return RetrofitHelper.getRetrofit().create(LikeVideoService.class).getVideoSubtitle(id);
    }

    @Override
    public Observable<BaseResponse> getLoginUserWatchLog(String videoId, String logDate, String key, String vid, String userToken) {
        return RetrofitHelper.getRetrofit().create(LikeVideoService.class).getLoginUserWathLog(videoId,logDate,key,vid,userToken);
    }

    @Override
    public Observable<BaseResponse> getUnLoginUserWatchLog(String videoId, String logDate, String vid) {
        return RetrofitHelper.getRetrofit().create(LikeVideoService.class).getUnLoginUserWathLog(videoId,logDate,vid);
    }
}
