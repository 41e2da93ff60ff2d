/*
 * Declares the home search MVP pair. The model offers three paged searches by the same key: a
 * combined one returning HomeSearchVideo, one for videos and one for users, each taking page
 * number and page size as strings. The view receives only the video and user lists and has no
 * failure callback.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.HomeSearchVideo;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observable;

import java.util.List;

public interface HomeSearchContract {
    interface View extends IView {
        void videosLoadSuccess(List<VideoBean> list);

        void usersLoadSuccess(List<UserInfoBean> list);
    }

    interface Model extends IModel {
        Observable<BaseResponse<HomeSearchVideo>> getHomeSearchCom(String accountId,String appUserId,String appid,String pageNo,String pageSize,String key);

        Observable<BaseResponse<List<VideoBean>>> getHomeSearchVideo(String accountId,String appUserId,String appid,String pageNo,String pageSize,String key);

        Observable<BaseResponse<List<UserInfoBean>>> getHomeSearchUser(String accountId,String appUserId,String appid,String pageNo,String pageSize,String key);
    }
}
