/*
 * Requests a music song list for the given string and reports the outcome to the view on the main
 * thread, with the request itself running on an IO thread and retried up to 3 times, 2 seconds
 * apart. The observer stores the last response it receives and passes it on only once the stream
 * ends: to onSuccess on completion or to onFailure on error.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.MusicCompoundContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MusicCompoundPresenter extends BasePresenter<MusicCompoundContract.Model, MusicCompoundContract.View> {
    public MusicCompoundPresenter(MusicCompoundContract.Model model, MusicCompoundContract.View rootView) {
        super(model, rootView);
    }

    public void listMusicSongs(String s) {
        mModel.listMusicSongs(s)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).subscribe(new Observer<BaseResponse>() {
            private BaseResponse baseResponse;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                this.baseResponse = baseResponse;
            }
            @Override
            public void onError(Throwable e) {
                // Receives the response stored by onNext, or null when the error came before any
                // response arrived.
                mRootView.onFailure(baseResponse);
            }

            @Override
            public void onComplete() {
                mRootView.onSuccess(baseResponse);
            }
        });
    }
}
