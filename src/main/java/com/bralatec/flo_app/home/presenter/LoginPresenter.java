/*
 * Signs a user in by account and password, by QQ or by WeChat, and on success records the session
 * and announces it. The three methods run the same chain and the same Observer logic: on a
 * successful response the view's loginSuccess is called, then uid, account_id, account and
 * rong_token are written through PreferenceUtil, then a LoginSuccessEvent is posted on the default
 * EventBus. A failed response or an error after retries goes to loginFailure with a message
 * string.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.event.LoginSuccessEvent;
import com.bralatec.flo_app.home.contract.LoginContract;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.utils.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The captcha is forwarded with the credentials unchanged; no local validation happens here.
     */
    public void requestLogin(String account, String password, String captcha) {
        // Up to 3 retries, 2 seconds apart. After that the error is passed to
        // loginFailure.
        mModel.login(account, password,captcha).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        // The server's isSuccess flag, not the transport result, decides between
                        // the two view callbacks.
                        if (response.isSuccess()) {

                            // The view is notified before the preferences are written, so code run
                            // synchronously inside loginSuccess still reads the previous values of
                            // these keys.
                            mRootView.loginSuccess();
                            // uid is read from the response wrapper itself, while the other three
                            // keys come from its UserInfoBean data.
                            PreferenceUtil.getInstance().putString("uid", response.getUid());
                            PreferenceUtil.getInstance().putString("account_id", response.getData().getAccountId());
                            PreferenceUtil.getInstance().putString("account", response.getData().getAccount());
                            PreferenceUtil.getInstance().putString("rong_token", response.getData().getRongYunToken());
                            // Posted last, so subscribers that read these preference keys see the
                            // new session values.
                            EventBus.getDefault().post(new LoginSuccessEvent());

                        } else {
                            // The server-supplied message is passed to the view as is.
                            mRootView.loginFailure(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() returns null for exceptions created without a message, so
                        // loginFailure must accept null.
                        mRootView.loginFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * QQ sign-in: the openid, access token and profile fields are forwarded to the model; the
     * response is handled exactly like password login, writing the same four keys.
     */
    public void requestQQLogin(String openid, String access_token,String nickname,String picture,String gender,String address,String sysuser) {
        mModel.qqLogin(openid, access_token,nickname,picture,gender,address,sysuser).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        if (response.isSuccess()) {

                            mRootView.loginSuccess();
                            PreferenceUtil.getInstance().putString("uid", response.getUid());
                            PreferenceUtil.getInstance().putString("account_id", response.getData().getAccountId());
                            PreferenceUtil.getInstance().putString("account", response.getData().getAccount());
                            PreferenceUtil.getInstance().putString("rong_token", response.getData().getRongYunToken());
                            EventBus.getDefault().post(new LoginSuccessEvent());

                        } else {
                            mRootView.loginFailure(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.loginFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }
    /**
     * WeChat sign-in adds unionId to the QQ argument set; success and failure handling match the
     * other two methods, so a change to the stored keys must be made in all three Observers.
     */
    public void requestWechatLogin(String openid, String access_token,String nickname,String picture,String gender,String address,String unionId,String sysuser) {
        mModel.wechatLogin(openid, access_token,nickname,picture,gender,address,unionId,sysuser).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> response) {
                        if (response.isSuccess()) {

                            mRootView.loginSuccess();
                            PreferenceUtil.getInstance().putString("uid", response.getUid());
                            PreferenceUtil.getInstance().putString("account_id", response.getData().getAccountId());
                            PreferenceUtil.getInstance().putString("account", response.getData().getAccount());
                            PreferenceUtil.getInstance().putString("rong_token", response.getData().getRongYunToken());
                            EventBus.getDefault().post(new LoginSuccessEvent());

                        } else {
                            mRootView.loginFailure(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.loginFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

}
