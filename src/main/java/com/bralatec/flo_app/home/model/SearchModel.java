/*
 * Searches by type, page number and keyword through SearchService, returning an Observable of a
 * BaseResponse carrying a SearchListBean. Unlike the other search models, type and page are ints
 * rather than strings.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.SearchContract;
import com.bralatec.flo_app.home.model.api.SearchService;
import com.bralatec.flo_app.home.model.entity.SearchListBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class SearchModel implements IModel, SearchContract.Model {

    @Override
    public Observable<BaseResponse<SearchListBean>> getSearchs(int type, int pageNum, String keyword) {
        return RetrofitHelper.getRetrofit().create(SearchService.class).getSearchs(type, pageNum, keyword);
    }
}
