/*
 * MVP pair for user search. The Model's usersearch returns an Observable of a BaseResponse
 * wrapping a list of UserSearchBean, and the View is handed that same response type.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observable;

import java.util.List;

public interface UserSearchContract {

    interface View extends IView {
        void onSuccess(BaseResponse<List<UserSearchBean>> data);

        /**
         * Failure receives the full response rather than an exception, so the View can read
         * whatever the server put in it.
         */
        void onFailure(BaseResponse<List<UserSearchBean>> response);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<UserSearchBean>>> usersearch(String keyword, String page, String pageSize, String type, String key, String userToken);
    }
}
