/*
 * Retrieves video lists through UserCollectionsService: a paged list of a user's collections, and
 * a query by id and type. Both forward a types argument and the userToken. Both return an
 * Observable of a BaseResponse holding a list of VideoBean.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserCollectionsContract;
import com.bralatec.flo_app.home.model.api.UserCollectionsService;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.List;

public class UserCollectionsModel implements IModel, UserCollectionsContract.Model {

    @Override
    public Observable<BaseResponse<List<VideoBean>>> userCollections(String key, String pageNum, String pageSize, String userToken, String types) {
        return RetrofitHelper.getRetrofit().create(UserCollectionsService.class).userCollections(key, pageNum, pageSize, userToken, types);
    }

    @Override
    public Observable<BaseResponse<List<VideoBean>>> videoquery(String k, String id, String type, String userToken, String types) {
        return RetrofitHelper.getRetrofit().create(UserCollectionsService.class).videoquery(k, id, type, userToken, types);
    }
}
