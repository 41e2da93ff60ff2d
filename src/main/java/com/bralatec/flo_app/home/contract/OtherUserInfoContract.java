/*
 * Declares the MVP pair for loading another user's profile: the model takes the caller's uid, the
 * app id and the uid being looked up, and the view receives the full response on success or
 * failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;

import io.reactivex.Observable;

public interface OtherUserInfoContract {
    interface View extends IView {
        void onSuccess(BaseResponse<OtheruserInfoBean> responses);

        void onFailure(BaseResponse<OtheruserInfoBean> responses);

    }

    interface Model extends IModel {
        Observable<BaseResponse<OtheruserInfoBean>> otheruserInfo(String uid, String appid,String lookuid);
    }
}
