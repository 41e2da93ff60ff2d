/*
 * Pairs a view and a model for a second paged user list of the same shape: userCollections takes
 * user id, other id, page number, page size and key as strings and emits one response, which goes
 * to onSuccess or onFailure.
 */
package com.bralatec.flo_app.mine.ui.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

public interface FansContract {
    interface View extends IView{

       void onSuccess(BaseResponse<List<UserSearchBean>> bean);

       void onFailure(BaseResponse<List<UserSearchBean>> bean);

    }

    interface Model extends IModel {

        Observable<BaseResponse<List<UserSearchBean>>> userCollections(String userId, String otherId, String pageNo, String pageSize, String key);

    }
}
