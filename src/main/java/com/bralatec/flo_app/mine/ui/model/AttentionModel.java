/*
 * Turns the userFollowSelect query into a Retrofit request: each call builds an AttentionService
 * proxy from the shared Retrofit instance and forwards the five strings unchanged. The returned
 * Observable sends nothing until someone subscribes, so threading and retries are left to the
 * caller, such as AttentionPresenter.
 */
package com.bralatec.flo_app.mine.ui.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.http.RetrofitHelper;
import com.bralatec.flo_app.mine.ui.contract.AttentionContract;
import com.bralatec.flo_app.mine.ui.model.api.AttentionService;

import io.reactivex.Observable;

import java.util.List;

public class AttentionModel implements IModel, AttentionContract.Model{
    @Override
    public Observable<BaseResponse<List<UserSearchBean>>> userCollections(String accountid, String uuid,
                                                                          String pagecount, String pagesize, String q) {
        return RetrofitHelper.getRetrofit().create(AttentionService.class)
                .userCollections(accountid,uuid,pagecount,pagesize,q);
    }
}
