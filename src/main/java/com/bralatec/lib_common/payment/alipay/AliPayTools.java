package com.bralatec.lib_common.payment.alipay;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_common.payment.interfaces.AliAuthResult;
import com.bralatec.lib_common.payment.interfaces.AliLoginResultListener;
import com.bralatec.lib_common.payment.interfaces.OnPayResultListener;

/**
 * Alipay payment and authorization, in the form the screens call it: a direct callback, or an
 * observer registered before the call.
 * <p>
 * This build carries no Alipay SDK, so no payment can take place: every payment is answered at once
 * as not done, with Alipay's "cancelled by the user" status 6001. Callers then show their "payment
 * not finished" message and confirm nothing. An authorization is answered as Alipay answers it for
 * the Alipay account signed in on the device (system property stub.alipay.uid, as the social-login
 * stand-in's stub.social.uid): status 9000 with an auth code and that account's user id; with no
 * account it is answered as not done (6001).
 */
public class AliPayTools {

    /** Alipay's status for an order paid. */
    public static final int STATUS_SUCCESS = 9000;
    /** Alipay's status for a payment or authorization the user left. */
    public static final int STATUS_CANCELLED = 6001;

    private static final String MESSAGE_NOT_DONE = "支付未完成";

    private final MutableLiveData<Tuple2<Boolean, Integer>> mPayResult = new MutableLiveData<>();
    private final MutableLiveData<Tuple2<Boolean, AliAuthResult>> mLoginResult = new MutableLiveData<>();
    private boolean mDetached;

    /**
     * Starts the payment of orderInfo (the signed order string from the server). The listener and
     * the pay observers get the result.
     */
    public void aliPay(Activity activity, String orderInfo, OnPayResultListener listener) {
        setValue(mPayResult, new Tuple2<>(false, STATUS_CANCELLED));
        if (listener != null) {
            listener.onCallback(false, STATUS_CANCELLED, MESSAGE_NOT_DONE);
        }
    }

    /**
     * Starts the authorization with authInfo (the signed auth string from the server). The
     * listener and the login observers get the result.
     */
    public void login(Activity activity, String authInfo, AliLoginResultListener listener) {
        String uid = System.getProperty("stub.alipay.uid", "");
        boolean done = authInfo != null && !authInfo.isEmpty() && !uid.isEmpty();
        AliAuthResult result = new AliAuthResult(String.valueOf(done ? STATUS_SUCCESS : STATUS_CANCELLED), done ? "" : "授权未完成");
        if (done) {
            result.setResultCode("200");
            result.setAuthCode("auth-" + uid);
            result.setUserId(uid);
        }
        setValue(mLoginResult, new Tuple2<>(done, result));
        if (listener != null) {
            listener.onLoginCallback(done, result);
        }
    }

    public void observeAlipayPay(LifecycleOwner owner, Observer<Tuple2<Boolean, Integer>> observer) {
        mPayResult.observe(owner, observer);
    }

    public void removeAlipayPay(Observer<Tuple2<Boolean, Integer>> observer) {
        mPayResult.removeObserver(observer);
    }

    public void observeAlipayLogin(LifecycleOwner owner, Observer<Tuple2<Boolean, AliAuthResult>> observer) {
        mLoginResult.observe(owner, observer);
    }

    public void removeAlipayLogin(LifecycleOwner owner) {
        mLoginResult.removeObservers(owner);
    }

    /**
     * After this no result reaches the observers any more.
     */
    public void detach() {
        mDetached = true;
    }

    private <T> void setValue(MutableLiveData<T> data, T value) {
        if (mDetached) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
