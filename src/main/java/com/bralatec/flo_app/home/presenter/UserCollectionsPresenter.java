/*
 * Loads a user's collected videos and runs a second video query, each through the model on an IO
 * thread with results on the main thread. Both observers keep the last response and hand it to the
 * view once, on completion or on error. Every subscription is added to one shared container, which
 * onDestroy disposes so pending requests stop.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserCollectionsContract;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserCollectionsPresenter extends BasePresenter<UserCollectionsContract.Model, UserCollectionsContract.View> {
    /**
     * Holds every subscription started by this presenter. Once it is disposed in onDestroy, any
     * subscription added later is disposed at once, so calls made after destruction never deliver.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public UserCollectionsPresenter(UserCollectionsContract.Model model, UserCollectionsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads a user's collected videos for the given page, retried up to 3 times, 2 seconds apart.
     * Each call ends in exactly one onSuccess or onFailure, unless onDestroy cancels it first.
     */
    public void userCollections(String userId,String
            pageIndex,String pageSize,String currentUserId,String token) {
        mModel.userCollections(userId,pageIndex,pageSize,currentUserId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new Observer<BaseResponse<List<VideoBean>>>() {
            // Null until the first response arrives, and onFailure receives null when the error
            // came first.
            private BaseResponse<List<VideoBean>> beanBaseResponse;

            @Override
            public void onSubscribe(Disposable d) {
                // Registering here, before any event, lets onDestroy cancel the request while it
                // is still waiting or retrying.
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<VideoBean>> beanBaseResponse) {
                this.beanBaseResponse = beanBaseResponse;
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

    /**
     * Works like userCollections: the five arguments are forwarded to the model in order, with the
     * same retry policy and cancellation.
     */
    public void videoquery(String qu, String pu, String pi, String qt, String to) {
        mModel.videoquery(qu,pu,pi,qt,to)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new Observer<BaseResponse<List<VideoBean>>>() {
            private BaseResponse<List<VideoBean>> beanBaseResponse;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<VideoBean>> beanBaseResponse) {
                this.beanBaseResponse = beanBaseResponse;
            }
            @Override
            public void onError(Throwable e) {
                // Receives the last response from onNext, or null if none arrived before the
                // error.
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
        // Disposing the container also disposes every subscription it holds, finished or not.
        mDisposables.dispose();
        super.onDestroy();
    }
}
