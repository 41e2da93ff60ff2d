/*
 * Declares the liked-videos MVP pair. The model fetches a user's liked videos, logs a watch either
 * with login ids or with only the video id, app id and user name, and loads subtitles per app id.
 * The view receives two ints when data loads, and a list of SubtitleBean items.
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

public interface LikeVideoContract {
    interface View extends IView {
        //数据加载成功
        void dataLoadSuccess(int state, int fan);



        void getSubtitleSuccess(List<SubtitleBean> list);
    }
    interface Model extends IModel {
        Observable<VideoListBean> getUserLikeVideo(String accountId,String appUserId,String appid);

        Observable<BaseResponse> getLoginUserWatchLog(String videoId,String accountId,String appUserId,String appid,String userName);

        Observable<BaseResponse> getUnLoginUserWatchLog(String videoId,String appid,String userName );

        Observable<BaseResponse<VideoSubtitleBean>> getVideoSubtitle(String appid);
    }

}
