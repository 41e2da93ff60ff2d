/*
 * Sends a registration request with phone, password, message code, nickname and invite code,
 * running it on an IO thread with up to 3 retries 2 seconds apart. The server's message is passed
 * to the view on the main thread, through registerSuccess or registerFailure depending on the
 * response's success flag.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.RegisterContract;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    public void requestRegister(String phone, String password, String msgcode, String nickname ,String inviteCode) {
        // Arguments are forwarded to the model in the same order, with no checks here; empty
        // values reach the model as given.
        mModel.register(phone,password,msgcode,nickname ,inviteCode)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        // Both branches hand over the response message unchanged, so the view
                        // receives the server's wording in either case.
                        if (response.isSuccess()){
                            mRootView.registerSuccess(response.getMsg());
                        }else {
                            mRootView.registerFailure(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
