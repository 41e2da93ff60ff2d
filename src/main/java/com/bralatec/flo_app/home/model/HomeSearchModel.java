/*
 * Runs home searches through HomeSearchService in three forms that share one parameter list: a
 * combined HomeSearchVideo result, a video list and a user list. Each call creates a fresh service
 * proxy from RetrofitHelper and returns its Observable as is, so the caller chooses threads and
 * handles errors. The six string arguments, paging included, are forwarded in the order received.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.HomeSearchContract;
import com.bralatec.flo_app.home.model.api.HomeSearchService;
import com.bralatec.flo_app.home.model.entity.HomeSearchVideo;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.List;

public class HomeSearchModel implements IModel, HomeSearchContract.Model {

    @Override
    public Observable<BaseResponse<HomeSearchVideo>> getHomeSearchCom(String type, String key, String userToken, String pageNum, String pageSize, String keyword) {
        return RetrofitHelper.getRetrofit().create(HomeSearchService.class).getHomeSearchCom(type, key, userToken, pageNum, pageSize, keyword);
    }

    @Override
    public Observable<BaseResponse<List<VideoBean>>> getHomeSearchVideo(String type, String key, String userToken, String pageNum, String pageSize, String keyword) {
        return RetrofitHelper.getRetrofit().create(HomeSearchService.class).getHomeSearchVideo(type, key, userToken, pageNum, pageSize, keyword);
    }

    @Override
    public Observable<BaseResponse<List<UserInfoBean>>> getHomeSearchUser(String type, String key, String userToken, String pageNum, String pageSize, String keyword) {
        return RetrofitHelper.getRetrofit().create(HomeSearchService.class).getHomeSearchUser(type, key, userToken, pageNum, pageSize, keyword);
    }
}
