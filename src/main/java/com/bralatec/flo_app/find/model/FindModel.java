/*
 * Network-backed model for the find screen. Each method asks RetrofitHelper for its Retrofit
 * instance, creates the matching service interface on every call and returns that service's
 * Observable without subscribing. Threading, retries and result handling are left to
 * FindPresenter.
 */
package com.bralatec.flo_app.find.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.find.contract.FindContract;
import com.bralatec.flo_app.home.model.api.RecommendVideoService;
import com.bralatec.flo_app.home.model.api.UserSearchService;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.home.model.entity.VideoListBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.List;

public class FindModel implements IModel, FindContract.Model {

    @Override
    public Observable<BaseResponse<List<UserSearchBean>>> usersearch(String searchKey, String type, String region, String gender, String page, String pageSize) {
        // Forwards all six filter and paging arguments, unchanged and as strings, to
        // UserSearchService.
        return RetrofitHelper.getRetrofit().create(UserSearchService.class).usersearch(searchKey, type, region, gender, page, pageSize);
    }

    @Override
    public Observable<VideoListBean> getUserRecommendVideo(String videoId, String accountId) {
        // Forwards both ids to RecommendVideoService; the result is a single VideoListBean rather
        // than a BaseResponse wrapper.
        return RetrofitHelper.getRetrofit().create(RecommendVideoService.class).getUserRecommendVideo(videoId, accountId);
    }
}
