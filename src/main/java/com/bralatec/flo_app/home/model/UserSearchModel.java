/*
 * Searches users through UserSearchService and returns an Observable of a BaseResponse holding a
 * list of UserSearchBean.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserSearchContract;
import com.bralatec.flo_app.home.model.api.UserSearchService;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

import java.util.List;

public class UserSearchModel implements IModel, UserSearchContract.Model {

    @Override
    public Observable<BaseResponse<List<UserSearchBean>>> usersearch(String pageNum, String pageSize, String userToken, String keyword, String key, String userKey) {
        return RetrofitHelper.getRetrofit().create(UserSearchService.class).usersearch(pageNum, pageSize, userToken, keyword, key, userKey);
    }
}
