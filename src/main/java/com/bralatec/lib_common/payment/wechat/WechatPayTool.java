package com.bralatec.lib_common.payment.wechat;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_common.payment.interfaces.OnPayResultListener;

/**
 * WeChat in-app payment, in the form the screens call it: a direct callback, or an observer
 * registered before the call. Result codes: 0 paid, 1 WeChat missing or too old, 4 cancelled.
 * <p>
 * This build carries no WeChat SDK, so no payment can take place: every request is answered at
 * once as cancelled (code 4). Callers then show their "payment not finished" message and confirm
 * nothing.
 */
public class WechatPayTool {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NOT_INSTALLED = 1;
    public static final int CODE_CANCELLED = 4;

    private final MutableLiveData<Tuple2<Boolean, Integer>> mPayResult = new MutableLiveData<>();

    /**
     * Starts the payment for the server's WeChat pre-pay entity (prepayid, sign and so on).
     */
    public void wechatPayApp(Activity activity, Object wechatPayEntity, OnPayResultListener listener) {
        Tuple2<Boolean, Integer> result = new Tuple2<>(false, CODE_CANCELLED);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mPayResult.setValue(result);
        } else {
            mPayResult.postValue(result);
        }
        if (listener != null) {
            listener.onCallback(false, CODE_CANCELLED, "支付未完成");
        }
    }

    public void observeWechatPayApp(LifecycleOwner owner, Observer<Tuple2<Boolean, Integer>> observer) {
        mPayResult.observe(owner, observer);
    }

    public void removeWechatPayAppObserver(Observer<Tuple2<Boolean, Integer>> observer) {
        mPayResult.removeObserver(observer);
    }
}
