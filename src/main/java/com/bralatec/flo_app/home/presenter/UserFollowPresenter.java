/*
 * Sends follow and unfollow requests for a user through the model and reports each outcome to the
 * view. Both methods build the same pipeline. The request is subscribed on an io thread and
 * retried on error, and results arrive on the main thread. A per-call observer keeps the last
 * response it received and hands it to onSuccess on completion or to onFailure on error. Every
 * subscription joins one shared CompositeDisposable, which onDestroy disposes.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserFollowContract;
import com.bralatec.flo_app.home.model.entity.UserFollowBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for following and unfollowing a user. Each call reports to the view once, through
 * onSuccess when the stream completes or onFailure when it fails, unless onDestroy cancels it first.
 */
public class UserFollowPresenter extends BasePresenter<UserFollowContract.Model, UserFollowContract.View> {
    /**
     * Entries stay here until onDestroy; once disposed, it disposes any subscription added later
     * at once, so calls made after onDestroy never reach the view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public UserFollowPresenter(UserFollowContract.Model model, UserFollowContract.View view) {
        super(model, view);
    }

    public void userFollow(String followedId,String appId,String token) {
        // The io subscribeOn sits nearest the source, so it decides where the request runs; the
        // later mainThread subscribeOn only moves the doOnSubscribe step to the main thread, and
        // observeOn puts all callbacks there.
        mModel.userFollow(followedId,appId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new Observer<BaseResponse<UserFollowBean>>() {

                    // Each call makes a new observer, so two requests in flight never share this
                    // field; it is null until the first onNext.
                    private BaseResponse<UserFollowBean> beanBaseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserFollowBean> o) {
                        beanBaseResponse = o;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Gets whatever response arrived before the error, so it is null when the
                        // request failed, after its retries, without emitting.
                        mRootView.onFailure(beanBaseResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Receives the last emitted response; a stream that completes with no
                        // items passes null.
                        mRootView.onSuccess(beanBaseResponse);
                    }
                });
    }

    public void unuserFollow(String followedId,String appId,String token) {
        // Same pipeline as userFollow; only the model call differs.
        mModel.unuserFollow(followedId,appId,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new Observer<BaseResponse<UserFollowBean>>() {

                    private BaseResponse<UserFollowBean> beanBaseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserFollowBean> o) {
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
