/*
 * Fetches another user's profile by user id, the id of the user currently logged in and a token.
 * The call runs on an IO thread with up to 3 retries 2 seconds apart, and results are delivered on
 * the main thread. The last response is kept in the observer and reported once, when the stream
 * ends.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.OtherUserInfoContract;
import com.bralatec.flo_app.home.model.entity.OtheruserInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OtherUserInfoPresenter extends BasePresenter<OtherUserInfoContract.Model, OtherUserInfoContract.View> {
    public OtherUserInfoPresenter(OtherUserInfoContract.Model model, OtherUserInfoContract.View rootView) {
        super(model, rootView);
    }

    public void otheruserInfo(String userId,String currentLoginUserId,String token) {
        mModel.otheruserInfo(userId,currentLoginUserId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new Observer<BaseResponse<OtheruserInfoBean>>() {
            // Holds the latest response between onNext and the terminal callback; it starts as
            // null.
            private BaseResponse<OtheruserInfoBean> beanBaseResponse;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<OtheruserInfoBean> beanBaseResponse) {
                this.beanBaseResponse = beanBaseResponse;
            }

            @Override
            public void onError(Throwable e) {
                // Null here when no response arrived before the error, so the view has to accept a
                // null argument.
                mRootView.onFailure(beanBaseResponse);
            }

            @Override
            public void onComplete() {
                mRootView.onSuccess(beanBaseResponse);
            }
        });
    }
}
