/*
 * Asks the model for a fresh messaging token for a phone number, running the request on an IO
 * thread, retrying it up to 3 times 2 seconds apart, and handling the result on the main thread. A
 * successful response hands the token to the view and then saves it in preferences under
 * "rong_token". A response whose success flag is false leaves both the view and the stored value
 * untouched.
 */
package com.bralatec.flo_app.home.presenter;

import com.diptok.arms.mvp.BasePresenter;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.contract.MainContract;
import com.bralatec.flo_app.home.model.entity.RongTokenBean;
import com.bralatec.flo_app.utils.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter
        extends BasePresenter<MainContract.Model, MainContract.View> {

    private static final String TAG = "MainPresenter";

    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each call starts an independent request. The subscription is not kept, so the request cannot
     * be cancelled from this class.
     */
    public void refreshRongToken(String phone) {
        mModel.refreshRongToken(phone)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<RongTokenBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<RongTokenBean> response) {
                if (response.isSuccess()){
                    RongTokenBean bean=response.getData();
                    mRootView.refreshRongTokenSuccess(bean.getRongYunToken());
                    // Written after the view is told, so the stored value is the same token the
                    // view just received.
                    PreferenceUtil.getInstance().putString("rong_token",bean.getRongYunToken());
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
