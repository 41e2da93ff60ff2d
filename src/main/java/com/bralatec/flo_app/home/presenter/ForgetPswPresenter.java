/*
 * Sends the password reset from ForgetPswContract.Model and turns the outcome into exactly one
 * view call. The server's message goes to modifySuccess when isSuccess reports code "200", or to
 * modifyFailure otherwise. A request that still fails after its retries sends the exception's
 * message to modifyFailure.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.ForgetPswContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Resets a forgotten password with the phone's captcha. The view hears the server's message through
 * modifySuccess or modifyFailure.
 */
public class ForgetPswPresenter extends BasePresenter<ForgetPswContract.Model, ForgetPswContract.View> {

    public ForgetPswPresenter(ForgetPswContract.Model model, ForgetPswContract.View rootView) {
        super(model, rootView);
    }

    public void requestForgetPsw(String phone, String password, String captcha, String areaCode, String appid) {
        // Same chain as the other presenters: io subscription, up to 3 retries 2 seconds apart,
        // results on the main thread.
        mModel.modifyPsw(phone, password, captcha, areaCode, appid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The view may have been released while the request was in flight; the
                        // response is then dropped.
                        if (mRootView == null) {
                            return;
                        }
                        // Unlike EditInformationPresenter, this presenter checks the code itself.
                        // For example, a response with code "500" goes to modifyFailure with its
                        // msg.
                        if (response.isSuccess()) {
                            mRootView.modifySuccess(response.getMsg());
                        } else {
                            mRootView.modifyFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // Throwable.getMessage can return null, so modifyFailure may receive
                            // null here.
                            mRootView.modifyFailure(e.getMessage());
                        }
                    }

                    // Nothing is left to do here, because onNext or onError has already reported
                    // to the view.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
