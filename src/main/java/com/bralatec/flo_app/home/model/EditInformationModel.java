/*
 * Supplies the profile-edit request to the presenter by creating an EditInformationService from
 * RetrofitHelper's Retrofit instance. The fourteen fields are passed through unchanged, in the
 * same order.
 */
package com.bralatec.flo_app.home.model;

import com.diptok.arms.mvp.IModel;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.EditInformationContract;
import com.bralatec.flo_app.home.model.api.EditInformationService;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.Observable;

public class EditInformationModel implements IModel, EditInformationContract.Model {

    @Override
    public Observable<BaseResponse<EditInformationBean>> editInformation(String accountId, String name, String birthday,
                                                                          String account, String languageLevel, String sex,
                                                                          String email, String age, String appId,
                                                                          String headUrl, String address, String school,
                                                                          String sign, String job) {
        // A new service proxy is created on every call. The returned Observable sends nothing
        // until the presenter subscribes, and each resubscription, such as the presenter's retry,
        // sends the request again.
        return RetrofitHelper.getRetrofit().create(EditInformationService.class).editInformation(accountId, name,
                birthday, account, languageLevel, sex, email, age, appId, headUrl, address, school, sign, job);
    }
}
