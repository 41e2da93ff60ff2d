/*
 * Sends user feedback, with category, description, contact and image list, plus the screen density
 * and pixel size read from the given Context. It shows a loading state, and posts the result to
 * one LiveData field: on success, true with the server's string, on failure, false with the error
 * after the error message is shown.
 */
package com.bralatec.module_login.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.CommonDisplayUtils;

import java.util.List;

public class FeedbackViewModel extends BaseViewModel {

    /**
     * Holds the success flag, the server's string on success (null on failure) and the error on
     * failure (null on success).
     */
    public MutableLiveData<Tuple3<Boolean, Object, BusinessErrorException>> feedbackNotifierHint = new MutableLiveData<>();

    public void feedback(Context context, String desc, String contact, List<String> images, String category) {
        // Height and width are read with different boolean flags passed to CommonDisplayUtils.
        int screenHeight = CommonDisplayUtils.getScreenHeight(context, true);
        int screenWidth = CommonDisplayUtils.getScreenWidth(context, false);
        float density = CommonDisplayUtils.getScreenDensity(context);

        showLoading(null);

        // The model's argument order differs from this method's: category goes first, and the
        // screen metrics go last.
        getModel().feedback(category, desc, contact, images, density, screenWidth, screenHeight)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<String>() {
                    @Override
                    public void onSuccess(String loginBean) {
                        dismissLoading();

                        feedbackNotifierHint.postValue(new Tuple3<>(true, loginBean, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();

                        ErrorHandler.showErrorMessage(e);

                        feedbackNotifierHint.postValue(new Tuple3<>(false, null, e));
                    }
                });
    }
}
