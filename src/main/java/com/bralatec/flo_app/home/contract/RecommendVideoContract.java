/*
 * Declares the recommended-videos MVP pair. The model offers three feeds returning VideoListBean:
 * videos of followed authors, recommendations for a logged-in user, and visitor recommendations by
 * app id. It also logs watches, with or without login ids, and loads subtitles. The view is told
 * about loaded data, about the case of no followed authors, and about the subtitle list.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.SubtitleBean;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.home.model.entity.VideoSubtitleBean;

import io.reactivex.Observable;

import java.util.List;

public interface RecommendVideoContract {
    interface View extends IView {
        //数据加载成功
        void dataLoadSuccess(int state, int fan);

        //无关注人
        void hasNoConcerns();

        void getSubtitleSuccess(List<SubtitleBean> list);
    }
    interface Model extends IModel {
        //关注作者
        Observable<VideoListBean> getUserFollowVideo(String appId,String appUserId, String accountId,String authorId);

        //推荐作者视频
        Observable<VideoListBean> getUserRecommendVideo(String appUserId, String accountId);

        //获取游客推荐数据
        Observable<VideoListBean> getVisitorRecommendVideo(String appId);

        Observable<BaseResponse> getLoginUserWatchLog(String videoId,String accountId,String appUserId,String appid,String userName);

        Observable<BaseResponse> getUnLoginUserWatchLog(String videoId,String appid,String userName );

        Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(String appid);

    }
}
