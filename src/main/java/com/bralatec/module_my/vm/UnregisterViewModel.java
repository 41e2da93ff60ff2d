/*
 * Drives account unregistration in four requests: sending a verification code, verifying the user
 * with that code, applying for logoff with a temporary code, and confirming the logoff. Each
 * request reports to its own tag, and the matching getter returns the UnPeekLiveData notifier for
 * that tag. No method here checks that an earlier step has run.
 */
package com.bralatec.module_my.vm;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;

public class UnregisterViewModel extends BaseUserViewModel {
    /**
     * Two tags are strings and two are integers; each getter below must use the same field as its
     * request.
     */
    Object mTagVerifyCodeForUnregister = "tag_verify_code_unregister";
    Object mTagVerifyUserForUnregister = "tag_unregister";
    int mTagApplyForUnregister = 33;
    int mTagConfirmUnregister = 43;

    public void sendVerifyCodeForUnregister(String areaCode, String mobile, boolean showLoadingView) {
        // Any plus sign is stripped from the area code, so +86 becomes 86. The areaCode must not
        // be null.
        areaCode = areaCode.replace("+","");

        // The request observable is created here, at call time, and passed straight to
        // requestDataInternal rather than built later by a lambda.
        requestDataInternal(
                getModel().sendVerifyCodeForUnregister(areaCode, mobile),
                showLoadingView,
                mTagVerifyCodeForUnregister,null,
                false,
                false
        );
    }


    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getVerifyCodeForUnregisterNotifier() {
        return getNotifier(mTagVerifyCodeForUnregister);
    }


    public void verifyUserForUnregister(String areaCode, String mobile, String code, boolean showLoadingView) {
        areaCode = areaCode.replace("+","");
        requestDataInternal(
                getModel().cancelAccount(areaCode, mobile, code),
                showLoadingView,
                mTagVerifyUserForUnregister,
                null,
                false,
                true
        );
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getVerifyUserForUnregisterNotifier() {
        return getNotifier(mTagVerifyUserForUnregister);
    }


    public void sendUnregisterApply(String areaCode, String mobile, String temporaryCode, boolean showLoadingView) {
        areaCode = areaCode.replace("+","");
        // The logoff observable goes through the transformer from nextRefreshUserCommonV2, built
        // with this view model, before it is requested.
        requestDataInternal(
                getModel().userLogoff(areaCode, mobile, temporaryCode)
                .compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)),
                showLoadingView,
                mTagApplyForUnregister, null,
                false,
                true
        );
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getUnregisterApplyNotifier() {
        return getNotifier(mTagApplyForUnregister);
    }

    public void confirmUnregister(boolean showLoadingView) {
        requestDataInternal(
                getModel().userLogoffConfirm(),
                showLoadingView,
                mTagConfirmUnregister,null,
                false,
                true
        );
    }

    public UnPeekLiveData<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> getConfirmUnregisterNotifier() {
        return getNotifier(mTagConfirmUnregister);
    }
}
