/*
 * Declares what an edit-profile screen and its data source agree on. The model turns fourteen
 * profile fields into one Observable of the server's envelope, and the presenter calls the view
 * back with that envelope on success or failure.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;

import io.reactivex.Observable;

/**
 * Saves the user's profile: every field is sent on each change.
 */
public interface EditInformationContract {
    interface View extends IView {
        //修改成功
        void modificationSuccess(BaseResponse<EditInformationBean> response);

        //修改失败
        void modificationFailure(BaseResponse<EditInformationBean> response);
    }

    interface Model extends IModel {
        /**
         * Every argument is a String, including sex, age and languageLevel, so numeric values are
         * passed in as text. All fourteen are sent together, even when only one changed.
         */
        Observable<BaseResponse<EditInformationBean>> editInformation(String accountId, String name, String birthday,
                                                                       String account, String languageLevel, String sex,
                                                                       String email, String age, String appId,
                                                                       String headUrl, String address, String school,
                                                                       String sign, String job);
    }
}
