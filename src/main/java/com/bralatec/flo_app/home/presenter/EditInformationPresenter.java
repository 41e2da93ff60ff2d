/*
 * Runs the profile save from EditInformationContract.Model on an io thread and retries a failed
 * request up to three times, two seconds apart. Results arrive on the main thread. The observer
 * keeps the last response from onNext and passes it to the view only when the stream ends:
 * modificationSuccess on completion and modificationFailure on error.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.EditInformationContract;
import com.bralatec.flo_app.home.model.entity.EditInformationBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Saves the profile and reports through modificationSuccess or modificationFailure, in the shape of
 * the account presenter: the view checks the response's code itself.
 */
public class EditInformationPresenter extends BasePresenter<EditInformationContract.Model, EditInformationContract.View> {

    public EditInformationPresenter(EditInformationContract.Model model, EditInformationContract.View rootView) {
        super(model, rootView);
    }

    public void editInformation(String accountId, String name, String birthday, String account,
                                String languageLevel, String sex, String email, String age, String appId,
                                String headUrl, String address, String school, String sign, String job) {
        mModel.editInformation(accountId, name, birthday, account, languageLevel, sex, email, age, appId,
                headUrl, address, school, sign, job).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<EditInformationBean>>() {
                    // The last response seen; null when the call failed before any.
                    private BaseResponse<EditInformationBean> baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<EditInformationBean> response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // onError can arrive without any onNext, so the response passed here
                            // may be null, and the view must handle that.
                            mRootView.modificationFailure(baseResponse);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mRootView != null) {
                            // Completion means only that the request went through. The response's
                            // code is not checked here, so a server-side refusal still reaches
                            // modificationSuccess.
                            mRootView.modificationSuccess(baseResponse);
                        }
                    }
                });
    }
}
