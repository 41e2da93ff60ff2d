/*
 * Declares the MVP pair that refreshes a Rong token: the model requests a RongTokenBean by app id,
 * and the view receives the token string.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.RongTokenBean;

import io.reactivex.Observable;

public interface MainContract {
    interface View extends IView {
        void refreshRongTokenSuccess(String rongToken);

    }

    interface Model extends IModel {
        Observable<BaseResponse<RongTokenBean>> refreshRongToken(String appId);
    }
}
