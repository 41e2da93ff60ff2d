/*
 * Runs a user search with keyword, page, city and gender arguments through the model and hands the
 * resulting list response to the view. The request is subscribed on an io thread and retried on
 * error, and callbacks arrive on the main thread. The last response received goes to onSuccess on
 * completion or to onFailure on error. Subscriptions are gathered in one CompositeDisposable that
 * onDestroy disposes.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.UserSearchContract;
import com.bralatec.flo_app.home.model.entity.UserSearchBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserSearchPresenter extends BasePresenter<UserSearchContract.Model, UserSearchContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public UserSearchPresenter(UserSearchContract.Model model, UserSearchContract.View view) {
        super(model, view);
    }

    public void usersearch(String keyword,String pageNum, String pageSize,String city,String gender,String token) {
        // All arguments, page number and size included, are passed to the model as strings,
        // unchanged.
        mModel.usersearch(keyword,pageNum,pageSize,city,gender,token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new Observer<BaseResponse<List<UserSearchBean>>>() {

                    // Holds the whole list response of this call only; it is null until the first
                    // onNext, and that null is what onFailure receives when no response arrived.
                    private BaseResponse<List<UserSearchBean>> beanBaseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<List<UserSearchBean>> o) {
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
