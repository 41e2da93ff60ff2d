/*
 * Sends account changes (password, phone binding, registration, labels, feedback) from the view to
 * the model and reports each result back to the view. Every public method runs the same chain: the
 * model call is subscribed on the RxJava io scheduler, retried on error, and delivered on the
 * Android main thread to a fresh Observer. That Observer keeps the last response from onNext and
 * hands it to modificationSuccess on completion or to modificationFailure on error, so all five
 * operations share the view's two callbacks.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.AccountContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Holds no state of its own; mModel and mRootView are inherited from BasePresenter.
 */
public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {

    public AccountPresenter(AccountContract.Model model, AccountContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The two new-password strings are forwarded as given; this method does not compare them.
     */
    public void userChangePassword(String accountid,String newPassOne,String newPassTwo,String type) {
        // Because this subscribeOn sits nearest the source, it fixes where the request runs (io);
        // the later subscribeOn(mainThread) only moves the doOnSubscribe hook onto the main
        // thread.
        mModel.userChangePassword(accountid,newPassOne,newPassTwo,type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse>() {
                    // Created per call, so concurrent requests never share this field; it stays
                    // null until the first onNext.
                    private BaseResponse baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // If more than one value is emitted, only the last one reaches the view.
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives whatever onNext stored, which is null when the request failed
                        // before any response arrived, for example a network error after all
                        // retries; the Throwable itself is not passed on.
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        // Reports success on completion without checking isSuccess, so a response
                        // carrying a server-side error still arrives here and the view must
                        // inspect it.
                        mRootView.modificationSuccess(baseResponse);
                    }
                });
    }

    /**
     * Binds a phone number using the captcha; same chain and same view callbacks as
     * userChangePassword, so the view cannot tell from the callback alone which operation
     * finished.
     */
    public void userPhoneTieup(String accountid,String phone,String extra,String captcha,String type) {
        mModel.userPhoneTieup(accountid,phone,extra,captcha,type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse>() {
                    private BaseResponse baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.modificationSuccess(baseResponse);
                    }
                });
    }

    /**
     * Registers a new account with the same retry and callback handling; on repeated network
     * failure the view gets modificationFailure(null).
     */
    public void addAppRegister(String phone,String validCode,String password,String type,String interviewCo) {
        mModel.addAppRegister(phone,validCode,password,type,interviewCo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse>() {
                    private BaseResponse baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.modificationSuccess(baseResponse);
                    }
                });
    }

    /**
     * Sends labels as a single string together with the sign value, through the same chain.
     */
    public void userChangeLable(String labels,String accountid,String sign) {
        mModel.userChangeLable(labels,accountid,sign).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse>() {
                    private BaseResponse baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.modificationSuccess(baseResponse);
                    }
                });
    }

    /**
     * Sends the feedback text and the maps argument through the same chain; as with the other
     * methods, completion rather than isSuccess triggers modificationSuccess.
     */
    public void feedback(String content, String accountid,String sign, Map<String,String> maps) {
        mModel.feedback(content, accountid,sign,maps).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<BaseResponse>() {
                    private BaseResponse baseResponse;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        baseResponse = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.modificationFailure(baseResponse);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.modificationSuccess(baseResponse);
                    }
                });
    }
}
