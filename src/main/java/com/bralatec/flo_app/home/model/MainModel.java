/*
 * Requests a refreshed RongTokenBean through MainService, passing the single argument k. It
 * returns the service's Observable unchanged for the caller to subscribe to.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.MainContract;
import com.bralatec.flo_app.home.model.entity.RongTokenBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class MainModel implements IModel, MainContract.Model {

    @Override
    public Observable<BaseResponse<RongTokenBean>> refreshRongToken(String k) {
        return RetrofitHelper.getRetrofit().create(com.bralatec.flo_app.home.model.api.MainService.class).refreshRongToken(k);
    }
}
