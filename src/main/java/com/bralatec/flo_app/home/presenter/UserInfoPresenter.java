/*
 * Fetches user info for a given id through the model and reports the result to the view. The
 * request is subscribed on an io thread and retried on error, and callbacks arrive on the main
 * thread. The last response received goes to onSuccess on completion or to onFailure on error.
 * Each subscription goes into a shared CompositeDisposable that onDestroy disposes.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserInfoContract;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View view) {
        super(model, view);
    }

    public void requestData(String followedId,String token) {
        mModel.getData(followedId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {

                    // Null until onNext runs, so onFailure gets null when the request fails
                    // without a response, and onSuccess gets null if the stream completes empty.
                    private BaseResponse<UserInfoBean> beanBaseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept until onDestroy; a subscription added after the composite is
                        // disposed is disposed immediately.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> o) {
                        beanBaseResponse = o;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.onFailure(beanBaseResponse);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.onSuccess(beanBaseResponse);
                    }
                });
    }

    /** Cancels the requests still pending, retries included, so none calls back into a destroyed view. */
    @Override
    public void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }
}
