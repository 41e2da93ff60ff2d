package com.bralatec.lib_common.payment.alipay;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.business.CommonEvent;

/**
 * Real-name verification through Alipay. No verification service is linked into this build:
 * startVerify reports straight back that the user is not verified, and callers then ask the
 * server for the result.
 */
public class AliVerify {

    private static final int EVENT_CATEGORY = 0x5a11;
    private static final int EVENT_USER_VERIFY_RESULT = 1;

    public static class UserVerifyResultObject {
        public final String businessCode;
        public final boolean verified;

        public UserVerifyResultObject(String businessCode, boolean verified) {
            this.businessCode = businessCode;
            this.verified = verified;
        }
    }

    public static String genBusinessCode(Activity activity) {
        return "";
    }

    public static void startVerify(Activity activity, String businessCode, String certifyId, String certifyUrl) {
        SimpleSharedEventBus.getInstance().postEvent(new CommonEvent<>(EVENT_CATEGORY, EVENT_USER_VERIFY_RESULT,
                new UserVerifyResultObject(businessCode, false)));
    }

    public static void observeUserVerifyResult(LifecycleOwner owner, Observer<CommonEvent<UserVerifyResultObject>> observer,
                                               boolean invokeOnObserving) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, EVENT_USER_VERIFY_RESULT, owner, observer, invokeOnObserving);
    }
}
