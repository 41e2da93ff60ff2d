/*
 * Runs the userCollections request for an AttentionContract view and reports the outcome to that
 * view on the main thread. The request runs on an io thread with up to three retries two seconds
 * apart, and the anonymous Observer keeps the last response from onNext and hands it to onSuccess
 * on completion or to onFailure on error. Each subscription is tracked in mDisposables so
 * onDestroy can cancel whatever is still running.
 */
package com.bralatec.flo_app.mine.ui.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;
import com.bralatec.flo_app.mine.ui.contract.AttentionContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AttentionPresenter extends BasePresenter<AttentionContract.Model, AttentionContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public AttentionPresenter(AttentionContract.Model model, AttentionContract.View rootView) {
        super(model, rootView);
    }

    public void userCollections(final String accountid, String uuid, String pagecount, String pagesize, String q) {
        // Of the two subscribeOn calls, the io one nearest the source decides where the request
        // and its retries run; the main-thread one only governs the empty doOnSubscribe above it.
        mModel.userCollections(accountid,uuid,pagecount,pagesize,q)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread()) //指定subscribe()发生在主线程
                .observeOn(AndroidSchedulers.mainThread())     //指定Subscriber的回调发生在主线程
                .doFinally(() -> {
                }).subscribe(new Observer<BaseResponse<List<UserSearchBean>>>() {
            private BaseResponse<List<UserSearchBean>> beanBaseResponse;
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<UserSearchBean>> bean) {
                beanBaseResponse = bean;
            }

            @Override
            public void onError(Throwable e) {
                // Null here if every attempt failed before any response arrived, so the view's
                // onFailure must cope with a null argument.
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
